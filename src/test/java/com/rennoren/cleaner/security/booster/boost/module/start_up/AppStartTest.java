/*
 * Follows the app's start under Robolectric: the launcher intent opens SplashActivity with its ad
 * dialog and progress bar, and the next screen is HomeActivity, or GuideActivity and then
 * SplashScanActivity when the launch count, remote config and permissions call for it. Tests set
 * SharedPreferences, RemoteConfig and granted permissions before building any activity. Each hop
 * is followed by reading the next started intent from the application's shadow and building that
 * activity from it. throughSplash serves both launcher tests; tap finds a view by its text through
 * ScreenPrinter and then runs the main looper.
 */
package com.rennoren.cleaner.security.booster.boost.module.start_up;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: launcher, splash with its ad, then home or (seventh launch) guide, scan and home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Resolved from the package manager, so the first test also proves that the manifest's
     * launcher entry is the splash.
     */
    private final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

    @Test
    public void launcherGoesThroughSplashAndItsAdToHome() {
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // With no preferences or config set, the splash leads straight to home.
        assertEquals(HomeActivity.class.getName(), throughSplash().getComponent().getClassName());
    }

    @Test
    public void seventhLaunchGoesThroughGuideAndScanToHome() throws Exception {
        // Six launches before, the first three days ago; the guide prompt on by default, the
        // guide's storage step and flow B switched on remotely; storage granted.
        app.getSharedPreferences("lifecycle_tracker", 0).edit().putInt("launch_count", 6)
                .putLong("first_launch_time", System.currentTimeMillis() - 3 * 86_400_000L).commit();
        RemoteConfig.getInstance().setConfig(new JSONObject()
                .put(AdSourceNames.COOLING_ENABLED, true).put(AdSourceNames.PRIORITY, 2));
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);

        // Under these settings the splash leads to the guide instead of home.
        Intent next = throughSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        CheckBox agree = guide.findViewById(R.id.home_guide_agree);
        // The box starts checked; unchecking it disables cool_effect and checking it again enables
        // it, and each idle lets the posted view update run.
        assertTrue(agree.isChecked());
        agree.performClick();
        idle();
        assertFalse(guide.findViewById(R.id.cool_effect).isEnabled());
        agree.performClick();
        idle();
        assertTrue(guide.findViewById(R.id.cool_effect).isEnabled());
        // With storage already granted, starting the guide leads straight to the scan screen.
        tap(guide, guide.getString(R.string.home_guide_start));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScanActivity.class.getName(), next.getComponent().getClassName());

        Activity scan = Robolectric.buildActivity(SplashScanActivity.class, next).setup().get();
        // Six seconds of looper time let the scan run before its button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap(scan, scan.getString(R.string.login));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideSkipsToHomeByDefaultElseAsksForStorageAndScansEvenIfDenied() throws Exception {
        // Built with the launcher intent and the default config, so the start button goes straight
        // home.
        Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        tap(guide, guide.getString(R.string.home_guide_start));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Turning on COOLING_ENABLED, with no storage permission granted here, makes the same
        // button open a tips dialog instead.
        RemoteConfig.getInstance().setConfig(new JSONObject().put(AdSourceNames.COOLING_ENABLED, true));
        guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        // (No idle: Robolectric's idle runs animations, the tips' countdown too, to their end.)
        assertTrue(ScreenPrinter.tap(guide.getWindow().getDecorView(), guide.getString(R.string.home_guide_start)));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // The tips confirm themselves after the 3-2-1 countdown and ask for storage; the person denies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(tips.isShowing());
        // The shadow keeps the last permission request; it is answered with two denials under its
        // own request code.
        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        assertNotNull(request);
        guide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        idle();
        // The scan screen is still started after the denial.
        assertEquals(SplashScanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts the splash from the launcher, sees its placeholder ad and the progress reach 100 with
     * the ad still holding the splash, closes the ad; returns the screen started next.
     */
    private Intent throughSplash() {
        // The ad appears and the progress fills over simulated time.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ProgressBar progress = splash.findViewById(R.id.progressBar);
        Dialog ad = null;
        // Moves the looper forward one second at a time until a dialog exists and the progress
        // reaches 100, giving up after 60 steps, that is 60 simulated seconds.
        for (int s = 0; s < 60 && (ad == null || progress.getProgress() < 100); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Read again on each step, because no dialog may exist yet at the start.
            ad = ShadowDialog.getLatestDialog();
        }
        assertNotNull(ad);
        assertTrue(ad.isShowing());
        assertEquals(100, progress.getProgress());
        // No screen has been started while the ad shows, so the ad is what keeps the splash up.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ScreenPrinter.texts(ad.getWindow().getDecorView()).contains("Ad"));
        // Closing the ad dismisses it and finishes the splash, which then starts the screen that
        // this method returns.
        tap(ad.getWindow().getDecorView(), "Close");
        assertFalse(ad.isShowing());
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    private static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        // Fails with the text as its message when no view with that text is found.
        assertTrue(text, ScreenPrinter.tap(root, text));
        idle();
    }

    private static void idle() {
        // Runs every task that is due now on the main looper without moving its clock; per the
        // guide test, animations also run to their end.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
