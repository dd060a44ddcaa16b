/*
 * Shows a splash screen with an animated loading label and a progress bar, loads a splash ad at
 * the same time, and at 100% either shows the ad or moves on to the guide or the main screen.
 * onResume starts a single loading run, delayed 3 s on first launch, and the dots ticker.
 * startProgressAnimation loads the ad and drives a main-thread Handler that paces progress toward
 * a deadline: 4 s once the ad is loaded, the remote timeout otherwise. The flags adBlocked and
 * adShowing coordinate with the ad callbacks so goToNext runs after the ad closes or fails, and
 * home or recent keys finish the screen only while no ad is showing.
 */
package com.rennoren.cleaner.security.booster.boost.module.start_up;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivitySplashBinding;
import com.rennoren.cleaner.security.booster.boost.event.HomeKeyEvent;
import com.rennoren.cleaner.security.booster.boost.event.RecentKeyEvent;
import com.rennoren.cleaner.security.booster.boost.manager.AppOpenManager;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdBannerListener;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.spr.constants.AdConstants;
import com.rennoren.cleaner.security.booster.boost.tools.AdStatTracker;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity implements CancelAdapt {

    /**
     * Only compared in onActivityResult, where a result carrying it leads to goToNext.
     */
    private static final int REQUEST_CODE_AD = 1007;

    private ActivitySplashBinding binding16;
    /**
     * Goes from 0 to 100, one step per Handler message, and is clamped at 100.
     */
    private int progress;
    private boolean isFirstLaunch = false;

    // Loading animation
    private String loadingText;

    private long startTime;
    private PlacementAd adLoader;
    /**
     * Makes startLoading run only once, however many times onResume is called.
     */
    private boolean started = false;
    private boolean adLoaded = false;
    /**
     * Set when the open ad is shown and cleared when it closes; while it is set, finishProgress
     * leaves navigation to the ad callbacks.
     */
    private boolean adBlocked = false;
    private boolean adShowing = false;
    /**
     * Time of the first onResume, where 0 means the screen has not yet resumed; it is the base of
     * the 2 s ad delay in loadAd.
     */
    private long resumeTime2 = 0;
    private int dotCount = 0;
    private boolean tickerScheduled = false;
    private boolean progressDone = false;
    private Handler progressHandler;
    private String adUnitId;
    /**
     * Applies until startLoading replaces it with the remote timeout.
     */
    private long maxWaitMillis = 8000;

    private Runnable dotsTicker;

    private void stopTicker() {
        if (tickerScheduled) {
            tickerScheduled = false;
            TaskScheduler.getInstance().cancel(dotsTicker);
        }
    }

    private void startLoading() {
        if (started) return;
        started = true;
        maxWaitMillis = RemoteConfig.getInstance().getTimeoutMillis();
        if (isFirstLaunch) {
            TaskScheduler.getInstance().postDelayed(this::loadAfterDelay, 3000L);
        } else {
            startProgressAnimation();
        }
    }

    private String buildDots() {
        // Builds 0 to 3 dots (dotCount mod 4), padded with spaces to three characters and framed
        // by spaces, so the label keeps the same width; for example, dotCount 6 gives " ..  ".
        StringBuilder sb = new StringBuilder(" ");
        int len = dotCount % 4;
        for (int i = 0; i < 3; i++) {
            sb.append(len > i ? "." : " ");
        }
        sb.append(" ");
        return sb.toString();
    }

    private void initLoadingText() {
        loadingText = getString(R.string.splash_loading);
        binding16.tvLoading.setText(loadingText + buildDots());
        dotsTicker = this::tickDots;
    }

    private void loadAfterDelay() {
        startProgressAnimation();
    }

    private void tickDots() {
        dotCount++;
        String dots = loadingText + buildDots();
        // The text is built here and applied to the view through a separately posted task.
        TaskScheduler.getInstance().post(() -> setLoadingText(dots));
    }

    private void setLoadingText(String text) {
        binding16.tvLoading.setText(text);
    }

    /**
     * Switches the label to the finalizing text. If an ad was shown, navigation is left to the ad
     * callbacks; otherwise, and if no open ad is blocking, it moves on at once.
     */
    private void finishProgress() {
        progressDone = true;
        stopTicker();
        binding16.tvLoading.setText(R.string.splash_finalizing);
        if (!tryShowAd() && !adBlocked) {
            if (!isFinishing()) {
                goToNext();
            }
        }
    }


    private void startTicker() {
        // Keeps the ticker from starting again after progress has finished, for example on a later
        // onResume.
        if (tickerScheduled || progressDone) return;
        tickerScheduled = true;
        TaskScheduler.getInstance().schedulePeriodic(0, 350, dotsTicker);
    }

    private boolean tryShowAd() {
        // No ad is shown unless the activity is resumed and not finishing; a false result makes
        // finishProgress navigate on its own.
        if (!isResumed) {
            return false;
        }
        if (isFinishing()) {
            return false;
        }
        if (adLoader.isLoaded()) {
            // Open ads get a listener that sets adBlocked, and the boolean returned by show tells
            // finishProgress whether to wait. Other ad types go through PlacementAdHelper.show,
            // whose close callback navigates without setting adBlocked.
            if (adLoader.isOpenAd()) {
                adLoader.setListener(new AdBannerListener() {

                    @Override
                    public void onUrlsReceived(String action, String unitId, List<String> urls) {
                        super.onUrlsReceived(action, unitId, urls);
                        if (!isFinishing()) {
                            AppOpenManager.getInstance(getApplication()).updateUrls(urls);
                        }
                    }

                    @Override
                    public void onAdShown(String action, String unitId, String error, int type) {
                        super.onAdShown(action, unitId, error, type);
                        adBlocked = true;
                        adShowing = true;
                    }

                    @Override
                    public void onAdFailed(String action, String unitId, String error) {
                        super.onAdFailed(action, unitId, error);
                        if (!isFinishing()) {
                            goToNext();
                        }
                    }

                    @Override
                    public void onAdClosed(PlacementAd adManager, String action, String unitId) {
                        super.onAdClosed(adManager, action, unitId);
                        adBlocked = false;
                        goToNext();
                    }

                });
                return adLoader.show(this);
            } else {
                return PlacementAdHelper.show(this, adLoader, adUnitId, null, false, new PlacementAdHelper.ShowCallback(null) {

                    @Override
                    public void onAdShown(String action, String unitId, String error, int type) {
                        super.onAdShown(action, unitId, error, type);
                        adShowing = true;
                    }

                    @Override
                    public void onAdClosed(PlacementAd adDataMgr, String action, String unitId) {
                        super.onAdClosed(adDataMgr, action, unitId);
                        goToNext();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        adShowing = true;
                    }
                });
            }
        }
        return false;
    }

    private void loadAd() {
        adUnitId = isFirstLaunch ? ActionKeys.SPLASH_FIRST_LAUNCH : ActionKeys.SPLASH_NORMAL;
        adLoader = PlacementAdHelper.load(this, adUnitId, true, null, new AdBannerListener() {

            @Override
            public void onAdLoaded(PlacementAd adDataMgr, String adType) {
                super.onAdLoaded(adDataMgr, adType);
                adLoaded = true;
                if (AdConstants.PRIMARY_TYPE.equals(adType)) {
                    if (!isFinishing()) {
                        // Primary-type ads wait until 2 s after the first resume. Resumed at t and
                        // loaded at t+500 ms gives a 1500 ms delay; loaded before any resume gives
                        // the full 2000 ms; loaded after 2 s shows at once. Other types wait for
                        // finishProgress.
                        long delayed = 2000 - (resumeTime2 == 0 ? 0 : (System.currentTimeMillis() - resumeTime2));
                        if (delayed > 0) {
                            TaskScheduler.getInstance().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    tryShowAd();
                                }
                            }, delayed);
                        } else {
                            tryShowAd();
                        }
                    }
                }
            }
        });
        // A loader that comes back already loaded is marked at once without reloading, so pacing
        // switches to the 4 s deadline.
        if (adLoader.isLoaded()) {
            adLoaded = true;
        } else {
            adLoader.load();
        }
    }

    private void startProgressAnimation() {
        loadAd();
        startTime = System.currentTimeMillis();
        progressHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                if (progress >= 100) {
                    finishProgress();
                } else {
                    // Each tick spreads the time left until the deadline over the remaining steps.
                    // With the ad loaded, 2000 ms elapsed and progress 50, that is (4000-2000)/50
                    // = 40 ms; once the deadline has passed, each step takes 5 ms. Loading the ad
                    // mid-run moves the deadline earlier. The division is safe because this branch
                    // runs only while progress is below 100.
                    long remaining = adLoaded ? (4000 - (System.currentTimeMillis() - startTime)) : (maxWaitMillis - (System.currentTimeMillis() - startTime));
                    remaining = remaining > 0 ? (remaining / (100 - progress)) : 5;
                    sendEmptyMessageDelayed(0, remaining);
                }
                progress++;
                progress = Math.min(progress, 100);
                binding16.progressBar.setProgress(progress);
            }
        };
        // The first tick comes after 10 ms. The chain stops at the first message that finds
        // progress at 100, because that message calls finishProgress and does not send another.
        progressHandler.sendEmptyMessageDelayed(0, 10);
    }

    private void goToNext() {
        // The guide opens only when the guide setting is on, the tracker count is at least 7, and
        // the prompt flag is set; otherwise the main screen opens. The intent is copied so the
        // launch extras carry over, and the splash finishes in both cases.
        if (AppSettings.getInstance().isGuideEnabled() && ActivityLifecycleTracker.getInstance().getCount() >= 7 && RemoteConfig.getInstance().isPromptEnabled()) {
            Intent intent = new Intent(getIntent());
            intent.setClass(this, GuideActivity.class);
            startActivity(intent);
        } else {
            ActivityNavigator.openMain(this, getIntent());
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AD) {
            goToNext();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending progress messages so the Handler cannot touch the binding after destroy,
        // and clears the ad listener so late callbacks do not navigate.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (adLoader != null) {
            adLoader.setListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume is recorded, so the ad delay counts from when the splash first
        // appeared.
        if (resumeTime2 == 0) {
            resumeTime2 = System.currentTimeMillis();
        }
        startLoading();
        startTicker();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTicker();
        // Logs whole seconds since resumeTime.
        AnalyticsTracker.logSplashStay((System.currentTimeMillis() - resumeTime) / 1000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemHomePressed(HomeKeyEvent event) {
        // Finishes on home only when no ad is on screen, so leaving during an ad does not end the
        // splash before the ad's close callback can navigate.
        if (!isFinishing() && !adShowing) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemRecentPressed(RecentKeyEvent event) {
        if (!isFinishing() && !adShowing) {
            finish();
        }
    }

    /**
     * Left empty so that back has no effect on the splash screen.
     */
    @Override
    public void onBackPressed() {
        // Block the back button
    }

    @Override
    protected void onDataReady(@Nullable Bundle savedInstanceState) {
        setSystemBarStyle(R.color.colorCleanerSystemBar, true);
        binding16 = (ActivitySplashBinding) getBinding(ActivitySplashBinding.class);
        ActivityLifecycleTracker.getInstance().init();
        // Must be set before startLoading and loadAd read it, because it selects both the 3 s
        // delay and the ad unit.
        isFirstLaunch = ActivityLifecycleTracker.getInstance().isFirstLaunch();
        initLoadingText();
        // Initiate AdStatTracker
        AdStatTracker.getInstance().init();
        // Report the installer source
        if (!AppSettings.getInstance().isInstallerLogged()) {
            // The installer package is reported only while the settings say it has not been logged
            // yet.
            String source = getPackageManager().getInstallerPackageName(getPackageName());
            AnalyticsTracker.logDelayedUnit(source);
        }
        AnalyticsTracker.logLaunchCount(ActivityLifecycleTracker.getInstance().getDelayCount());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

}
