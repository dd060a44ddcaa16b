/*
 * Checks the home screen's dashboard figures and where its taps lead, using Robolectric shadows
 * for memory, storage, packages and a bound notification listener. Before each test, shared
 * storage, two stored notifications and the listener's binder are set up. Each test then opens the
 * home screen and gives the main looper two seconds. After that it either reads every text on
 * screen or taps views and takes the next started intent from the shadow application. The tools
 * tab must be tapped and idled before its cards or figures can be found.
 */
package com.rennoren.cleaner.security.booster.boost.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyRuleStore;
import com.rennoren.cleaner.security.booster.boost.service.NotifyListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this before each test, so every test starts with the same storage, notifications
     * and listener binding.
     */
    @Before
    public void device() {
        ShadowEnvironment.addExternalDir("sdcard"); // a device always has shared storage
        // The notification cleaner holds two notifications; the tools tab binds to its listener.
        for (int id = 1; id <= 2; id++) {
            // Each row carries only a notify id, 1 and then 2; the "2 apps sent notifications"
            // check on the tools tab rests on these two saved rows.
            AppTableRow row = new AppTableRow();
            row.setNotifyId(id);
            NotifyRuleStore.saveNotification(row);
        }
        // The service is only created, not bound. Its onBind binder is registered with the shadow
        // application, so a later bindService to that component gets this binder straight away.
        NotifyListenerService cleaner = Robolectric.buildService(NotifyListenerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotifyListenerService.class),
                cleaner.onBind(new Intent(app, NotifyListenerService.class)));
    }

    private HomeActivity openHome() {
        // setup() runs create, start, resume and makes the window visible; the idle that follows
        // lets delayed main-thread work land before anything is read.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void homeShowsBothTabsWithTheDevicesFigures() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB total and 2L << 30 is 2 GiB free, so half is in use: the "50% RAM
        // used" line.
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 16 GiB of 4 KiB blocks, 4 GiB of them free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 << 20, 1 << 20, 1 << 20);
        // A package with one activity that answers MAIN/LAUNCHER is a launchable app; it is the
        // only one installed, matching "1 apps can be locked".
        PackageInfo lockable = new PackageInfo();
        lockable.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(lockable);
        ComponentName launcher = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        HomeActivity home = openHome();
        List<String> dashboard = ScreenPrinter.texts(home.getWindow().getDecorView());
        assertTrue(dashboard.toString(), dashboard.contains("50% RAM used"));
        assertTrue(dashboard.toString(), dashboard.contains("75")); // the storage ring
        // 12 GiB used (12,884,901,888 bytes) and 16 GiB total (17,179,869,184 bytes) show as
        // decimal gigabytes to one place; 12 of 16 is the ring's 75.
        assertTrue(dashboard.toString(), dashboard.contains("12.9 GB/17.2 GB"));

        TabLayout tabs = home.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(1).view).performClick();
        idle();
        List<String> tools = ScreenPrinter.texts(home.getWindow().getDecorView());
        assertTrue(tools.toString(), tools.contains("1 apps can be locked"));
        assertTrue(tools.toString(), tools.contains("2 apps sent notifications")); // card A
    }

    @Test
    public void shortcutsAndToolCardsOpenTheScreensTheNavigatorNames() {
        HomeActivity home = openHome();
        String m = "com.rennoren.cleaner.security.booster.boost.module.";
        assertOpens(home, R.id.shortcutClean, m + "cleaner.JunkCleanerActivity");
        assertOpens(home, R.id.shortcutBoost, m + "phone_boost.PhoneBoostActivity");
        assertOpens(home, R.id.shortcutNotice, m + "notify_clean.NotifyCleanGuideActivity");
        // With null, the tap must still be handled, since performClick has to return true, but no
        // screen may start.
        assertOpens(home, R.id.shortcutSecurity, null); // no security scan in the app

        TabLayout tabs = home.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(1).view).performClick();
        idle();
        assertOpens(home, R.id.toolCardA, m + "notify_clean.NotifyCleanGuideActivity");
        assertOpens(home, R.id.toolCardB, m + "app_lock.AppLockStartActivity");
        assertOpens(home, R.id.toolCardC, m + "game_boost.GameBoostAlreadyAddedActivity");
        assertOpens(home, R.id.toolCardD, m + "large_file.LargeFileActivity");
        assertOpens(home, R.id.toolCardE, m + "app_manager.AppManagerActivity");
        assertOpens(home, R.id.toolCardF, m + "speed_test.SpeedTestActivity");
        assertOpens(home, R.id.toolCardG, m + "privacy.PrivacyGalleryActivity");
        assertOpens(home, R.id.toolCardH, m + "power_saving.BatterySaverActivity");
    }

    /** Taps the view and checks the screen started: declared in the manifest and of that class. */
    private void assertOpens(HomeActivity home, int id, String screen) {
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails here.
        assertTrue(home.findViewById(id).performClick());
        // The shadow keeps started intents in a queue and this takes the oldest, or null when none
        // is left. Each check therefore sees its own tap's screen only if every earlier tap
        // started at most one.
        Intent started = shadowOf(app).getNextStartedActivity();
        if (screen == null) {
            assertNull(started);
            return;
        }
        assertEquals(screen, started.getComponent().getClassName());
        assertTrue(screen, app.getPackageManager().resolveActivity(started, 0) != null);
    }
}
