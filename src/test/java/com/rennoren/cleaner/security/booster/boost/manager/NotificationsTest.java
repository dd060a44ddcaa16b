package com.rennoren.cleaner.security.booster.boost.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.SharedStorage;
import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.cleaner.JunkCleanerActivity;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The app's own notifications: the "you need to clean" reminders, the persistent bar, and the clean statistics. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static final int JUNK_ID = 1001 + 2; // the storage-access junk item's type plus 2
    private static final int JUNK_SIZE_ID = 1000 + 2; // the junk-size item's
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nm = app.getSystemService(NotificationManager.class);
        ShadowEnvironment.addExternalDir("sdcard"); // the primary volume that the all-files check asks about
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_IGNORED);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aMinuteAfterStartTheJunkReminderIsPosted() throws Exception {
        localHour(12);
        startedSecondsAgo(61);
        CleanManager.getInstance().start();
        waitFor(() -> shadowOf(nm).getNotification(JUNK_ID) != null);

        Notification reminder = shadowOf(nm).getNotification(JUNK_ID);
        assertEquals(ExtraKeys.CHANNEL_SINGLE, reminder.getChannelId());
        assertEquals(R.layout.one_no_noti_small_notification, reminder.contentView.getLayoutId());
        assertEquals("Allow storage access to find junk files", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, shadowOf(nm).size()); // the bar and one reminder a run

        // A tap opens the junk cleaner through the splash and takes the reminder away.
        reminder.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ExtraKeys.TARGET_CLEAN, next.getStringExtra(ExtraKeys.EXTRA_TYPE));
        assertNull(shadowOf(nm).getNotification(JUNK_ID));
    }

    @Test
    public void eachGateHoldsTheReminderBack() throws Exception {
        localHour(23); // outside 08:00-22:00
        startedSecondsAgo(61);
        assertNoReminderAfterStart();

        localHour(12);
        startedSecondsAgo(30); // too soon after the start
        assertNoReminderAfterStart();

        startedSecondsAgo(61);
        RemoteConfig.getInstance().setConfig(new JSONObject()
                .put(AdSourceNames.ITEM_ARRAY, new JSONArray().put("task_1001_formatted"))
                .put(AdSourceNames.JUNK_CLEAN_START_DAY, 1)); // not before the second day
        assertNoReminderAfterStart();
        // The interval gate counts from the last notify time, an AppSettings value under a blank key:
        // it reads 0, so that gate never holds a reminder back.
    }

    /** With storage access the scan's junk size is what the reminder tells. */
    @Test
    public void withStorageAccessTheReminderTellsTheJunkSize() throws Exception {
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
        write(new File(Environment.getExternalStorageDirectory(), "logs/app.log"), 2000);
        localHour(12);
        startedSecondsAgo(61);
        CleanManager.getInstance().start();
        waitFor(() -> shadowOf(nm).getNotification(JUNK_SIZE_ID) != null);

        assertEquals("2.0 KB of junk can be cleaned",
                shadowOf(nm).getNotification(JUNK_SIZE_ID).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void theBarIsPostedAtStartAndItsButtonsOpenTheirScreens() {
        Notification bar = shadowOf(nm).getNotification(BoostNotificationManager.BAR_NOTIFICATION_ID);
        assertEquals(ExtraKeys.CHANNEL_ONGOING, bar.getChannelId());
        FrameLayout shade = new FrameLayout(app);
        shade.addView(bar.contentView.apply(app, shade));

        shade.findViewById(R.id.btn_clean_junk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ExtraKeys.TARGET_CLEAN, next.getStringExtra(ExtraKeys.EXTRA_TYPE));
        shade.findViewById(R.id.btn_quick_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExtraKeys.TARGET_BOOST, shadowOf(app).getNextStartedActivity().getStringExtra(ExtraKeys.EXTRA_TYPE));

        // The setting is under a blank key: turned off, it still reads its default (on), and the bar stays.
        AppSettings.getInstance().setNotificationEnabled(false);
        BoostNotificationManager.getInstance().updateBarNotification();
        assertNotNull(shadowOf(nm).getNotification(BoostNotificationManager.BAR_NOTIFICATION_ID));
    }

    /** Scans, boosts and cleans post StatusRefreshEvent: the bar is rebuilt, with the boost row once there is junk to boost. */
    @Test
    public void theBarFollowsTheCleaningState() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(View.GONE, barView(R.id.phone_boost_layout).getVisibility());

        CleanManager.getInstance().setSelectedBytes(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, barView(R.id.phone_boost_layout).getVisibility());
    }

    /** The app watches the network from its start: losing and regaining it posts the speed-test reminder. */
    @Test
    public void aRegainedNetworkPostsTheSpeedTestReminder() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
            callback.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check how fast your network is", shadowOf(nm).getNotification(1013 + 2)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private View barView(int id) {
        Notification bar = shadowOf(nm).getNotification(BoostNotificationManager.BAR_NOTIFICATION_ID);
        return bar.contentView.apply(app, new FrameLayout(app)).findViewById(id);
    }

    /** A junk clean records its size; past the optimize rule's megabytes the rule's revenue event is logged. */
    @Test
    public void aJunkCleanLogsThePurchaseAndTheRuleEvent() throws Exception {
        String log = cleanJunk(20_000);
        assertTrue(log, log.contains("event " + ActionKeys.EVENT_PURCHASE + " {"));
        assertTrue(log, log.contains("value=0.02"));
        assertTrue(log, log.contains("event " + ActionKeys.DEFAULT_NAME + " {"));
    }

    /** Runs the junk clean screen over one log file of the given size; returns the analytics log. */
    private String cleanJunk(int bytes) throws Exception {
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        write(new File(Environment.getExternalStorageDirectory(), "logs/app.log"), bytes);
        ActivityNavigator.openClean(app);
        JunkCleanerActivity screen = Robolectric.buildActivity(JunkCleanerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(screen.viewModel::isScanFinished, 2);
        assertTrue(ScreenPrinter.tap(screen.getWindow().getDecorView(), "Clean"));
        idleUntil(screen::isFinishing, 1);
        assertNotNull(shadowOf(app).getNextStartedActivity()); // the result screen
        return ShadowLog.getLogsForTag("AnalyticsLogger").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private void assertNoReminderAfterStart() throws Exception {
        CleanManager.getInstance().start();
        for (int i = 0; i < 15; i++) { // the checks run on their own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, shadowOf(nm).size()); // the bar alone
    }

    /** Puts the local time of day at the given hour by the time zone (the code reads the real clock). */
    private static void localHour(int hour) {
        int utc = (int) (System.currentTimeMillis() / 3600000L % 24);
        int offset = Math.floorMod(hour - utc, 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
    }

    private static void startedSecondsAgo(int seconds) throws ReflectiveOperationException {
        Field start = RennoRenApplication.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.set(RennoRenApplication.getInstance(), System.currentTimeMillis() - seconds * 1000L);
    }

    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition, 0);
        assertTrue(condition.getAsBoolean());
    }

    /** Lets main-thread time pass (at least the given seconds) until the condition holds; the checks run on their own thread. */
    private static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < 300 && (i < seconds * 10 || !condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
