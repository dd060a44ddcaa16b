package com.rennoren.cleaner.security.booster.boost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.rennoren.cleaner.security.booster.boost.module.start_up.GuideActivity;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashScanActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as a device does: `mvn -q test-compile exec:java`. The real RennoRenApplication
 * starts, then the manifest's launcher activity, and each screen the app reaches is printed, as a
 * person goes on as AppStartTest does: closes the splash ad once the splash has loaded, taps the
 * guide's and the scan page's button. A plain main cannot touch Android classes, so it hands a
 * Robolectric-run session to JUnitCore.
 */
public class RunApp {
    private static final int MAX_SCREENS = 6;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> {
            Throwable cause = f.getException();
            while (cause.getCause() != null) cause = cause.getCause();
            System.out.println("The start stopped: " + cause);
            for (StackTraceElement e : cause.getStackTrace()) {
                if (e.getClassName().startsWith("com.rennoren")) System.out.println("    at " + e);
            }
        });
        // Robolectric leaves non-daemon threads behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = RennoRenApplication.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int i = 0; intent != null && i < MAX_SCREENS; i++) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                System.out.println("Screen: " + ScreenPrinter.describe(activity));
                intent = null;
                for (int s = 0; intent == null && s < 60; s++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    ProgressBar progress = activity.findViewById(R.id.progressBar);
                    if (dialog != null && dialog.isShowing() && (progress == null || progress.getProgress() == 100)) {
                        // A person watches the placeholder ad while the splash loads, then closes it.
                        System.out.println("Dialog: " + ScreenPrinter.texts(dialog.getWindow().getDecorView()));
                        ScreenPrinter.tap(dialog.getWindow().getDecorView(), "Close");
                    }
                    // And taps on where the guide and the scan page lead: their main button.
                    View forward = activity instanceof GuideActivity ? activity.findViewById(R.id.cool_effect)
                            : activity instanceof SplashScanActivity ? activity.findViewById(R.id.action_button) : null;
                    if (forward != null && forward.isShown()) {
                        System.out.println("Tap: " + ScreenPrinter.texts(forward));
                        forward.performClick();
                    }
                    intent = shadowOf(app).getNextStartedActivity();
                }
                if (intent == null) System.out.println("Screen: " + ScreenPrinter.describe(activity));
            }
        }
    }
}
