/*
 * Gives callers the splash progress bar and loading text to drive themselves.
 * ActivitySplashBindingImpl casts them from mapped slots 1 and 2 and passes them into this
 * constructor.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the splash progress bar and the loading text. The layout has no variables.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView tvLoading;

    /**
     * The parameter order matches the Impl's casts, slot 1 then slot 2.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.TextView tvLoading
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvLoading = tvLoading;
    }
}
