/*
 * Opens the home screen and walks its side drawer into Settings, Feedback, Privacy Policy and the
 * Rate Us dialog. tapInDrawer opens the drawer, draws frames until it has slid in, then taps an
 * item by its text. next takes the activity that tap started, checks its class and builds it from
 * that intent. Each test then works the opened screen or dialog and checks switch state, toasts,
 * finishing, the loaded page and the intents started.
 */
package com.rennoren.cleaner.security.booster.boost.module.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.privacy_policy.PrivacyPolicyActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.rate_us.RateUsDialog;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt by openHome before each test.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        ShadowEnvironment.addExternalDir("sdcard"); // a device always has shared storage
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs all main-looper work due within the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the drawer with buttonSetting and taps one of its items. */
    private void tapInDrawer(String item) {
        home.findViewById(R.id.buttonSetting).performClick();
        // The drawer slides in as the screen is drawn, frame by frame.
        View screen = home.getWindow().getDecorView();
        // Each frame is drawn into this throwaway bitmap; only the act of drawing matters.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms give the drawer 800 ms of animation time.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(canvas);
        }
        // The item text is the assertion message, so a failed tap names the missing item.
        assertTrue(item, ScreenPrinter.tap(screen, item));
        idle();
    }

    /** The screen the drawer started, built from its intent. */
    private <A extends Activity> A next(Class<A> screen) {
        // Takes the started intent off the queue, so the next call sees the one after it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the real started intent, so the screen gets whatever extras the drawer put in
        // it.
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The notification setting is a blank-key AppSettings value: it shows its default (on) and, turned off, still reads on. */
    @Test
    public void settingsNotificationToggleReadsItsDefault() {
        tapInDrawer("Settings");
        SettingsActivity settings = next(SettingsActivity.class);
        CompoundButton notification = settings.findViewById(R.id.switch_notification);
        // The switch shows on before any change.
        assertTrue(notification.isChecked());

        notification.performClick();
        // Idled so that any write the click posts has run before the setting is read.
        idle();
        assertTrue(AppSettings.getInstance().isNotificationEnabled());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndThanksForAText() throws Exception {
        tapInDrawer("Feedback");
        FeedBackActivity feedback = next(FeedBackActivity.class);
        EditText input = feedback.findViewById(R.id.home_feedback_input);
        View send = feedback.findViewById(R.id.home_feedback_send);

        // Whitespace-only text counts as empty: no toast appears and the screen stays open.
        input.setText("   ");
        send.performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(feedback.isFinishing());

        Thread.sleep(500); // past the click debounce, which counts real time
        input.setText("Works well");
        send.performClick();
        idle();
        // Non-blank text is accepted: the thanks toast shows and the screen finishes.
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsItsPage() {
        tapInDrawer("Privacy Policy");
        PrivacyPolicyActivity policy = next(PrivacyPolicyActivity.class);
        WebView page = policy.findViewById(R.id.web_view);
        // The page loaded must be exactly the PRIVACY_POLICY_URL constant.
        assertEquals(ExtraKeys.PRIVACY_POLICY_URL, shadowOf(page).getLastLoadedUrl());
    }

    /** Taps a button of the dialog that shows this text, once the dialog's bindings are applied. */
    private static void tap(Dialog dialog, String text) {
        idle();
        assertTrue(text, ScreenPrinter.tap(dialog.getWindow().getDecorView(), text));
    }

    @Test
    public void rateUsSendsFiveStarsToTheStoreAndFewerToTheFeedbackBox() {
        ComponentName store = new ComponentName(ExtraKeys.STORE_PACKAGE, ExtraKeys.STORE_ACTIVITY);
        // Registers the store's activity so that an explicit intent to it can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);

        tapInDrawer("Rate Us");
        RateUsDialog dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        // Five stars, then Submit, lead to a second button that sends the user to the store.
        dialog.findViewById(R.id.iv_star_5).performClick();
        tap(dialog, "Submit");
        tap(dialog, "Rate on Google Play");
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(store, play.getComponent());
        assertEquals("market://details?id=" + app.getPackageName(), play.getDataString());
        assertFalse(dialog.isShowing());

        // Opening Rate Us again gives a new dialog; four stars take the feedback path instead.
        tapInDrawer("Rate Us");
        dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_star_4).performClick();
        tap(dialog, "Submit");
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.til_feedback).getVisibility());
        View submit = dialog.findViewById(R.id.tv_positive);
        // Submit stays disabled while the feedback is empty or blank and turns on with real text.
        assertFalse(submit.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_feedback)).setText("  ");
        assertFalse(submit.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_feedback)).setText("More themes");
        assertTrue(submit.isEnabled());
        // The four-star path never started the store or any other screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
