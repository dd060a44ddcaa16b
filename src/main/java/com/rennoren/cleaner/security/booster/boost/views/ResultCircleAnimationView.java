/*
 * Plays a two-phase success animation on a filled disc: a white inner disc shrinks away to reveal
 * the success-colored circle, then a white check mark is stroked in from its left end. onMeasure
 * derives the center, radius and check path, and onDraw reads them. startAnimation runs the shrink
 * animator, whose end starts the grow animator, whose end calls the registered callback. The
 * animators pass state to onDraw only through circleScale and checkProgress, each followed by
 * postInvalidate, so the view must already be measured for the animation to show.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;

/**
 * 内圆先缩小消失，随后逐段画出对勾的动画控件
 */
public class ResultCircleAnimationView extends View {

    private int centerX;
    private int centerY;
    private float radius;
    private ValueAnimator shrinkAnimator;
    /**
     * Starts at 0, so before startAnimation the inner white disc has zero radius and onDraw
     * already takes the check branch with progress 0.
     */
    private float circleScale = 0;
    private ValueAnimator growAnimator;
    private float checkProgress;
    private Paint circlePaint;
    private Paint innerPaint;

    public interface AnimationCallback {
        void onFinished();
    }

    private AnimationCallback callback;

    private final Path checkPath = new Path();
    private final Path segmentPath = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    private Paint checkPaint;

    public ResultCircleAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultCircleAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAnimators();
    }

    /**
     * Builds the three paints and chains the animators: shrink waits 500 ms and runs 600 ms, then
     * grow waits 200 ms and runs 500 ms, so the callback fires about 1.8 s after startAnimation.
     */
    private void setupAnimators() {
        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.color_success));

        innerPaint = new Paint();
        innerPaint.setColor(getResources().getColor(R.color.white));

        checkPaint = new Paint();
        checkPaint.setColor(getResources().getColor(R.color.white));
        checkPaint.setAntiAlias(true);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
        checkPaint.setStrokeWidth(DensityUtils.dpToPx(8));

        shrinkAnimator = ValueAnimator.ofFloat(1, 0);
        shrinkAnimator.setDuration(600);
        shrinkAnimator.setStartDelay(500);
        shrinkAnimator.setInterpolator(new AccelerateInterpolator());
        shrinkAnimator.addUpdateListener(this::onShrinkUpdate);
        shrinkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting the grow animator only from here keeps the check from advancing until
                // the inner disc is fully gone.
                growAnimator.start();
            }
        });

        growAnimator = ValueAnimator.ofFloat(0, 1);
        growAnimator.setStartDelay(200);
        growAnimator.setDuration(500);
        growAnimator.setInterpolator(new DecelerateInterpolator());
        growAnimator.addUpdateListener(this::onGrowUpdate);
        growAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    private void onShrinkUpdate(ValueAnimator animation) {
        circleScale = (float) animation.getAnimatedValue();
        postInvalidate();
    }

    private void onGrowUpdate(ValueAnimator animation) {
        checkProgress = (float) animation.getAnimatedValue();
        postInvalidate();
    }

    public void startAnimation() {
        // A GONE view starts nothing, so in that case the callback is never called.
        if (getVisibility() == GONE) return;
        shrinkAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // The inner disc is 5 px smaller than the outer one, leaving a success-colored ring while
        // it shrinks; with radius 100 and scale 0.5 it is drawn at 47.5.
        canvas.drawCircle(centerX, centerY, (radius - 5) * circleScale, innerPaint);
        // ofFloat(1, 0) ends at exactly 0, so the check stroke can only grow once the shrink has
        // completed.
        if (circleScale == 0) {
            // Takes the first checkProgress share of the path length, so the stroke grows from the
            // left end through the corner to the right end.
            pathMeasure.getSegment(0, pathMeasure.getLength() * checkProgress, segmentPath, true);
            canvas.drawPath(segmentPath, checkPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        centerX = width / 2;
        centerY = height / 2;
        radius = Math.min(width, height) / 2f;

        checkPath.reset();
        // Check points relative to the radius r: start at (-0.35r, -0.05r), corner at (-0.1r,
        // +0.2r), end at (+0.35r, -0.25r); with r = 100 and center (100, 100) these are (65, 95),
        // (90, 120) and (135, 75).
        checkPath.moveTo(centerX - 0.35f * radius, centerY - 0.05f * radius);
        checkPath.lineTo(centerX - 0.1f * radius, centerY + 0.20f * radius);
        checkPath.lineTo(centerX - 0.65f * radius + radius, centerY + -0.25f * radius);

        // The measure is rebuilt after each reset so its length matches the current size.
        pathMeasure.setPath(checkPath, false);
    }

    public void setAnimationCallback(AnimationCallback callback) {
        this.callback = callback;
    }
}
