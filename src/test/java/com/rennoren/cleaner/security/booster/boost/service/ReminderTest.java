/*
 * Checks the reminder notifications that system broadcasts set off (unlock, power connected, Wi-Fi
 * connected, package removed) and the pop-up activities that their full-screen intents open.
 * remoteConfig starts lifecycle tracking, lets the start's work run, installs a JSON config plus
 * RETRY_COUNT, and has ReminderNotifier read it again; tests call it before sending any broadcast.
 * Some reminders are posted after a scan on another thread, so waitFor and idle alternate real
 * sleeps with simulated main-looper time. popup checks a reminder's channel, its high priority and
 * the activity its full-screen intent names, then returns that intent so the test can build the
 * pop-up.
 */
package com.rennoren.cleaner.security.booster.boost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.ChargeNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.ClearNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.CpuCoolerNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.ResidualNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.WifiTestNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /**
     * The app has been opened once; after the start's own work the remote config arrives with the
     * given schedules and a first-day wait of an hour. That wait counts from the first launch time,
     * a blank-key AppSettings value that reads 0, so it is over (with no wait set, the default,
     * reminders never unlock).
     */
    private static void remoteConfig(String json) throws Exception {
        ActivityLifecycleTracker.getInstance().init();
        // Ten steps give 0.5 s of real time and 2 s of looper time for the start's own work.
        idle(10);
        // The whole config is replaced, with RETRY_COUNT 1 added to each test's JSON.
        RemoteConfig.getInstance().setConfig(new JSONObject(json).put(AdSourceNames.RETRY_COUNT, 1));
        // Without this call the notifier would keep the schedules it read before the new config
        // arrived.
        ReminderNotifier.refreshConfig();
    }

    /** Steps of 0.2 s, while the app scan runs on the task scheduler's thread. */
    private static void idle(int steps) throws InterruptedException {
        // Each step is a 50 ms real sleep for the scheduler's thread, then 200 ms of looper time
        // for what it posted.
        for (int s = 0; s < steps; s++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private void waitFor(int id) throws InterruptedException {
        // Gives up after 100 rounds of about 100 ms of real time each, roughly 10 s, without
        // failing itself; the popup assertion that follows reports a missing reminder.
        for (int s = 0; s < 100 && shadowOf(manager).getNotification(id) == null; s++) {
            Thread.sleep(50);
            idle(1);
        }
    }

    /** An app for the charge reminder's scan to find. */
    private void installApp() {
        // A minimal package with its ApplicationInfo's package name set, installed through the
        // shadow package manager.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        shadowOf(app.getPackageManager()).installPackage(chat);
    }

    /** The pop-up that the reminder's full-screen intent starts. */
    private Intent popup(int id, Class<?> screen) {
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull("reminder " + id, notification);
        assertEquals(ExtraKeys.CHANNEL_ID, notification.getChannelId());
        assertEquals(NotificationCompat.PRIORITY_HIGH, notification.priority);
        // The shadow of the PendingIntent gives back the intent it was created with.
        Intent intent = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void unlockPostsTheCpuReminderWhosePopUpButtonOpensTheCooler() throws Exception {
        // Turns on the cpu_cooler entry, schedule_9 with no delay, and pop-ups.
        remoteConfig("{\"package_list\":[\"cpu_cooler\"],\"schedule_9\":{\"enabled\":1,\"delay_hours\":0},"
                + "\"popup_config\":{\"enabled\":true}}");
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // A plain idle is enough here, since this reminder is posted without the background scan.
        shadowOf(Looper.getMainLooper()).idle();

        Intent popup = popup(83014, CpuCoolerNotificationActivity.class);
        CpuCoolerNotificationActivity activity = Robolectric.buildActivity(CpuCoolerNotificationActivity.class, popup).setup().get();
        // Building the pop-up has already cancelled the notification.
        assertNull(shadowOf(manager).getNotification(83014));
        // The button finishes the pop-up and starts the splash with TARGET_CPU.
        activity.findViewById(R.id.btn_cpu_cooler_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ExtraKeys.TARGET_CPU, next.getStringExtra(ExtraKeys.EXTRA_TYPE));
    }

    /** The clean reminder's pop-up tells the junk that the last scan left. */
    @Test
    public void theCleanPopUpShowsTheJunkSize() {
        ShadowEnvironment.addExternalDir("sdcard"); // the storage that the summary reads
        // 15,000 bytes are shown as "15.0 KB", so the size is divided by 1000: 15000 / 1000 =
        // 15.0.
        CleanManager.getInstance().setSelectedBytes(15_000);
        ClearNotificationActivity popup = Robolectric.buildActivity(ClearNotificationActivity.class).setup().get();
        assertEquals("15.0 KB of junk remaining", ((TextView) popup.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void powerConnectedPostsTheChargeReminder() throws Exception {
        installApp();
        // schedule_6 is the schedule that the power-connected reminder follows.
        remoteConfig("{\"schedule_6\":{\"enabled\":1,\"max_count\":5}}");

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Waits rather than idling once, because the app scan that leads to this reminder runs on
        // the task scheduler's thread.
        waitFor(83016);
        popup(83016, ChargeNotificationActivity.class);
    }

    @Test
    public void wifiConnectedPostsTheSpeedTestReminderWhoseButtonOpensTheTest() throws Exception {
        installApp();
        // schedule_6 is also on, so the second reminder below is held back by the spacing rule
        // rather than by a disabled schedule.
        remoteConfig("{\"schedule_3\":{\"enabled\":1,\"max_count\":5},\"schedule_6\":{\"enabled\":1,\"max_count\":5}}");
        // A network-state broadcast whose NetworkInfo is a connected Wi-Fi network.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)));
        waitFor(83025);
        popup(83025, WifiTestNotificationActivity.class);

        // The notification's own button: the speed test through the splash, and the reminder goes.
        Notification wifi = shadowOf(manager).getNotification(83025);
        // The notification's content view is inflated and its button clicked, which fires the
        // button's pending intent.
        wifi.contentView.apply(app, null).findViewById(R.id.wifi_test_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ExtraKeys.TARGET_WIFI_TEST, next.getStringExtra(ExtraKeys.EXTRA_TYPE));
        assertNull(shadowOf(manager).getNotification(83025));

        // A second reminder waits 30 s after the first.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Ten steps are 2 s of looper time, well short of the 30 s spacing, so no charge reminder
        // appears.
        idle(10);
        assertNull(shadowOf(manager).getNotification(83016));
    }

    @Test
    public void removedAppLeadsToTheResidualPromptWhoseActionOpensThePromotedApp() throws Exception {
        // Waits in real time, not looper time, so that the removal falls after the app's first
        // five seconds.
        Thread.sleep(5000); // removals in the app's first 5 s are not counted
        // rule_set's package_name becomes the app that the prompt's action links to.
        remoteConfig("{\"schedule_5\":{\"enabled\":1,\"delay_hours\":0,\"max_count\":5},\"rule_set\":{\"package_name\":\"com.example.promo\"}}");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        // Four seconds of looper time for the prompt to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent popup = popup(83036, ResidualNotificationActivity.class);
        ResidualNotificationActivity activity = Robolectric.buildActivity(ResidualNotificationActivity.class, popup).setup().get();
        String size = ReminderNotifier.getInstance().getResidualText();
        // The message must contain the residual text that the notifier reports.
        assertTrue(size, ((TextView) activity.findViewById(R.id.message)).getText().toString().contains(size));
        activity.findViewById(R.id.residual_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(app).getNextStartedActivity();
        // The action opens the promoted app's store page and cancels the prompt.
        assertEquals("market://details?id=com.example.promo", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertNull(shadowOf(manager).getNotification(83036));
    }

    @Test
    public void removalJustAfterTheStartOrByAnUpdateShowsNoPrompt() throws Exception {
        remoteConfig("{\"schedule_5\":{\"enabled\":1,\"delay_hours\":0,\"max_count\":5}}");
        // Sent right after remoteConfig, inside the first five seconds, so this removal is not
        // counted.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5000);
        // Sent after five seconds, but EXTRA_REPLACING marks it as part of an update, so it is not
        // counted either.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(manager).getNotification(83036));
    }
}
