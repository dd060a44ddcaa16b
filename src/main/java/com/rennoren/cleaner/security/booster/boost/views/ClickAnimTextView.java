/*
 * A text view that plays a press animation before each click and ignores taps within one second of
 * the last accepted one. setOnClickListener wraps the given listener so that performAnimClick
 * starts the AnimatorHelper click animation and calls the listener when the animation ends,
 * provided the window has focus then. onDetachedFromWindow cancels any running animation.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rennoren.cleaner.security.booster.boost.tools.AnimatorHelper;

public class ClickAnimTextView extends AppCompatTextView {

    private long lastClickTime = 0;
    private final AnimatorHelper animHelper = new AnimatorHelper();

    // clicks are only forwarded while the window has focus
    private boolean windowFocused;

    public ClickAnimTextView(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The one-second window counts from the last accepted tap. For example, taps at 0, 800 and
     * 1200 ms deliver the first and the third. With a null listener only the animation plays.
     */
    private void performAnimClick(@Nullable final OnClickListener listener, final View v) {
        if ((System.currentTimeMillis()
                - lastClickTime) > 1000) {
            lastClickTime = System.currentTimeMillis();
            animHelper.playClick(ClickAnimTextView.this, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (windowFocused && listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animHelper.cancel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused = hasWindowFocus;
    }

    /**
     * Every listener is wrapped, null included, so the view stays clickable and still animates
     * when no listener is set.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(v -> performAnimClick(l, v));
    }
}
