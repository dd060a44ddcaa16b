/*
 * Exposes the seven views of the floating permission guide as public final fields. The
 * implementing subclass fills them once from its slot array, and callers then change them
 * directly. Nothing here tracks data.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The floating permission guide (BoostOverlayView): texts, the moving hand and the close button. No variables.
 */
public abstract class LayoutAssisPmsGuideBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView arrow;
    /**
     * Typed as a plain View, so callers can only use View methods on it without casting.
     */
    @NonNull
    public final android.view.View bg;
    /**
     * Also a plain View, which is enough for setting a click listener.
     */
    @NonNull
    public final android.view.View close;
    @NonNull
    public final android.widget.ImageView ivIconHand;
    @NonNull
    public final android.widget.TextView tvAppName;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Parameters arrive in the field order and are stored unchanged; _localFieldCount goes to the
     * superclass, and the implementation passes 0.
     */
    protected LayoutAssisPmsGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView arrow
        , android.view.View bg
        , android.view.View close
        , android.widget.ImageView ivIconHand
        , android.widget.TextView tvAppName
        , android.widget.TextView tvDescription
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.bg = bg;
        this.close = close;
        this.ivIconHand = ivIconHand;
        this.tvAppName = tvAppName;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
