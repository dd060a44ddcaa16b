/*
 * Shows the splash scan screen: a group of looping ambient animations plus a timed series of icons
 * flying up, then a swap from the scan layout to the result layout. onDataReady does the setup. It
 * picks the flow from the remote priority, binds the views, posts the animation start until after
 * layout, fills in the memory figure and attaches the two button listeners. The two listeners read
 * useNewFlow and finish this activity. onDestroy cancels both animator sets so that no callback
 * touches views after the activity is gone.
 */
package com.rennoren.cleaner.security.booster.boost.module.start_up;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivitySplashScanBinding;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;

import java.util.Random;

// 启动后首屏扫描页。
public class SplashScanActivity extends BaseActivity {
    /**
     * Set once in onDataReady through getBinding. startAnimations, showMemoryUsage and the
     * animator builders all read views through it, so none of them may run before that assignment.
     */
    private ActivitySplashScanBinding binding;
    // 循环播放的常驻动画。
    private AnimatorSet ambientAnimators;
    // 依次播放的入场动画，结束后切换到结果视图。
    private AnimatorSet entranceAnimators;
    /**
     * Created in onDataReady before the posted startAnimations runs. The pulse animators draw
     * their targets and durations from it.
     */
    private Random random;
    // 本页走哪条流程，由 loadFlowConfig 决定。
    boolean useNewFlow = true;

    // 模式 2 固定为 false，模式 3 由 PermissionUtils 判断，其余为 true。
    private void loadFlowConfig() {
        int priority = RemoteConfig.getInstance().getPriority();
        if (priority == 2) {
            useNewFlow = false;
        } else if (priority == 3) {
            // Checked only once, when onDataReady runs. A permission granted later does not change
            // the flow or the button text on this screen.
            useNewFlow = PermissionUtils.hasRequiredPermissions();
        } else {
            useNewFlow = true;
        }
    }

