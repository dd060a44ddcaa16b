package com.rennoren.cleaner.security.booster.boost.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.manager.AppOpenManager;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity;
import com.rennoren.cleaner.security.booster.boost.module.result.InterActivity;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultActivity;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultGuidActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdSessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Result screen: its entry inter is requested, then shown on leaving in InterActivity; closing it lets the screen go on. */
    @Test
    public void resultInterShowsInInterActivityAndTheResultScreenGoesOn() {
        AdSessionManager.getInstance().takeCached(ActionKeys.RESULT_INTERSTITIAL); // no fill of an earlier test
        Intent resultIntent = new Intent(app, ResultActivity.class)
                .putExtra(ExtraKeys.RESULT_TYPE, 1000).putExtra(ExtraKeys.EXTRA_SHOW_ENTER_INTER, true);
        ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class, resultIntent).setup();
        // Nothing was waiting: the entry inter is only requested, and no ad screen opens.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(Duration.ofSeconds(5));

        result.get().onBackPressed();
        Intent interIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(InterActivity.class.getName(), interIntent.getComponent().getClassName());
        ActivityController<InterActivity> inter = Robolectric.buildActivity(InterActivity.class, interIntent).setup();
        assertTrue(ScreenPrinter.texts(inter.get().getWindow().getDecorView()).contains("Ad"));

        assertTrue(ScreenPrinter.tap(inter.get().getWindow().getDecorView(), "Close"));
        assertTrue(inter.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(inter.get()).getResultCode());
        inter.pause().stop().destroy();
        // The scene ended: the result screen goes on to its guide.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultGuidActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Home: MainFragment's MAIN_BANNER (PlacementAdHelper.loadBanner) shows into its container. */
    @Test
    public void mainBannerShowsInItsContainer() {
        ShadowEnvironment.addExternalDir("sdcard");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(Duration.ofSeconds(2));
        ViewGroup banner = home.findViewById(R.id.section_membership_benefit); // FragmentMainBinding.bannerContainer
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Collections.singletonList("Ad"), ScreenPrinter.texts(banner));
    }

    /**
     * AppOpenManager: the APP_OPEN ad shows on each return to the foreground. Its interval counts from
     * a time AppSettings keeps under a blank key, which reads 0: the interval never holds it back.
     */
    @Test
    public void appOpenAdShowsOnEachReturnAsItsIntervalReadsNoLastShow() throws Exception {
        // Tests share one JVM: drop the manager of an earlier test's Application, as a new process has none.
        Field instance = AppOpenManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) ProcessLifecycleOwner.get().getLifecycle().removeObserver((AppOpenManager) instance.get(null));
        instance.set(null, null);
        AppOpenManager.getInstance(app);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The app reads the wall clock, which idleFor does not move: no wait after leaving, and no interval at first.
        JSONObject noWait = new JSONObject().put(AdSourceNames.DELAY_SECONDS, 0);
        RemoteConfig.getInstance().setConfig(new JSONObject(noWait.toString()).put(AdSourceNames.SAMPLE_SIZE, 0));
        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class).setup();
        idle(Duration.ofSeconds(1));
        assertNull("no ad on the first start", ShadowDialog.getLatestDialog());

        Dialog ad = returnToApp(screen);
        assertTrue(ad.isShowing());
        assertTrue(ScreenPrinter.texts(ad.getWindow().getDecorView()).contains("Ad"));
        assertTrue(ScreenPrinter.tap(ad.getWindow().getDecorView(), "Close"));
        idle(Duration.ofSeconds(1));
        assertFalse(ad.isShowing());
        assertFalse(screen.get().isFinishing());

        Dialog next = returnToApp(screen);
        assertNotSame("the next ad", ad, next);
        assertTrue(next.isShowing());
        ScreenPrinter.tap(next.getWindow().getDecorView(), "Close");
        RemoteConfig.getInstance().setConfig(noWait); // the default interval, 5 minutes
        assertNotSame("within the interval too", next, returnToApp(screen));
        screen.pause().stop().destroy(); // the shared process lifecycle goes to rest for later tests
        idle(Duration.ofSeconds(1));
    }

    private static Dialog returnToApp(ActivityController<?> screen) {
        screen.pause().stop();
        idle(Duration.ofSeconds(2));
        screen.restart().start().resume();
        idle(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }
}
