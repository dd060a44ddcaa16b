/*
 * Draws a circular storage gauge: a full track ring plus a progress arc from the top whose sweep
 * is the used share of storage times 360 degrees. updateProgress reads storage sizes, picks the
 * arc color and starts a one-second decelerating animation. ProgressAnimation moves currentAngle
 * and posts the matching percentage text to percentStr on every frame. The first call animates
 * from empty to the measured value, later calls animate from the last value to the new one, and
 * calls made while an animation is running are ignored.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.StorageUtil;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

/**
 * 一个没有显示内容的环形进度条,简单实现
 * 添加了一个LiveData<String>，里面存放着需要展示的百分比数字
 */
public class SimpleCircleProgress extends View implements Animation.AnimationListener {
    private final RectF arcBounds = new RectF();
    private final Paint bgPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private float currentAngle;//当前角度

    /**
     * While true, ProgressAnimation grows the arc from 0 to fromAngle; afterwards it moves from
     * fromAngle by angleDelta.
     */
    private boolean firstRun = true;//第一次运行动画
    private boolean animating = false;
    private float strokeWidth;
    private float fromFraction;
    private float toFraction;
    private float fromAngle;
    private float toAngle;
    private float angleDelta;
    private float fractionDelta;
    private ProgressAnimation animation;

    private final MutableLiveData<String> percentStr = new MutableLiveData<String>("0");//要展示的百分比

    public SimpleCircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        strokeWidth = DensityUtils.dpToPx(14);

        bgPaint.setColor(getResources().getColor(R.color.color_theme_track));
        progressPaint.setColor(getResources().getColor(R.color.color_theme));

        configurePaints(bgPaint, progressPaint);

        animation = new ProgressAnimation();
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
        animation.setAnimationListener(this);
    }

    private void configurePaints(Paint... paints) {
        for (Paint paint : paints) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // firstRun and animating are cleared 100 ms after the animation ends, so updateProgress
        // still ignores calls during that gap.
        TaskScheduler.getInstance().postDelayed(() -> finishAnimation(), 100);
    }

    private void finishAnimation() {
        firstRun = false;
        animating = false;
        // A zero target keeps the previous start values; after the first run toAngle and
        // toFraction are still 0, so the start keeps the first measured value.
        if (!(toAngle == 0 || toFraction == 0)) {
            fromAngle = toAngle;
            fromFraction = toFraction;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public MutableLiveData<String> getPercentStr() {
        return percentStr;
    }

    /**
     *  本方法只负责更新已用空间的百分比值，并触发播放进度条变化的动画
     * */
    public void updateProgress() {
        if (animating) return;
        final long totalValue = StorageUtil.getTotalSize();
        final long usedSpace = totalValue - StorageUtil.getAvailableSize();
        // Used share of total storage: 48 GB used of 64 GB gives 0.75 and a 270 degree sweep.
        float fraction = (float)usedSpace / totalValue;
        // With the remote flag on, the arc switches to the danger color at 80% used; otherwise it
        // is danger from 90%, yellow from 70% and the theme color below that.
        if (RemoteConfig.getInstance().isPreloadEnabled()) {
            if (fraction >= 0.8) {
                progressPaint.setColor(getResources().getColor(R.color.color_theme_danger));
            } else {
                progressPaint.setColor(getResources().getColor(R.color.color_theme));
            }
        } else {
            if (fraction >= 0.9) {
                progressPaint.setColor(getResources().getColor(R.color.color_theme_danger));
            } else if (fraction >= 0.7) {
                progressPaint.setColor(getResources().getColor(R.color.yellow));
            } else {
                progressPaint.setColor(getResources().getColor(R.color.color_theme));
            }
        }

        final float currentAngle = (float) (360.0f * fraction);
        if (firstRun) {
            fromFraction = (float) fraction;
            fromAngle = currentAngle;
            startAnimation(animation);
            animating = true;
        } else if (fraction != fromFraction) {
            toFraction = (float) fraction;
            toAngle = currentAngle;
            fractionDelta = toFraction - fromFraction;
            angleDelta = toAngle - fromAngle;
            startAnimation(animation);
            animating = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 0, 360, false, bgPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise by currentAngle.
        canvas.drawArc(arcBounds, -90, currentAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // Bounds are inset by half the stroke so the whole ring stays inside the view; the box is
        // a square sized from the measured width only.
        arcBounds.left = 0 + strokeWidth / 2;
        arcBounds.top = 0 + strokeWidth / 2;
        arcBounds.right = w - strokeWidth / 2;
        arcBounds.bottom = w - strokeWidth / 2;
    }

    public class ProgressAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            if (!firstRun) {
                currentAngle = fromAngle + (interpolatedTime * angleDelta);
                // The text is the rounded start plus the rounded interpolated change: going from
                // 0.5 to 0.6, at interpolatedTime 0.5 this posts 50 + 5 = "55".
                percentStr.postValue("" + (Math.round(fromFraction * 1.0 * 100.0) + (Math.round(interpolatedTime * fractionDelta * 100))));
            } else {
                currentAngle = interpolatedTime * fromAngle;
                // postValue delivers the text to observers on the main thread; on the first run
                // with fraction 0.75, at interpolatedTime 0.5 it posts "38".
                percentStr.postValue( "" + (Math.round(interpolatedTime * fromFraction * 100)));
            }
            postInvalidate();
        }
    }
}
