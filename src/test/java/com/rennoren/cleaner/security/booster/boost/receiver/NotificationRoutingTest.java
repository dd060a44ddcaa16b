/*
 * Sends the broadcasts that taps on the app's notifications produce, then checks the splash intent
 * the receivers start, the extras they pass on, and that the tapped notification is cancelled.
 * setUp posts the clean reminder before each test, so its cancellation shows up as getNotification
 * returning null. send directs each broadcast to this package, runs the main looper so the
 * receiver acts, and returns the next started activity, or null if none started.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity;
import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanGuideActivity;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Taps on the app's notifications arrive as broadcasts; the receivers open the splash with the screen to show. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutingTest {

    /**
     * Used both to post the reminder and in EXTRA_NOTIFY_ID, so the receiver knows which one to
     * cancel.
     */
    private static final int CLEAR_REMINDER_ID = 83011; // ReminderNotifier's clean reminder
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nm = app.getSystemService(NotificationManager.class);
        // Android rejects notifications without a small icon, so one is set even though the test
        // never shows it.
        nm.notify(CLEAR_REMINDER_ID, new Notification.Builder(app, ExtraKeys.CHANNEL_ID).setSmallIcon(R.drawable.n_main).build());
    }

    @Test
    public void aNotificationTapOpensTheSplashForItsTypeAndCancelsIt() {
        Intent next = send(new Intent(ExtraKeys.ACTION_NOTIFY_CLICK)
                .putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TARGET_CLEAN).putExtra(ExtraKeys.EXTRA_NOTIFY_ID, CLEAR_REMINDER_ID));

        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The splash is told which action brought it, through EXTRA_SOURCE.
        assertEquals(ExtraKeys.ACTION_NOTIFY_CLICK, next.getStringExtra(ExtraKeys.EXTRA_SOURCE));
        assertEquals(ExtraKeys.TARGET_CLEAN, next.getStringExtra(ExtraKeys.EXTRA_TYPE));
        assertNull(shadowOf(nm).getNotification(CLEAR_REMINDER_ID));
    }

    /** A smart-notification item sends its category and id: home opens that item's feature, and the item goes. */
    @Test
    public void anItemTapOpensItsFeatureThroughTheSplash() {
        // An item posted on CHANNEL_SINGLE under id 1005 + 2; the broadcast carries that same id
        // in EXTRA_TYPE, which is how the receiver cancels it.
        nm.notify(1005 + 2, new Notification.Builder(app, ExtraKeys.CHANNEL_SINGLE).setSmallIcon(R.drawable.n_main).build());
        Intent next = send(new Intent(ExtraKeys.ACTION_NOTIFY_ITEM)
                .putExtra(ExtraKeys.EXTRA_KEY, ExtraKeys.CATEGORY_1005).putExtra(ExtraKeys.EXTRA_TYPE, 1005 + 2));
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(nm).getNotification(1005 + 2));

        ShadowEnvironment.addExternalDir("sdcard"); // home reads the shared storage
        // Home is built with the splash intent's extras copied over, and it goes on to start
        // NotifyCleanGuideActivity.
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtras(next)).setup();
        assertEquals(NotifyCleanGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bar's entries: the main entry opens home; a reminder's item opens its screen and takes the reminder away. */
    @Test
    public void barActionsRouteToTheirScreens() {
        // The main bar entry carries no extras and still yields TARGET_MAIN.
        assertEquals(ExtraKeys.TARGET_MAIN, send(new Intent(ExtraKeys.ACTION_BAR_MAIN)).getStringExtra(ExtraKeys.EXTRA_TYPE));

        Intent next = send(new Intent(ExtraKeys.ACTION_BAR_ITEM_CLICK).putExtra(ExtraKeys.EXTRA_ITEM, ExtraKeys.KEY_CLEAN_ROUTE));
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ExtraKeys.TARGET_CLEAN, next.getStringExtra(ExtraKeys.EXTRA_TYPE));
        // The clean route cancels the reminder posted in setUp, even though this broadcast carries
        // no notification id.
        assertNull(shadowOf(nm).getNotification(CLEAR_REMINDER_ID));
    }

    private Intent send(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
