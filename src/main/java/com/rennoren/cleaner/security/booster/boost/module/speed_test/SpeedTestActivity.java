/*
 * Screen that runs the speed test held in SpeedTestVM and animates it. onDataReady registers the
 * activity as the view model's finish listener, places the spinner and posts the start of the
 * test. While the test runs, the spinner slides back and forth across the screen. onTestFinished
 * swaps the spinner for a result circle, and the end of the circle animation reveals the result
 * panel. Leaving the screen releases the view model before an optional placement ad. onDestroy
 * releases it again, which works because release checks for null and registration before each
 * step.
 */
package com.rennoren.cleaner.security.booster.boost.module.speed_test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivitySpeedTestBinding;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.views.ResultCircleAnimationView;

import java.util.Locale;

public class SpeedTestActivity extends BaseActivity<SpeedTestVM> implements SpeedTestVM.OnTestFinishedListener {

    private ActivitySpeedTestBinding speedTestBinding;
    /**
     * Counts reversals of the slide animation; each reversal adds 180 degrees to the spinner's
     * rotation.
     */
    private int rotationCount = 0;
    /**
     * Keeps startSpinAnimation from starting a second animation, and tells the repeat listener to
     * cancel once the spin has been stopped.
     */
    private boolean spinning = false;

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    @Override
    protected int getVariableId() {
        return 27;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_test;
    }

    @Override
    protected Class<SpeedTestVM> getViewModelClass() {
        return SpeedTestVM.class;
    }

    @Override
    protected void onDataReady(final Bundle savedInstanceState) {
        setTitleRes(R.string.speed_test);
        // The listener is set before start runs, so a test that fails immediately can still report
        // back.
        viewModel.setListener(this);
        speedTestBinding = getBinding(ActivitySpeedTestBinding.class);
        initSpinnerPosition();
        // Posted to the root view, so start runs after the pending main-thread work. If start ends
        // the test at once, as the offline branch does, state is no longer 1 and the spinner stays
        // hidden.
        speedTestBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                viewModel.start();
                // 1: the test is still running
                if (viewModel.state.get() == 1) {
                    speedTestBinding.spinner.setVisibility(View.VISIBLE);
                    startSpinAnimation();
                }
            }
        });
        // Loads the placement ad that exitActivity may show later.
        PlacementAdHelper.load(this, ActionKeys.SPEED_TEST);
        subscribeTopic(ExtraKeys.SPEED_TEST_SCENE);
        AnalyticsTracker.logProStart();
    }

    /**
     * The view model is released first so no test callback arrives during the ad.
     * The base exit runs after the ad closes, or right away when tryShow returns false.
     */
    @Override
    protected void exitActivity() {
        AnalyticsTracker.logFeedbackDialog();
        viewModel.release();
        final String permission = ActionKeys.SPEED_TEST;
        if(!PlacementAdHelper.tryShow(this, permission, new PlacementAdHelper.ShowCallback(permission) {
            @Override
            public void onResult(final PlacementAd ad, final String permission, final String action) {
                super.onResult(ad, permission, action);
                SpeedTestActivity.super.exitActivity();
            }
        })){
            super.exitActivity();
        }
    }

    @Override
    public void onTestFinished() {
        stopSpinAnimation();
        speedTestBinding.resultCircle.setVisibility(View.VISIBLE);
        // The callback is set before the animation starts, so the result panel appears only after
        // the circle animation finishes.
        speedTestBinding.resultCircle.setAnimationCallback(new ResultCircleAnimationView.AnimationCallback() {
            @Override
            public void onFinished() {
                speedTestBinding.resultPanel.setVisibility(View.VISIBLE);
            }
        });
        // Starting through post defers the animation to a later pass of the main loop, after the
        // circle's change to visible has been handled.
        speedTestBinding.resultCircle.post(new Runnable() {
            @Override
            public void run() {
                speedTestBinding.resultCircle.startAnimation();
            }
        });
    }

    private void startSpinAnimation() {
        if (spinning) return;
        spinning = true;
        float fromX;
        float toX;
        // The travel is mirrored for right-to-left locales. In a left-to-right locale, take a 1080
        // px wide screen where 148 dp converts to 444 px, so the starting translation is -444 px.
        // The animation then runs from a delta of 0 to 1080 + 444 = 1524 px.
        if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            fromX = speedTestBinding.spinner.getTranslationX();
            toX = - (DensityUtils.getScreenWidth() + speedTestBinding.spinner.getTranslationX());
        }else {
            fromX = 0;
            final float width = DensityUtils.getScreenWidth();
            toX = width + Math.abs(speedTestBinding.spinner.getTranslationX());
        }
        final TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0.f, 0.f);
        // Each pass takes 1500 ms and then plays backwards, with no end until stopSpinAnimation
        // clears it. setFillAfter keeps the last drawn position.
        animation.setDuration(1500);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // A repeat that arrives after spinning was cleared cancels the animation instead
                // of rotating the spinner.
                if (!spinning) {
                    animation.cancel();
                    return;
                }
                rotationCount++;
                float rotation;
                if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
                    // In right-to-left locales, counting starts from the 180 degrees set in
                    // initSpinnerPosition. The first reversal therefore gives 360 degrees there
                    // and 180 degrees in left-to-right locales; each later reversal adds another
                    // half turn.
                    rotation = 180 + rotationCount * 180;
                }else {
                    rotation = rotationCount * 180;
                }
                speedTestBinding.spinner.setRotation(rotation);
            }
        });
        speedTestBinding.spinner.startAnimation(animation);
    }

    private void initSpinnerPosition(){
        if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            // The spinner starts 148 dp to the right in right-to-left locales and 148 dp to the
            // left otherwise. The extra 180-degree turn mirrors it for the right-to-left case.
            speedTestBinding.spinner.setTranslationX(DensityUtils.dpToPx(148));
            speedTestBinding.spinner.setRotation(180);
        }else {
            speedTestBinding.spinner.setTranslationX(DensityUtils.dpToPx(-148));
        }
    }

    private void stopSpinAnimation() {
        spinning = false;
        // Clearing the animation stops the endless repeat; the view is then hidden.
        speedTestBinding.spinner.clearAnimation();
        speedTestBinding.spinner.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // speedTestBinding and the view model listener are set only in onDataReady, so cleanup is
        // skipped while dataLoaded is false.
        if(!dataLoaded) return;
        viewModel.release();
        stopSpinAnimation();
    }
}