    /**
     * 创建常驻动画
     *
     * @param view 目标视图
     * @return {@link AnimatorSet}
     */
    private AnimatorSet createPulseAnimator(View view) {
        AnimatorSet pulseAnimatorSet = new AnimatorSet();
        // ObjectAnimator动画属性更新，动态改变被作用对象的属性值
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.2f + random.nextInt(4) / 10f);
        // REVERSE together with INFINITE makes the value swing back and forth with no end. The set
        // that holds these animators therefore never finishes by itself.
        animatorAlpha.setRepeatMode(ValueAnimator.REVERSE);
        animatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
        // nextInt(2) gives 0 or 1, so the target scale is 0.9 or 1.0. A 1.0 leaves that axis
        // still. X and Y are drawn separately, so a dot may shrink on only one axis.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f + random.nextInt(2) / 10f);
        animatorScaleX.setRepeatMode(ValueAnimator.REVERSE);
        animatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f + random.nextInt(2) / 10f);
        animatorScaleY.setRepeatMode(ValueAnimator.REVERSE);
        animatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        // 时长在 800~1199ms 之间随机。
        pulseAnimatorSet.setDuration(800 + random.nextInt(400));
        pulseAnimatorSet.playTogether(animatorAlpha, animatorScaleX, animatorScaleY);
        return pulseAnimatorSet;
    }

    /**
     * 创建首屏入场动画
     *
     * @param view  目标视图
     * @param delay 延迟出现时间
     * @return 动画集
     */
    private AnimatorSet createEntranceAnimator(View view, long delay) {
        AnimatorSet entranceAnimatorSet = new AnimatorSet();
        // X 轴移到 iconContainer 的水平中心。
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", 0, binding.iconContainer.getWidth() / 2f - view.getWidth() / 2f - view.getX());
        animatorX.setDuration(1400);
        // Y 轴向上移出顶部。
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getY() - view.getHeight());
        animatorY.setDuration(2200);
        // Visibility is tied to the Y animator because at 2200 ms it is the longest of the three.
        // The icon stays hidden during its start delay and vanishes only once it has fully left.
        animatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.6f, 1);
        alphaAnimator.setDuration(600);
        // 把独立动画集合并到主集
        entranceAnimatorSet.playTogether(animatorX, animatorY, alphaAnimator);
        // 延迟 delay 毫秒后开始
        entranceAnimatorSet.setStartDelay(delay);
        return entranceAnimatorSet;
    }

    /**
     * 创建首屏浮动效果动画
     *
     * @param view  目标视图
     * @param delay 延迟出现时间
     * @return 动画集
     */
    private AnimatorSet createFloatAnimator(View view, long delay) {
        AnimatorSet entranceAnimatorSet = new AnimatorSet();
        // Same target as the entrance X move but halved, so the floating icons drift only halfway
        // toward the centre.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", 0, (
                binding.iconContainer.getWidth() / 2f - view.getWidth() / 2f - view.getX()
        ) / 2);
        animatorX.setDuration(1600);
        // With no repeat mode set, each cycle restarts from 0 and the icon jumps back, which gives
        // a looping upward drift.
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getY() - view.getHeight());
        animatorY.setDuration(1600);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.6f, 1);
        alphaAnimator.setDuration(400);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        entranceAnimatorSet.playTogether(animatorX, animatorY, alphaAnimator);
        entranceAnimatorSet.setStartDelay(delay);
        return entranceAnimatorSet;
    }

    /**
     * 启动页面上的全部动画
     */
    private void startAnimations() {
        // 把所有 ambient 动画集中启动
        ambientAnimators = new AnimatorSet();
        // Every child repeats forever, so this set only stops when cancelled, either when the
        // entrance ends or in onDestroy.
        ambientAnimators.playTogether(
                createPulseAnimator(binding.pulseDot1),
                createPulseAnimator(binding.pulseDot2),
                createPulseAnimator(binding.pulseDot3),
                createPulseAnimator(binding.pulseDot4),
                createPulseAnimator(binding.pulseDot5),
                createShimmerAnimator(),
                createFloatAnimator(binding.floatIcon1, 0),
                createFloatAnimator(binding.floatIcon2, 200),
                createFloatAnimator(binding.floatIcon3, 500)
        );
        ambientAnimators.start();
        // 入场动画结束后隐藏扫描区域、显示结果区域
        entranceAnimators = new AnimatorSet();
        // 各图标按不同延迟依次开始。
        entranceAnimators.playTogether(
                createEntranceAnimator(binding.flyIcon1, 0),
                createEntranceAnimator(binding.flyIcon2, 1000),
                createEntranceAnimator(binding.flyIcon3, 1600),
                createEntranceAnimator(binding.flyIcon4, 2100),
                createEntranceAnimator(binding.flyIcon5, 2600),
                createEntranceAnimator(binding.flyIcon6, 3100),
                createEntranceAnimator(binding.flyIcon7, 3600)
        );
        // The whole set ends when its last child does: the seventh icon starts after 3600 ms and
        // runs 2200 ms, so the layout swap happens about 5800 ms after start.
        entranceAnimators.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Needed because the ambient set has no natural end. Without this it would keep
                // animating hidden views after the swap.
                ambientAnimators.cancel();
                binding.scanLayout.setVisibility(View.INVISIBLE);
                binding.scanLayout.requestLayout();

                binding.resultLayout.setVisibility(View.VISIBLE);
                binding.resultLayout.requestLayout();
            }
        });
        entranceAnimators.start();
    }

    // 两个 shimmer 视图的来回平移，以及第一个视图的缩放。
    private AnimatorSet createShimmerAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The shimmer translation swings between +16 dp and -16 dp. No duration is set on this
        // set, so each child keeps its own timing: 1600 ms for the swing and 200 ms for the small
        // scale pulse.
        ObjectAnimator shimmerTranslateA = ObjectAnimator.ofFloat(binding.shimmerView1, "translationX",
                DensityUtils.dpToPx(16f), -DensityUtils.dpToPx(16f));
        shimmerTranslateA.setDuration(1600);
        shimmerTranslateA.setRepeatMode(ValueAnimator.REVERSE);
        shimmerTranslateA.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator shimmerScaleA = ObjectAnimator.ofFloat(binding.shimmerView1, "scaleX", 1f, 1.04f);
        shimmerScaleA.setDuration(200);
        shimmerScaleA.setRepeatMode(ValueAnimator.REVERSE);
        shimmerScaleA.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator shimmerScaleB = ObjectAnimator.ofFloat(binding.shimmerView1, "scaleY", 1f, 1.04f);
        shimmerScaleB.setDuration(200);
        shimmerScaleB.setRepeatMode(ValueAnimator.REVERSE);
        shimmerScaleB.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator shimmerTranslateB = ObjectAnimator.ofFloat(binding.shimmerView2, "translationX",
                DensityUtils.dpToPx(16f), -DensityUtils.dpToPx(16f));
        shimmerTranslateB.setDuration(1600);
        shimmerTranslateB.setRepeatMode(ValueAnimator.REVERSE);
        shimmerTranslateB.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.playTogether(shimmerTranslateA, shimmerScaleA, shimmerScaleB, shimmerTranslateB);
        return animatorSet;
    }

    /**
     * 展示当前的内存情况
     */
    public void showMemoryUsage(Context context) {
        // Writes through binding, so it must be called after onDataReady has assigned binding.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // 内存情况
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // 展示值为实际占用的 80% 再加上固定偏移。
        String memoryText = Formatter.formatFileSize(context, (long) (
                (memoryInfo.totalMem - memoryInfo.availMem) * 0.8f + 9.737418E08f));
        // formatFileSize returns text such as "3.21 GB". Cutting the last three characters leaves
        // "3.21", and the last two give "GB". The split assumes a one-character separator followed
        // by a two-letter unit.
        binding.memorySizeText.setText(memoryText.substring(0, memoryText.length() - 3));
        String unitText = memoryText.substring(memoryText.length() - 2, memoryText.length());
        binding.memoryUnitText.setText(unitText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ambientAnimators != null) {
            ambientAnimators.cancel();
        }
        if (entranceAnimators != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd.
            // Otherwise that callback would cancel the ambient set and swap layouts while the
            // activity is being destroyed.
            entranceAnimators.removeAllListeners();
            entranceAnimators.cancel();
        }
    }

    /**
     * 初始化页面
     */
    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        // 保持状态栏颜色一致
        setSystemBarStyle(R.color.color_background, true);
        random = new Random();
        // flow mode = 2 走 B，flow mode = 3 时由 PermissionUtils 决定。
        loadFlowConfig();
        // Must come before the posted start, showMemoryUsage and the button setup, which all go
        // through binding.
        binding = (ActivitySplashScanBinding) getBinding(ActivitySplashScanBinding.class);
        // Posting defers the animation start until the root has been laid out. Without it
        // getWidth, getX and getY return 0 and the fly targets would be wrong.
        binding.rootLayout.post(this::startAnimations);
        showMemoryUsage(this);
        // Relies on loadFlowConfig having run above; otherwise the label could disagree with the
        // flow the scan listener opens.
        binding.actionButton.setText(useNewFlow ? R.string.start_properties : R.string.login);
        binding.actionButton.setOnClickListener(new ScanButtonClickListener(this));
        binding.restartButton.setOnClickListener(new RestartClickListener(this));
        AnalyticsTracker.logStartedSession();
    }

    // 禁用返回键。
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_scan;
    }

    @Override
    protected Class getViewModelClass() {
        // No view model class is supplied; this goes together with usesViewModelBinding returning
        // false.
        return null;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }
}
