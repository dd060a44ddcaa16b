/*
 * Holds the four views of the result screen's end-state layout: the root ConstraintLayout, the
 * animation view, the info block and the ad container. Each is passed in once by the subclass
 * constructor. There is no bound variable, so these fields are the type's whole surface.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.views.ResultCircleAnimationView;

/**
 * The result screen's end state (the animation moved up, the ad revealed below it); the result
 * screen reads its constraints. No variables.
 */
public abstract class ActivityResultAnimationBinding extends ViewDataBinding {
    /**
     * Also the layout's root view; the subclass takes it from index 0 of the mapped views.
     */
    @NonNull
    public final ConstraintLayout resultRoot;
    @NonNull
    public final ResultCircleAnimationView animationView;
    @NonNull
    public final LinearLayout resultInfo;
    @NonNull
    public final RelativeLayout adContainer;

    protected ActivityResultAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout resultRoot, ResultCircleAnimationView animationView, LinearLayout resultInfo,
            RelativeLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultRoot = resultRoot;
        this.animationView = animationView;
        this.resultInfo = resultInfo;
        this.adContainer = adContainer;
    }
}
