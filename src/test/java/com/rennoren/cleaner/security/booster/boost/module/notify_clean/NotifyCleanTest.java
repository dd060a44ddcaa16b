/*
 * Tests the notification cleaner's screens and listener service under Robolectric. Listener access
 * is granted by writing the service's flattened component name into the secure
 * "enabled_notification_listeners" setting. A fake chat app with a launcher activity is installed
 * so the selection screen has a row to show. Tests walk guide, selection and list by taking each
 * started intent from the shadow application and building the next activity from it. Where a
 * screen binds to the listener, the service's binder is registered for bindService. tearDown
 * clears the access setting after each test and makes NotificationManagerCompat read it again.
 */
package com.rennoren.cleaner.security.booster.boost.module.notify_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.service.NotifyListenerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotifyCleanTest {

    private static final String CHAT = "com.example.chat";

    @After
    public void tearDown() {
        // NotificationManagerCompat keeps the last listener setting it read: leave a device without access.
        Application app = RuntimeEnvironment.getApplication();
        // The empty string revokes access, and the read that follows makes
        // NotificationManagerCompat take the new value; without that read the next test would
        // begin with access still granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationManagerCompat.getEnabledListenerPackages(app);
    }

    /**
     * The guide turns the cleaner on in AppSettings, under a blank key: the switch reads its default
     * (off), as on a device, so the listener takes nothing from the bar and the list stays empty.
     */
    @Test
    public void selectedAppsNotificationsStayInTheBarAsTheCleanerReadsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installChat(app);
        ComponentName listener = new ComponentName(app, NotifyListenerService.class);
        // The setting holds flattened component names; naming this service gives it listener
        // access for any code that checks this setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());

        // With access given, the guide turns the cleaner on and, as no app is selected yet, opens the selection.
        Robolectric.buildActivity(NotifyCleanGuideActivity.class).setup();
        // setup() alone is enough: the guide starts the selection screen while it is being
        // created, so its intent is already queued.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyCleanSettingActivity.class.getName(), next.getComponent().getClassName());
        NotifyCleanSettingActivity setting = Robolectric.buildActivity(NotifyCleanSettingActivity.class, next).setup().get();
        // Rows load off the main thread, hence the wait. Tapping Chat in the unselected list
        // stores it as a rule, so the rule packages are exactly [CHAT].
        View chatRow = waitForRow(setting.findViewById(R.id.rvUnselected), "Chat");
        chatRow.performClick();
        assertEquals(Collections.singletonList(CHAT), NotifyRuleStore.getRulePackages());
        // Back on the selection screen starts the list screen rather than only closing.
        setting.onBackPressed();
        assertEquals(NotifyCleanListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The service is created without binding. Its shadow holds the status bar's active
        // notifications; one chat notification is added and then handed to onNotificationPosted,
        // as the system would hand it over.
        NotifyListenerService service = Robolectric.buildService(NotifyListenerService.class).create().get();
        ShadowNotificationListenerService bar = Shadow.extract(service);
        bar.addActiveNotification(CHAT, 1, chatNotification(app, "Hello", 1));
        for (android.service.notification.StatusBarNotification sbn : service.getActiveNotifications()) {
            service.onNotificationPosted(sbn);
        }
        // The notification is still in the bar and nothing was stored, which is what a cleaner
        // that reads off should leave.
        assertEquals(1, service.getActiveNotifications().length);
        assertTrue(NotifyRuleStore.loadNotifications().isEmpty());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(3));
    }

    /** With access already on, the list's top button opens the app choice, which leads back to the list. */
    @Test
    public void listTopButtonOpensTheAppChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installChat(app);
        ComponentName listener = new ComponentName(app, NotifyListenerService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        NotifyListenerService service = Robolectric.buildService(NotifyListenerService.class).create().get();
        // Registering the binder lets the list screen's bindService reach this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(listener, service.onBind(new Intent(app, NotifyListenerService.class)));

        ActivityNavigator.openNotice(app);
        // The list is built from the intent openNotice started, so it gets the same extras as the
        // real entry point.
        NotifyCleanListActivity list = Robolectric.buildActivity(NotifyCleanListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.btn_ads).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyCleanSettingActivity.class.getName(), next.getComponent().getClassName());
        NotifyCleanSettingActivity setting = Robolectric.buildActivity(NotifyCleanSettingActivity.class, next).setup().get();
        // The same selection flow as above, reached from the list's button instead of from the
        // guide.
        waitForRow(setting.findViewById(R.id.rvUnselected), "Chat").performClick();
        assertEquals(Collections.singletonList(CHAT), NotifyRuleStore.getRulePackages());
        setting.onBackPressed();
        assertEquals(NotifyCleanListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap on clear before the listener service is bound clears nothing and keeps the list open. */
    @Test
    public void clearBeforeTheListenerIsBoundDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName listener = new ComponentName(app, NotifyListenerService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        // Binding to the listener now fails, so the list has no bound service when clear is
        // tapped.
        shadowOf(app).declareComponentUnbindable(listener);

        ActivityNavigator.openNotice(app);
        NotifyCleanListActivity list = Robolectric.buildActivity(NotifyCleanListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.btn_clear).performClick();
        // No started activity means the tap was handled inside the list without leaving it.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void selectionRecreatedListsEachAppOnce() throws Exception {
        installChat(RuntimeEnvironment.getApplication());
        ActivityController<NotifyCleanSettingActivity> setting = Robolectric.buildActivity(NotifyCleanSettingActivity.class).setup();
        waitForRow(setting.get().findViewById(R.id.rvUnselected), "Chat");
        // recreate destroys the activity and builds a new one, so the first load and the new
        // instance's load may both land.
        setting.recreate();
        RecyclerView unselected = setting.get().findViewById(R.id.rvUnselected);
        waitForRow(unselected, "Chat");
        // The extra 300 ms and idle give a late load from either instance time to land; a count of
        // 1 then shows it was not added twice.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unselected.getAdapter().getItemCount());
    }

    /** An app with a launcher screen, as the selection lists it. */
    private static ComponentName installChat(Application app) {
        ComponentName chatMain = new ComponentName(CHAT, CHAT + ".Main");
        PackageInfo chat = new PackageInfo();
        chat.packageName = CHAT;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = CHAT;
        // nonLocalizedLabel is the label the package manager returns, so "Chat" is the text the
        // selection rows show and waitForRow looks for.
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);
        // The activity must be registered before an intent filter can be attached to it; the
        // MAIN/LAUNCHER filter makes the app launchable.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chatMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chatMain, launcher);
        return chatMain;
    }

    private static Notification chatNotification(Context context, String title, int requestCode) {
        Intent open = new Intent().setComponent(new ComponentName(CHAT, CHAT + ".Main"));
        // The content intent opens the chat's main activity. The request code keeps separate
        // notifications' PendingIntents apart, and FLAG_IMMUTABLE sets the mutability flag that
        // Android 12 and later require for apps that target them.
        return new Notification.Builder(context, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText("from Chat")
                .setContentIntent(PendingIntent.getActivity(context, requestCode, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
    }

    /** Waits (the lists load off the main thread) for the row that shows the text. */
    private static View waitForRow(RecyclerView list, String text) throws InterruptedException {
        // Up to 100 rounds of 50 ms sleep, so about five seconds, before the AssertionError below.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A RecyclerView creates child views only after an exact measure and a layout, so each
            // round lays it out at 1080 by 1920 before reading its children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                // ScreenPrinter.texts reads the texts within one child row; the first row that
                // contains the text is returned.
                if (ScreenPrinter.texts(list.getChildAt(c)).contains(text)) {
                    return list.getChildAt(c);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no row " + text);
    }
}
