/*
 * Runs under Robolectric with the manifest's application, so its startup has already run before
 * each test. The first test checks the singleton, the start time, one enqueued unique refresh
 * work, and that screen off and on broadcasts flip isScreenOff. The second calls the lifecycle
 * tracker's init twice and checks the count and the kept first-launch time. The third checks that
 * the scheduled job targets WorkManager's job service and that this service is protected by the
 * job-binding permission.
 */
package com.rennoren.cleaner.security.booster.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.worker.RefreshStatusWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RennoRenApplicationTest {

    @Test
    public void startsItsPartsAndRelaysTheScreenState() throws Exception {
        RennoRenApplication app = (RennoRenApplication) RuntimeEnvironment.getApplication();
        // The cast above and this check both require startup to have stored this same object as
        // the instance.
        assertSame(app, RennoRenApplication.getInstance());
        assertTrue(app.getStartTime() > 0);
        AppSettings.getInstance().setLastCleanTime(1234L); // a blank key, as on a device: nothing is kept
        assertEquals(0L, AppSettings.getInstance().getLastCleanTime());

        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(RefreshStatusWorker.class.getSimpleName()).get();
        // One entry in ENQUEUED state means startup scheduled the refresh once and it is waiting
        // to run.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Receivers run on the main looper, so the flag changes only after idle() delivers the
        // broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isScreenOff());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isScreenOff());
    }

    @Test
    public void lifecycleTrackerCountsLaunchesAndRemembersTheFirst() {
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        // The first init must see a fresh store, so it reports a first launch with count 1.
        tracker.init();
        assertTrue(tracker.isFirstLaunch());
        assertEquals(1, tracker.getCount());
        long first = tracker.getFirstLaunchTime();

        tracker.init();
        assertFalse(tracker.isFirstLaunch());
        assertEquals(2, tracker.getCount());
        // The second init only adds to the count and leaves the recorded first-launch time
        // unchanged.
        assertEquals(first, tracker.getFirstLaunchTime());
        assertTrue(tracker.isNewUser());
    }

    /** The 20-minute refresh runs through the job scheduler, in WorkManager's job service that the manifest declares. */
    @Test
    public void theRefreshIsScheduledThroughTheDeclaredJobService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // Polls up to 50 times at 100 ms each, about five seconds, and stops as soon as any job is
        // pending.
        for (int i = 0; i < 50 && scheduler.getAllPendingJobs().isEmpty(); i++) {
            Thread.sleep(100); // WorkManager schedules on its own thread
        }
        // Takes the first pending job, which here is expected to be the refresh.
        ComponentName service = scheduler.getAllPendingJobs().get(0).getService();
        assertEquals(SystemJobService.class.getName(), service.getClassName());
        // The job scheduler only binds services declared with BIND_JOB_SERVICE, so the merged
        // manifest must give the service that permission.
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, app.getPackageManager().getServiceInfo(service, 0).permission);
    }
}
