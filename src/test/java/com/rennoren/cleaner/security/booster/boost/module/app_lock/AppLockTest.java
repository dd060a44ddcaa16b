/*
 * Drives the app lock feature under Robolectric, end to end. One test sets a pattern and a
 * security question through the start flow, then toggles locks in the list. Another covers a
 * locked app in front with a floating pattern overlay, and a third ticks permission steps in a
 * dialog. Activity results are fed back by hand, since Robolectric records started activities
 * rather than running them. idle() gives background threads real time while the main looper runs
 * what they post, and draw() turns 3x3 cell indices into touch strokes.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inspector.WindowInspector;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.views.AppLockFloatLayout;
import com.rennoren.cleaner.security.booster.boost.views.AppLockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Registers a MAIN/LAUNCHER activity for com.whatsapp so launcher queries find it; the
        // tests use it as the app to lock.
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Lets background work (list scans, the foreground poll) run and the main looper serve it. */
    private static void idle() throws InterruptedException {
        // Twenty rounds of 50 ms real sleep plus 50 ms of looper time give about one second of
        // each, so work other threads post to the main thread gets run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Draws one stroke through cells of the 3x3 pattern. */
    private static void draw(AppLockPatternView view, int... cells) throws InterruptedException {
        float side = Math.min(view.getWidth(), view.getHeight());
        // The loop runs cells.length + 1 times: a DOWN on the first cell, a MOVE for each later
        // cell, and a final UP that reuses the last cell through the Math.min index.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            // Cells sit in a centred square as wide as the shorter side; for a 300x300 view, cell
            // 5 (column 2, row 1) gives x = 100 * 2.5 = 250 and y = 100 * 1.5 = 150.
            float x = (view.getWidth() - side) / 2 + side / 3 * (cell % 3 + 0.5f);
            float y = (view.getHeight() - side) / 2 + side / 3 * (cell / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < cells.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the recorded intent targets the expected class before building it, so
        // navigation to the wrong screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void setUpLocksThePickedAppsAndTheListChangesThem() throws Exception {
        AppLockStartActivity start = Robolectric.buildActivity(AppLockStartActivity.class).setup().get();
        idle();
        // Once idle() has let the start screen list launchable apps, tapping the button labelled
        // Lock (1) starts the pattern setup for result.
        assertTrue(ScreenPrinter.tap(start.getWindow().getDecorView(), "Lock (1)"));
        Intent toPassword = shadowOf(start).getNextStartedActivityForResult().intent;
        AppLockSetPasswordActivity password = open(AppLockSetPasswordActivity.class, toPassword);
        AppLockPatternView pattern = password.findViewById(R.id.app_lock_pattern_viewer);
        // The same stroke is drawn twice, first as entry and then as confirmation; after both, the
        // activity holds result 11632 and the cells are stored as the digit string 0125.
        draw(pattern, 0, 1, 2, 5);
        draw(pattern, 0, 1, 2, 5);
        assertEquals(11632, shadowOf(password).getResultCode());
        assertEquals("0125", AppSettings.getInstance().getTextForKey("pattern"));

        // The result is handed back to the start screen by hand, and the start screen then starts
        // the security question step for result.
        shadowOf(start).receiveResult(toPassword, 11632, null);
        Intent toQuestion = shadowOf(start).getNextStartedActivityForResult().intent;
        AppLockSecurityQuestionActivity question = open(AppLockSecurityQuestionActivity.class, toQuestion);
        ((EditText) question.findViewById(R.id.etAnswer)).setText("Rex");
        question.findViewById(R.id.tvNext).performClick();
        // The question's own result code is passed through; once it arrives, com.whatsapp is the
        // only locked package.
        shadowOf(start).receiveResult(toQuestion, shadowOf(question).getResultCode(), null);
        assertEquals(Collections.singletonList("com.whatsapp"), AppLockRepository.getLockedPackages());

        AppLockLockedListActivity list = open(AppLockLockedListActivity.class, shadowOf(start).getNextStartedActivity());
        idle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first row is com.whatsapp: one click unlocks it and, after idle() lets the list
        // refresh, a second click locks it again.
        rows.getChildAt(0).performClick();
        assertTrue(AppLockRepository.getLockedPackages().isEmpty());
        idle();
        rows.getChildAt(0).performClick();
        assertEquals(Collections.singletonList("com.whatsapp"), AppLockRepository.getLockedPackages());

        list.findViewById(R.id.ivSetting).performClick();
        AppLockSettingActivity settings = open(AppLockSettingActivity.class, shadowOf(list).getNextStartedActivity());
        settings.findViewById(R.id.switchLock).performClick(); // a blank-key setting: it still reads on
        assertTrue(AppSettings.getInstance().isLockEnabled());

        // With a password set, the entry asks for it first.
        Robolectric.buildActivity(AppLockStartActivity.class).setup();
        assertEquals(AppLockUnlockActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first window root that is an AppLockFloatLayout, or null when none is attached,
     * so assertNotNull and assertNull tell whether the lock overlay shows.
     */
    private static View overlay() {
        for (View view : WindowInspector.getGlobalWindowViews()) {
            if (view instanceof AppLockFloatLayout) return view;
        }
        return null;
    }

    @Test
    public void aLockedAppInFrontIsCoveredUntilTheRightPatternAndAgainAfterScreenOff() throws Exception {
        // Usage access and overlay permission are granted and pattern 0125 is stored directly, so
        // the foreground check and the overlay can run without the setup flow.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        AppSettings.getInstance().setPassword("pattern", "0125");
        AppLockRepository.lock(Collections.singletonList("com.whatsapp"));
        // A MOVE_TO_FOREGROUND event one second in the past puts com.whatsapp in front; idle()
        // gives the foreground poll time to see it and add the overlay.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent("com.whatsapp",
                System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idle();
        assertNotNull(overlay());
        // Cells 0,1,2,4 differ from the stored 0125 only in the last cell, so the overlay stays;
        // the matching stroke then removes it.
        draw(overlay().findViewById(R.id.app_lock_pattern_viewer), 0, 1, 2, 4);
        assertNotNull(overlay());
        draw(overlay().findViewById(R.id.app_lock_pattern_viewer), 0, 1, 2, 5);
        assertNull(overlay());

        // After screen off the overlay comes back with a single child in its panel, and the stored
        // pattern dismisses it again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNotNull(overlay());
        assertEquals(1, ((ViewGroup) overlay().findViewById(R.id.panelView)).getChildCount());
        draw(overlay().findViewById(R.id.app_lock_pattern_viewer), 0, 1, 2, 5);
        assertNull(overlay());
    }

    /** Overlay allowed without usage access: the permission dialog ticks step three, not step four. */
    @Test
    public void permissionDialogTicksOnlyTheGrantedSteps() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // With usage access missing, opening the lock list shows the permission dialog, and the
        // latest dialog is the one inspected.
        Robolectric.buildActivity(AppLockLockedListActivity.class).setup();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ImageView three = dialog.findViewById(R.id.applock_step3_check);
        ImageView four = dialog.findViewById(R.id.applock_step4_check);
        assertEquals(R.mipmap.ic_finished, shadowOf(three.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_dot_todo, shadowOf(four.getDrawable()).getCreatedFromResId());
    }
}
