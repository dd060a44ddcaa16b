package com.rennoren.cleaner.security.booster.boost.tools;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The press animation of the click-animated views: a short shrink and spring back.
 */
public class AnimatorHelper {
    private AnimatorSet current;

    /**
     * Scales the view to 90 % and back in 200 ms, then calls the listener's onAnimationEnd. A
     * click animation still running is cancelled first.
     */
    public void playClick(View view, AnimatorListenerAdapter listener) {
        cancel();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 1f));
        set.setDuration(200);
        if (listener != null) {
            set.addListener(listener);
        }
        current = set;
        set.start();
    }

    public void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
