/*
 * Declares the 25 views of the onboarding scan layout as public fields, for code that drives them
 * directly. ActivitySplashScanBindingImpl supplies them in constructor order from the slots it
 * maps.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The onboarding scan: the scan area (pulsing dots, shimmer, floating and flying icons) and the
 * result area with the memory in use and the two buttons. Nothing is bound; the views are found by
 * id.
 */
public abstract class ActivitySplashScanBinding extends ViewDataBinding {
    /**
     * Comes from slot 0, the root of the mapped tree, which is also the view linked to this
     * binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * scanLayout is slot 1 and iconContainer is slot 2; both are FrameLayouts, so their children
     * are positioned by frame rules.
     */
    @NonNull
    public final android.widget.FrameLayout scanLayout;
    @NonNull
    public final android.widget.FrameLayout iconContainer;
    /**
     * The five pulse dots are typed as plain View, so callers get only the View API on them. They
     * fill slots 3 to 7 in numeric order.
     */
    @NonNull
    public final android.view.View pulseDot1;
    @NonNull
    public final android.view.View pulseDot2;
    @NonNull
    public final android.view.View pulseDot3;
    @NonNull
    public final android.view.View pulseDot4;
    @NonNull
    public final android.view.View pulseDot5;
    /**
     * The shimmer views are plain Views too, in slots 8 and 9.
     */
    @NonNull
    public final android.view.View shimmerView1;
    @NonNull
    public final android.view.View shimmerView2;
    /**
     * The float icons are ImageViews in slots 10 to 12, so their images can be set directly.
     */
    @NonNull
    public final android.widget.ImageView floatIcon1;
    @NonNull
    public final android.widget.ImageView floatIcon2;
    @NonNull
    public final android.widget.ImageView floatIcon3;
    /**
     * Seven fly icons fill slots 13 to 19, in numeric order.
     */
    @NonNull
    public final android.widget.ImageView flyIcon1;
    @NonNull
    public final android.widget.ImageView flyIcon2;
    @NonNull
    public final android.widget.ImageView flyIcon3;
    @NonNull
    public final android.widget.ImageView flyIcon4;
    @NonNull
    public final android.widget.ImageView flyIcon5;
    @NonNull
    public final android.widget.ImageView flyIcon6;
    @NonNull
    public final android.widget.ImageView flyIcon7;
    /**
     * The result area takes slot 20, and the memory texts and buttons follow in slots 21 to 24.
     */
    @NonNull
    public final android.widget.LinearLayout resultLayout;
    /**
     * Slots 21 and 22, both TextViews, set separately by callers.
     */
    @NonNull
    public final android.widget.TextView memorySizeText;
    @NonNull
    public final android.widget.TextView memoryUnitText;
    /**
     * Both buttons are TextViews, not Buttons, so callers attach click listeners to them as to any
     * View.
     */
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.TextView restartButton;

    /**
     * The parameter order must match the Impl's slot casts one for one. Inserting a view means
     * renumbering sViewsWithIds, the casts and the mapBindings count together.
     */
    protected ActivitySplashScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.FrameLayout scanLayout
        , android.widget.FrameLayout iconContainer
        , android.view.View pulseDot1
        , android.view.View pulseDot2
        , android.view.View pulseDot3
        , android.view.View pulseDot4
        , android.view.View pulseDot5
        , android.view.View shimmerView1
        , android.view.View shimmerView2
        , android.widget.ImageView floatIcon1
        , android.widget.ImageView floatIcon2
        , android.widget.ImageView floatIcon3
        , android.widget.ImageView flyIcon1
        , android.widget.ImageView flyIcon2
        , android.widget.ImageView flyIcon3
        , android.widget.ImageView flyIcon4
        , android.widget.ImageView flyIcon5
        , android.widget.ImageView flyIcon6
        , android.widget.ImageView flyIcon7
        , android.widget.LinearLayout resultLayout
        , android.widget.TextView memorySizeText
        , android.widget.TextView memoryUnitText
        , android.widget.TextView actionButton
        , android.widget.TextView restartButton
        ) {
        // The Impl passes zero local fields, since the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.scanLayout = scanLayout;
        this.iconContainer = iconContainer;
        this.pulseDot1 = pulseDot1;
        this.pulseDot2 = pulseDot2;
        this.pulseDot3 = pulseDot3;
        this.pulseDot4 = pulseDot4;
        this.pulseDot5 = pulseDot5;
        this.shimmerView1 = shimmerView1;
        this.shimmerView2 = shimmerView2;
        this.floatIcon1 = floatIcon1;
        this.floatIcon2 = floatIcon2;
        this.floatIcon3 = floatIcon3;
        this.flyIcon1 = flyIcon1;
        this.flyIcon2 = flyIcon2;
        this.flyIcon3 = flyIcon3;
        this.flyIcon4 = flyIcon4;
        this.flyIcon5 = flyIcon5;
        this.flyIcon6 = flyIcon6;
        this.flyIcon7 = flyIcon7;
        this.resultLayout = resultLayout;
        this.memorySizeText = memorySizeText;
        this.memoryUnitText = memoryUnitText;
        this.actionButton = actionButton;
        this.restartButton = restartButton;
    }
}
