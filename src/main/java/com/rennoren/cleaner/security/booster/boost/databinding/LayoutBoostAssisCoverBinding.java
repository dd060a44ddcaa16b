/*
 * Exposes the six views of the cover shown while apps are being stopped, as public final fields.
 * The subclass passes them in once, and the showing code updates them directly.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The cover of the battery saver's cover mode (BoostAssisCoverView): the app being stopped, the count and the ring. No variables.
 */
public abstract class LayoutBoostAssisCoverBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAppIcon;
    @NonNull
    public final android.widget.TextView tvAppName;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView tvDone;
    @NonNull
    public final android.widget.TextView tvProgress;
    @NonNull
    public final android.widget.ImageView ivScanRing;

    /**
     * Views arrive in the field order and are stored as given; the implementation passes 0 for
     * _localFieldCount because it observes nothing.
     */
    protected LayoutBoostAssisCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAppIcon
        , android.widget.TextView tvAppName
        , android.widget.ImageView ivBack
        , android.widget.TextView tvDone
        , android.widget.TextView tvProgress
        , android.widget.ImageView ivScanRing
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
        this.ivBack = ivBack;
        this.tvDone = tvDone;
        this.tvProgress = tvProgress;
        this.ivScanRing = ivScanRing;
    }
}
