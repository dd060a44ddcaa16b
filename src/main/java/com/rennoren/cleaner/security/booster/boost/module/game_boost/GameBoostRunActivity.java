/*
 * Plays a timed boost animation for one game and then launches it. A ValueAnimator counts from 0
 * to 100 over five to six seconds, and each tick posts the number as progress text. At 33, 66 and
 * 99 it stops one stage spinner and marks that stage done in GameBoostRunVM, whose observers keep
 * the spinners matching the stored stages when the screen is recreated. At 100, finishRun runs
 * half a second later, passes tableLive's table to recordRun and closes the screen.
 */
package com.rennoren.cleaner.security.booster.boost.module.game_boost;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityGbRunBinding;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import java.util.Random;

public class GameBoostRunActivity extends BaseActivity<GameBoostRunVM> {

    /**
     * Holds the game being boosted; onDataReady fills it from the saved-state bundle when there is
     * one, and finishRun reads it.
     */
    private final MutableLiveData<GameBoostTable> tableLive = new MutableLiveData<>();
    private ValueAnimator animator;
    private ActivityGbRunBinding binding9;

    public MutableLiveData<GameBoostTable> getTableLive() {
        return tableLive;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gb_run;
    }

    @Override
    protected int getVariableId() {
        return 11;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    @Override
    protected void onPrepare() {
        // Hands this activity to the layout binding as a variable.
        binding.setVariable(10, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the counter, so no further ticks touch the binding after destruction.
        if (animator != null)
            animator.cancel();
    }

    private RotateAnimation createSpinAnimation(long duration) {
        // One full turn around the view's centre per duration, repeated forever at constant speed.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    private void updateSpin(Boolean isDone, ImageView ivSpin) {
        // Stage flags start false, so observing them starts each stage spinner at 600 ms per turn;
        // true stops it.
        if (isDone) {
            ivSpin.clearAnimation();
        } else {
            ivSpin.startAnimation(createSpinAnimation(600));
        }
    }

    private void onStage33(Boolean isDone) {
        updateSpin(isDone, binding9.ivStage1);
    }

    private void onStage66(Boolean isDone) {
        updateSpin(isDone, binding9.ivStage2);
    }

    private void onStage99(Boolean isDone) {
        updateSpin(isDone, binding9.ivStage3);
    }

    private void finishRun() {
        // Records the run and launches the game before closing this screen.
        viewModel.recordRun(tableLive.getValue());
        finish();
    }

    @Override
    protected Class<GameBoostRunVM> getViewModelClass() {
        return GameBoostRunVM.class;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        setTitleRes(R.string.gb_title_main);
        if (savedInstanceState != null) {
            tableLive.postValue(savedInstanceState.<GameBoostTable>getParcelable(ExtraKeys.EXTRA_GAME_TABLE));
        }
        binding9 = getBinding(ActivityGbRunBinding.class);
        // The main spinner turns once every 800 ms until the screen closes.
        binding9.ivMainSpin.startAnimation(createSpinAnimation(800));
        viewModel.getStage33Done().observe(this, this::onStage33);
        viewModel.getStage66Done().observe(this, this::onStage66);
        viewModel.getStage99Done().observe(this, this::onStage99);
        startProgressAnimation();
        AnalyticsTracker.logShortcutAdded();
    }

    private void onAnimationTick(ValueAnimator animation) {
        // The int evaluator truncates, e.g. fraction 0.335 gives 33, so the same value can come on
        // several frames and a stage case may run more than once. 100 arrives only at fraction
        // 1.0, so finishRun is scheduled once.
        int value = (int) animation.getAnimatedValue();
        viewModel.getProgressText().postValue("" + value);
        switch (value) {
            case 33:
                binding9.ivStage1.clearAnimation();
                viewModel.getStage33Done().postValue(true);
                break;
            case 66:
                binding9.ivStage2.clearAnimation();
                viewModel.getStage66Done().postValue(true);
                break;
            case 99:
                binding9.ivStage3.clearAnimation();
                viewModel.getStage99Done().postValue(true);
                break;
            case 100:
                // After a 500 ms pause the run is recorded and the screen closes.
                handler.postDelayed(this::finishRun, 500);
                break;
        }
    }

    private void startProgressAnimation() {
        animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(this::onAnimationTick);
        // 5000 ms plus 0 to 999 ms, so one run lasts between 5.0 and 5.999 seconds after the 300
        // ms start delay.
        animator.setDuration(5000 + new Random().nextInt(1000));
        animator.setStartDelay(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds since resumeTime.
        AnalyticsTracker.logIdleTimer(
                (System.currentTimeMillis() - resumeTime) / 1000
        );
    }


}
