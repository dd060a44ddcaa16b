/*
 * Checks the result screen and the guide screen that follows it. The first test opens
 * ResultActivity for result type 1000 with a byte count and expects the size on screen plus a
 * broadcast to JunkCleanWidget. It then follows a back press to the guide, a cancelled guide
 * result and the rating dialog. The second test opens ResultGuidActivity with the available card
 * types under a RemoteConfig threshold and expects its first card to start app lock.
 */
package com.rennoren.cleaner.security.booster.boost.module.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.rate_us.RateUsDialog;
import com.rennoren.cleaner.security.booster.boost.widget.JunkCleanWidget;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Test
    public void junkResultShowsSizeRefreshesWidgetThenGuideAndRating() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the device a shared storage directory before any screen is built.
        ShadowEnvironment.addExternalDir("sdcard");
        Robolectric.buildActivity(HomeActivity.class).setup(); // the home screen asks for the rating
        Intent intent = new Intent(app, ResultActivity.class)
                .putExtra(ExtraKeys.RESULT_TYPE, 1000).putExtra(ExtraKeys.RESULT_VALUE, 12_300_000L);
        ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String screen = ScreenPrinter.describe(result.get());
        // 12,300,000 bytes must show as 12.3 MB, which means 1000-based units; with 1024-based
        // units the figure would read 11.7.
        assertTrue(screen, screen.contains("12.3, MB"));
        // The widget is refreshed by an explicit broadcast addressed to the JunkCleanWidget class.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(b -> b.getComponent() != null
                && JunkCleanWidget.class.getName().equals(b.getComponent().getClassName())));

        // Back does not leave at once: it starts the guide screen for a result with request code
        // 997.
        result.get().onBackPressed();
        ShadowActivity.IntentForResult guide = shadowOf(result.get()).getNextStartedActivityForResult();
        assertEquals(ResultGuidActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertEquals(997, guide.requestCode);
        // A cancelled guide makes the result screen finish. Once that screen is torn down and the
        // looper runs, the latest dialog must be the rating one.
        shadowOf(result.get()).receiveResult(guide.intent, Activity.RESULT_CANCELED, null);
        assertTrue(result.get().isFinishing());
        result.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateUsDialog);
    }

    @Test
    public void guideCardOfAnUnusedFeatureOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // org.json accepts unquoted keys and single-quoted strings, so this parses to a
        // threshold_config object with threshold 1 and one disabled group.
        RemoteConfig.getInstance().setConfig(new JSONObject(
                "{threshold_config:{threshold:1,groups:[{group_enabled:false,group_ids:'1003'}]}}"));
        Intent intent = new Intent(app, ResultGuidActivity.class)
                .putExtra(ExtraKeys.EXTRA_CARD_TYPES, ResultGuidActivity.getAvailableCards())
                .putExtra(ExtraKeys.EXTRA_FROM_TYPE, 1000);
        ResultGuidActivity guide = Robolectric.buildActivity(ResultGuidActivity.class, intent).setup().get();
        RecyclerView cards = guide.findViewById(R.id.cardList);
        View card = null;
        // A RecyclerView makes its rows only during layout, so each round measures and lays it out
        // at 1080×1920 px. There are up to 60 rounds, 50 ms apart.
        for (int i = 0; card == null && i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 1920);
            if (cards.getChildCount() > 0) card = cards.getChildAt(0);
        }
        // The first card must carry the lock apps title, and clicking it must start
        // AppLockStartActivity and finish the guide.
        assertTrue(ScreenPrinter.texts(card).contains(app.getString(R.string.result_card_title_lock_apps)));
        card.performClick();
        assertEquals("com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockStartActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
