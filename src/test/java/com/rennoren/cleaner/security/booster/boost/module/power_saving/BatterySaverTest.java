/*
 * Exercises the battery saver screen in its two stopping modes and the record store behind it. In
 * cover mode, switched on through RemoteConfig, the screen stops the scanned apps itself. In
 * service mode, it opens each app's details page in Settings, and BoostAccessibilityService
 * presses Force stop and then OK. Both flows must end on the result screen with type 1002 and the
 * stopped count, and the stopped packages must appear in BatterySaveRecords. Fake Settings windows
 * are built as AccessibilityNodeInfo trees and handed to the service as window state changes.
 */
package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultActivity;
import com.rennoren.cleaner.security.booster.boost.tools.BoostAccessibilityService;

import org.greenrobot.greendao.async.AsyncOperation;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    /**
     * Installs a plain user app: flags 0 means neither FLAG_SYSTEM nor FLAG_STOPPED is set.
     */
    private static void install(Application app, String packageName) {
        install(app, packageName, 0);
    }

    private static void install(Application app, String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        // The package name doubles as the app's label.
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** A node as the system gives it: its view id, its text, and its children. */
    private static AccessibilityNodeInfo node(String id, String text, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setViewIdResourceName(id);
        node.setText(text);
        node.setEnabled(true);
        // Only nodes with text are clickable, so a click can land only on a labelled button and
        // never on a container built with null text.
        node.setClickable(text != null);
        for (AccessibilityNodeInfo child : children) {
            shadowOf(node).addChild(child);
        }
        return node;
    }

    /** Settings' window comes to the front: the service sees its state change. */
    private static boolean showAndClick(BoostAccessibilityService service, AccessibilityNodeInfo root, AccessibilityNodeInfo button) {
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        service.onAccessibilityEvent(event);
        // True only if the service performed ACTION_CLICK on this exact node while handling the
        // event; the shadow records every action performed on a node.
        return shadowOf(button).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK);
    }

    private static Intent waitForStart(Application app) throws InterruptedException {
        Intent next = null;
        // Up to 30 rounds, each 100 ms of real sleep plus 1 s of main-looper time; returns null if
        // nothing was started in that time.
        for (int s = 0; next == null && s < 30; s++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The result screen 1002 with the count of stopped apps, and a BATTERY_SAVE_TABLE row for each. */
    private static void assertResult1002Recorded(Intent next, List<String> apps) throws InterruptedException {
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra(ExtraKeys.RESULT_TYPE, 0));
        // RESULT_VALUE is read as a long extra; with two apps stopped it must read 2.
        assertEquals(apps.size(), next.getLongExtra(ExtraKeys.RESULT_VALUE, 0));
        List<String> saved = null;
        // The rows may be written after the result screen opens, so the pending list is polled up
        // to 20 times, 100 ms apart, until it holds every stopped package.
        for (int s = 0; s < 20 && (saved == null || !saved.containsAll(apps)); s++) {
            Thread.sleep(100);
            saved = BatterySaveRecords.getPendingPackages();
        }
        assertTrue(saved.containsAll(apps));
    }

    @Test
    public void coverModeStopsTheScannedAppsRecordsThemAndOpensResult1002() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.chat");
        install(app, "com.example.music");
        // The remote switch for the cover mode (READY_TO_SCAN, from the magic launch count on).
        RemoteConfig.getInstance().setConfig(new JSONObject().put("magic", 0).put("ready_to_scan", true));

        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        // Waits until the list view becomes visible before pressing boost: up to 80 rounds of 100
        // ms real and 500 ms looper time.
        for (int s = 0; s < 80 && activity.findViewById(R.id.pro_assis_page2_listview).getVisibility() != View.VISIBLE; s++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // performClick returns true only when a click listener is attached, so this also proves
        // the button is wired.
        assertTrue(activity.findViewById(R.id.boost_button).performClick());
        assertResult1002Recorded(waitForStart(app), Arrays.asList("com.example.chat", "com.example.music"));
    }

    @Test
    public void serviceModeForceStopsEachAppFromItsDetailsPageAndOpensResult1002() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The button must later read Boost(4), so only these four of the ten installed packages
        // may be offered. The system app, the stopped app, com.whatsapp, com.google.android.gms,
        // the home launcher and the keyboard must all be left out.
        List<String> listed = Arrays.asList("com.example.chat", "com.example.music", "com.example.maps", "com.example.shop");
        for (String p : listed) {
            install(app, p);
        }
        install(app, "com.example.system", ApplicationInfo.FLAG_SYSTEM);
        install(app, "com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        install(app, "com.whatsapp");
        install(app, "com.google.android.gms");
        install(app, "com.example.home");
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        // Registers com.example.home as a resolver of the MAIN/HOME intent, which makes it the
        // launcher.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        install(app, "com.example.keyboard");
        // Lists com.example.keyboard as an installed input method.
        shadowOf(app.getSystemService(InputMethodManager.class)).setInputMethodInfoList(
                Arrays.asList(new InputMethodInfo("com.example.keyboard", "Ime", "Keyboard", null)));
        // The system reads the service's declaration and config, the user switches it on, the system starts it.
        ResolveInfo declared = new ResolveInfo();
        // GET_META_DATA loads the service's meta-data, from which AccessibilityServiceInfo reads
        // the service's XML configuration.
        declared.serviceInfo = app.getPackageManager().getServiceInfo(new ComponentName(app, BoostAccessibilityService.class), PackageManager.GET_META_DATA);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, declared.serviceInfo.permission);
        AccessibilityServiceInfo config = new AccessibilityServiceInfo(declared, app);
        // The fake Settings nodes carry view ids. Android reports those only to a service with
        // FLAG_REPORT_VIEW_IDS, and window content is readable only with canRetrieveWindowContent.
        assertTrue(config.getCanRetrieveWindowContent() && (config.flags & AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS) != 0);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // ENABLED_ACCESSIBILITY_SERVICES holds the flattened component names of the services the
        // user has switched on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, BoostAccessibilityService.class).flattenToString());
        BoostAccessibilityService service = Robolectric.setupService(BoostAccessibilityService.class);

        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        boolean tapped = false;
        // Retries until a view reading Boost(4) can be tapped: up to 80 rounds of 100 ms real and
        // 500 ms looper time.
        for (int s = 0; s < 80 && !tapped; s++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            tapped = ScreenPrinter.tap(activity.getWindow().getDecorView(), "Boost(4)");
        }
        assertTrue(tapped);
        List<String> opened = new ArrayList<>();
        // One round per listed app, in whatever order the screen picks. Each round waits for the
        // app's details page, then plays the two Settings windows to the service.
        for (int i = 0; i < listed.size(); i++) {
            Intent details = waitForStart(app);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            // The scheme-specific part of the data URI must be the package name, as in
            // package:com.example.chat.
            opened.add(details.getData().getSchemeSpecificPart());
            AccessibilityNodeInfo forceStop = node("com.android.settings:id/button3", "Force stop");
            // The app details window: the header title names the package, and Force stop sits
            // beside Open and Uninstall. The assertion passes only if Force stop itself was
            // clicked.
            assertTrue(showAndClick(service, node(null, null, node("com.android.settings:id/entity_header_title", opened.get(i)),
                    node(null, null, node("com.android.settings:id/button1", "Open"), node("com.android.settings:id/button2", "Uninstall"), forceStop)), forceStop));
            AccessibilityNodeInfo ok = node("android:id/button1", "OK");
            // The confirmation dialog that follows; the assertion needs its OK button,
            // android:id/button1, to have been clicked.
            assertTrue(showAndClick(service, node(null, null, node("android:id/message", "Force stop?"), node("android:id/button2", "Cancel"), ok), ok));
        }
        // There are four rounds, and together they contain all four distinct packages, so each
        // listed app was opened exactly once.
        assertTrue(opened.containsAll(listed));
        assertResult1002Recorded(waitForStart(app), listed);
    }

    @Test
    public void aRepeatedBoostOfAnAppIsRecorded() throws Exception {
        // saveRecords reports each finished operation through the callback, which here just queues
        // it.
        BlockingQueue<AsyncOperation> done = new LinkedBlockingQueue<>();
        List<String> apps = Collections.singletonList("com.example.chat");
        BatterySaveRecords.saveRecords(apps, false, done::add);
        // Waits for the first save to finish, so the second save meets the package already
        // recorded.
        done.poll(5, TimeUnit.SECONDS);
        BatterySaveRecords.saveRecords(apps, false, done::add);
        // The second operation must not fail on the repeated package.
        assertFalse(done.poll(5, TimeUnit.SECONDS).isFailed());
    }
}
