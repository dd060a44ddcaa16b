/*
 * Runs the result screen after a feature finishes: a circle animation plays while a native ad
 * loads, and once both the animation is done and the ad is shown, the layout animates into a
 * second constraint set that reveals the ad. An entry interstitial may run first, in which case
 * the animation starts only after it closes. Leaving goes through exitActivity, which tries an
 * exit interstitial, then the guide screen under request code 997, then the normal exit;
 * onActivityResult finishes for real when the guide returns. Boolean fields coordinate these
 * asynchronous callbacks.
 */
package com.rennoren.cleaner.security.booster.boost.module.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityResultBinding;
import com.rennoren.cleaner.security.booster.boost.event.ShowRateEvent;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdBannerListener;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdSessionManager;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.views.ResultCircleAnimationView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ResultActivity extends BaseActivity<ResultVM> implements ResultCircleAnimationView.AnimationCallback {

    private ActivityResultBinding binding;
    /**
     * Set by onFinished when the result animation ends, not when the ad loads; onAdLoaded reads it
     * to know the animation is already over.
     */
    private boolean adLoaded = false;
    /**
     * Together with transitioning this makes playTransition run at most once per instance:
     * transitioning blocks re-entry during the animation, transitionDone afterwards.
     */
    private boolean transitionDone = false;
    private boolean transitioning = false;
    /**
     * Also receives the entry interstitial's result, so if an entry interstitial was shown the
     * exit interstitial is never attempted.
     */
    private boolean interstitialShown = false;
    /**
     * Decided in onDataReady but acted on only in onDestroy.
     */
    private boolean showRateDialog = false;

    /**
     * Shortcut launches skip the guide. Otherwise the guide is opened with the available card
     * types and this result's type; returning true stops exitActivity, which then waits for
     * onActivityResult with code 997.
     */
    private boolean startGuideIfNeeded() {
        if (viewModel.isFromShortcut()) {
            return false;
        }
        ArrayList<Integer> types = ResultGuidActivity.getAvailableCards();
        if (types.size() > 0) {
            ActivityNavigator.startResultGuide(this, types, viewModel.getType(), 997);
            return true;
        }
        return false;
    }

    /**
     * When the interstitial closes, exitActivity runs again; because interstitialShown is now
     * true, that second pass skips this branch and moves on to the guide or the normal exit.
     */
    private boolean showInterstitial() {
        if (RemoteConfig.getInstance().isExitInterEnabled() && !interstitialShown) {
            interstitialShown = loadInterstitial(
                    new PlacementAdHelper.ShowCallback(viewModel.getResultType()) {
                        @Override
                        public void onInterClosed(PlacementAd ad, String placement, String type) {
                            super.onInterClosed(ad, placement, type);
                            exitActivity();
                            overridePendingTransition(0, 0);
                        }
                    });
            if (interstitialShown) {
                AnalyticsTracker.logResultExitInterShow(viewModel.getResultType());
            }
            return interstitialShown;
        }
        return false;
    }

    private PlacementAd ad;

    /**
     * The ad renders into adContainer. onAdLoaded shows it only if the animation has already
     * finished and no transition has started; if the ad arrives first, onFinished picks it up
     * through isReady.
     */
    private void loadAd() {
        ad = PlacementAdHelper.createAd(this, ActionKeys.RESULT_NATIVE, viewModel.getResultType(), true,
                binding.adContainer, new AdBannerListener() {
                    @Override
                    public void onAdLoaded(PlacementAd ad, String adSource) {
                        if (adLoaded && !transitionDone && !transitioning && ad.show(ResultActivity.this)) {
                            // 结果动画已结束且广告展示成功，播放转场动画
                            resultAd = ad;
                            playTransition();
                        }
                    }
                });
        ad.load();
    }

    /**
     * Constraints are cloned from the animation layout and applied to resultRoot inside a 500 ms
     * AutoTransition, so the views glide into their new positions; the ad container becomes
     * visible as the transition starts.
     */
    private void playTransition() {
        if (transitionDone || transitioning) {
            return;
        }
        transitioning = true;

        // 提前准备好动画的布局约束
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this, R.layout.activity_result_animation);

        // 设置过渡动画
        AutoTransition transition = new AutoTransition();
        transition.setDuration(500);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                // 将大图显示到指定位置
                binding.adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                transitionDone = true;
                transitioning = false;
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {
            }
        });

        TransitionManager.beginDelayedTransition(binding.resultRoot, transition);
        constraintSet.applyTo(binding.resultRoot);
    }

    /**
     * Holds the ad only once it has been shown, so onDestroy destroys just a displayed ad.
     */
    private PlacementAd resultAd = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected Class<ResultVM> getViewModelClass() {
        return ResultVM.class;
    }

    @Override
    protected int getVariableId() {
        return 23;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    private boolean loadInterstitial(PlacementAdHelper.ShowCallback callback) {
        return PlacementAdHelper.showInter(this, ActionKeys.RESULT_INTERSTITIAL,
                viewModel.getResultType(), true, callback);
    }

    /**
     * The native ad load starts before the animation so it may be ready when the animation ends.
     */
    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        // On recreation the view model re-reads its arguments from the saved bundle.
        if (savedInstanceState != null) {
            viewModel.parseArguments(savedInstanceState);
        }
        setTitleRes(viewModel.getLabelRes());
        binding = getBinding(ActivityResultBinding.class);
        binding.animationView.setAnimationCallback(this);
        // load ad
        loadAd();

        if (getIntent().getBooleanExtra(ExtraKeys.EXTRA_SHOW_ENTER_INTER, false)) {
            interstitialShown = loadInterstitial(
                    new PlacementAdHelper.ShowCallback(viewModel.getResultType()) {
                        @Override
                        public void onInterClosed(PlacementAd ad, String placement, String type) {
                            super.onInterClosed(ad, placement, type);
                            binding.animationView.startAnimation();
                        }
                    });
        }
        // Without an entry interstitial the animation starts at once; otherwise it starts from
        // that interstitial's onInterClosed.
        if (!interstitialShown) {
            binding.animationView.startAnimation();
        } else {
            AnalyticsTracker.logResultEnterInterShow(viewModel.getResultType());
        }
        // preload guide ad
        if (ResultGuidActivity.hasAvailableCard()) {
            // Preloading the guide placement lets ResultGuidActivity find its ad ready at once.
            PlacementAd guidAd = PlacementAdHelper.createPlacementAd(this, ActionKeys.RESULT_GUIDE_NATIVE, true, null, null);
            guidAd.load();
        }

        // check rating
        if (!viewModel.isFromShortcut()) {
            showRateDialog = AppSettings.getInstance().needShowRate();
        }
        // track
        String resultType = viewModel.getTypeName();
        unsubscribeTopic(resultType);
        AnalyticsTracker.logResultShow(viewModel.getType(), resultType);
    }

    /**
     * Order matters: exit interstitial first, then the guide, then shortcut tracking and the base
     * exit. Each of the first two returns early and re-enters the exit path later through its own
     * callback.
     */
    @Override
    protected void exitActivity() {
        AnalyticsTracker.logResultExit();
        if (showInterstitial())
            return;
        if (startGuideIfNeeded()) {
            return;
        }
        if (viewModel.isFromShortcut()) {
            if (viewModel.getType() == 1001) {
                AnalyticsTracker.logShortcutExitType1001();
            } else if (viewModel.getType() == 1000) {
                AnalyticsTracker.logShortcutExitType1000();
            }
        }
        super.exitActivity();
    }


    /**
     * Covers the case where the ad loaded before the animation ended. adLoaded is set afterwards
     * so that a later onAdLoaded still shows the ad.
     */
    @Override
    public void onFinished() {
        // 动画播放完成，配合广告过渡动画
        if (ad.isReady() && ad.show(this)) {
            resultAd = ad;
            playTransition();
        }
        adLoaded = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returning from the guide calls the base exitActivity directly, bypassing this override,
        // so no second interstitial or guide is attempted.
        if (requestCode == 997) {
            super.exitActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rate event fires only if the earlier check wanted it and remote config also enables
        // the rate guide.
        if (showRateDialog && RemoteConfig.getInstance().isRateGuideEnabled()) {
            EventBus.getDefault().post(new ShowRateEvent());
        }
        AdSessionManager.getInstance().clearPlacement(ActionKeys.RESULT_NATIVE);
        if (resultAd != null) {
            resultAd.destroy();
            resultAd = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stay time is in whole seconds by integer division, e.g. 12,500 ms since resumeTime logs
        // 12.
        AnalyticsTracker.logResultStayTime((System.currentTimeMillis() - resumeTime) / 1000);
    }
}
