/*
 * Exercises the clipboard manager screens over the system ClipboardManager that Robolectric
 * provides. They list the primary clip, preview an item, and empty the clipboard from the preview
 * or from the list. A third test shows the result flow offering guide card 1007 only while the
 * clip holds text, under a remote config set in the test. Started activities are recorded, not
 * run, so each next screen is built from the recorded intent, and the main looper is idled after
 * each step.
 */
package com.rennoren.cleaner.security.booster.boost.module.clipboard_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultActivity;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultGuidActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The clipboard manager over the system clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {

    private Application app;
    private ClipboardManager clipboard;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same clipboard service the screens read, so a clip set here is what they list.
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void theClipIsListedPreviewedAndTheCleanEmptiesTheClipboard() {
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "card 4111 1111"));
        ActivityNavigator.openClipboardManager(app);
        ActivityController<ClipboardManagerActivity> manager =
                Robolectric.buildActivity(ClipboardManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Idling runs the main-thread work posted during setup before the screen texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = ScreenPrinter.texts(manager.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("card 4111 1111"));
        assertFalse(texts.contains(app.getString(R.string.clipboard_manager_empty)));

        RecyclerView list = recycler(manager.get().getWindow().getDecorView());
        // The first row holds the single clip item; clicking it records an intent for the preview
        // screen.
        list.getChildAt(0).performClick();
        Intent previewIntent = shadowOf(manager.get()).getNextStartedActivity();
        // The manager is paused while the preview is in front, and resuming it later is what the
        // test expects to refresh the list to the empty text.
        manager.pause();
        ClipboardPreviewActivity preview = Robolectric.buildActivity(ClipboardPreviewActivity.class, previewIntent).setup().get();
        assertTrue(ScreenPrinter.texts(preview.getWindow().getDecorView()).contains("card 4111 1111"));
        assertTrue(ScreenPrinter.tap(preview.getWindow().getDecorView(), "Clean clipboard"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(preview.isFinishing());
        assertFalse(ClipboardManagerVM.hasClipboardContent());
        manager.resume();
        shadowOf(Looper.getMainLooper()).idle();
        texts = ScreenPrinter.texts(manager.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.clipboard_manager_empty)));
        assertFalse(texts.contains("card 4111 1111"));
    }

    /** The list's own clean button empties a clip of several items. */
    @Test
    public void theListCleanEmptiesEveryItem() {
        // A clip of two items: both show as entries, and the list's clean removes them all, so
        // hasClipText() is false afterwards.
        ClipData clip = ClipData.newPlainText("a", "first");
        clip.addItem(new ClipData.Item("second"));
        clipboard.setPrimaryClip(clip);
        ClipboardManagerActivity manager = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = ScreenPrinter.texts(manager.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("first") && texts.contains("second"));

        assertTrue(ScreenPrinter.tap(manager.getWindow().getDecorView(), "Clean clipboard"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ClipboardManagerVM.hasClipText());
        assertTrue(ScreenPrinter.texts(manager.getWindow().getDecorView()).contains(app.getString(R.string.clipboard_manager_empty)));
    }

    /** The result guide offers card 1007 only while the clipboard holds text, and the card opens the manager. */
    @Test
    public void theGuideCardAppearsWithClipTextAndOpensTheManager() throws Exception {
        // org.json accepts this lenient string with unquoted keys and single-quoted values;
        // threshold 1 with a disabled group listing 1007 is the setup under which card 1007 is
        // expected.
        RemoteConfig.getInstance().setConfig(new JSONObject(
                "{threshold_config:{threshold:1,groups:[{group_enabled:false,group_ids:'1007'}]}}"));
        // hasClipText() follows the clipboard itself, turning true right after the clip is set
        // with no screen open.
        assertFalse(ClipboardManagerVM.hasClipText());
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "secret"));
        assertTrue(ClipboardManagerVM.hasClipText());

        Intent intent = new Intent(app, ResultActivity.class)
                .putExtra(ExtraKeys.RESULT_TYPE, 1000).putExtra(ExtraKeys.RESULT_VALUE, 1000L);
        ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        // Two seconds of looper time pass before back is pressed; the back press starts the guide
        // screen for result, carrying the card types.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        result.get().onBackPressed();
        Intent guideIntent = shadowOf(result.get()).getNextStartedActivityForResult().intent;
        assertEquals(Collections.singletonList(1007), guideIntent.getIntegerArrayListExtra(ExtraKeys.EXTRA_CARD_TYPES));
        ResultGuidActivity guide = Robolectric.buildActivity(ResultGuidActivity.class, guideIntent).setup().get();
        RecyclerView cards = guide.findViewById(R.id.cardList);
        View card = null;
        // Up to 60 rounds with 50 ms of sleep each: the looper is idled and the list measured and
        // laid out at 1080x1920, since a RecyclerView creates row views during layout. If no card
        // appears in that time, card stays null and the click throws, failing the test.
        for (int i = 0; card == null && i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 1920);
            if (cards.getChildCount() > 0) card = cards.getChildAt(0);
        }
        card.performClick();
        // The card's click is expected to start ClipboardManagerActivity, read here from the
        // application's record of started activities.
        assertEquals(ClipboardManagerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView recycler(View view) {
        // Searches depth first and returns the first RecyclerView in layout order, or null if
        // there is none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
