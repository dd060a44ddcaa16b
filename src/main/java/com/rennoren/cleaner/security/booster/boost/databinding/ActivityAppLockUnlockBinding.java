/*
 * Holds the unlock screen's four views, the icon, the panel and two text lines, for a generated
 * subclass. It has no bound variables, so callers set the icon and drive the panel through these
 * fields directly.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.views.AppLockPanelView;

/**
 * The app lock's own unlock screen: the app icon, the tip line, the unlock panel and "forgot
 * password".
 */
public abstract class ActivityAppLockUnlockBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final AppLockPanelView panelView;
    @NonNull
    public final TextView tvForgot;
    @NonNull
    public final TextView tvTip;

    /**
     * Each view is assigned once; _localFieldCount is handed on to ViewDataBinding.
     */
    protected ActivityAppLockUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon, AppLockPanelView panelView, TextView tvForgot, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.panelView = panelView;
        this.tvForgot = tvForgot;
        this.tvTip = tvTip;
    }
}
