/*
 * An image view that plays a press animation before it delivers each click, and drops taps that
 * come within one second of the last accepted tap. setOnClickListener wraps the caller's listener
 * so that performAnimClick runs the AnimatorHelper click animation first. The listener is called
 * only when the animation ends while the window has focus. Detaching from the window cancels the
 * running animation.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rennoren.cleaner.security.booster.boost.tools.AnimatorHelper;

public class ClickAnimImageView extends AppCompatImageView {

    private long lastClickTime = 0;
    private final AnimatorHelper animHelper = new AnimatorHelper();
    // clicks are only forwarded while the window has focus
    private boolean windowFocused;

    public ClickAnimImageView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Allows one click per second. For example, a tap 1000 ms after an accepted tap at 0 is
     * dropped, because the gap must be greater than 1000. The time is taken when the tap is
     * accepted, not when the listener runs.
     */
    private void performAnimClick(@Nullable final View.OnClickListener listener, final View v) {
        if ((System.currentTimeMillis()
                - lastClickTime) > 1000) {
            lastClickTime = System.currentTimeMillis();
            animHelper.playClick(ClickAnimImageView.this, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Focus is checked when the animation ends, not at the tap, so a click whose
                    // window lost focus during the animation is dropped.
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
     * Lets callers set the focus flag directly, as well as through onWindowFocusChanged.
     */
    public void setHasWindowFocus(boolean hasWindowFocus) {
        windowFocused = hasWindowFocus;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(v -> performAnimClick(l, v));
    }
}
