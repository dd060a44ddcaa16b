/*
 * Runs the boost screen. onDataReady wires two view-model streams: apps feeds the passing icons,
 * and boostedPercent starts a single count-up; then it asks the model to start. When the count-up
 * ends, the boost is recorded through the view model, the result screen opens with the percent,
 * and this screen closes. onDestroy stops the animations and cancels the count-up without its end
 * step.
 */
package com.rennoren.cleaner.security.booster.boost.module.phone_boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityPhoneBoostBinding;

/**
 * Phone boost screen. While the view model stops the background apps, their icons pass by and the
 * vacuum animation runs; the percentage then counts up to the boosted value, and result 1001 opens
 * with it.
 */
public class PhoneBoostActivity extends BaseActivity<PhoneBoostVM> {

    /**
     * The count from 0 to the boosted percent always takes this long. For example, 60% climbs
     * about 20 points per second.
     */
    private static final long COUNT_DURATION = 3000L;

    private ActivityPhoneBoostBinding boostBinding;
    private ValueAnimator animator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_boost;
    }

    @Override
    protected Class<PhoneBoostVM> getViewModelClass() {
        return PhoneBoostVM.class;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    @Override
    protected void onDataReady(Bundle data) {
        setTitleRes(R.string.phone_boost_title);
        boostBinding = getBinding(ActivityPhoneBoostBinding.class);
        // Starts the text at 0%, so the count-up continues from what is already shown.
        boostBinding.tvPercent.setText(getString(R.string.def_percent, 0));
        boostBinding.vacuumView.start();
        viewModel.apps.observe(this, list -> boostBinding.scanIcons.start(list));
        viewModel.boostedPercent.observe(this, this::countUp);
        viewModel.startBoost();
    }

    private void countUp(int percent) {
        // Later boostedPercent values are ignored once an animator exists. This way a second
        // emission cannot start a second count or open a second result screen.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofInt(0, percent);
        animator.setDuration(COUNT_DURATION);
        animator.addUpdateListener(a -> boostBinding.tvPercent.setText(
                getString(R.string.def_percent, (Integer) a.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishBoost(percent);
            }
        });
        animator.start();
    }

    private void finishBoost(int percent) {
        // If the user has already left (finishing but not yet destroyed), the boost is not
        // recorded and no result opens.
        if (isFinishing()) {
            return;
        }
        viewModel.finishBoost();
        ActivityNavigator.navigateToResult(this, 1001, percent, true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving early (back) records no boost and opens no result.
        if (animator != null) {
            // Listeners go first because cancel() also reports the animation's end, which would
            // otherwise run finishBoost.
            animator.removeAllListeners();
            animator.cancel();
        }
        if (boostBinding != null) {
            boostBinding.vacuumView.stop();
            boostBinding.scanIcons.stop();
        }
    }
}
