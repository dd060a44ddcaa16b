/*
 * Holds the password screen's three views for a generated subclass. It declares no bound
 * variables, so callers drive the tip, the panel and the reset button directly through these
 * fields.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.views.AppLockPanelView;

/**
 * The password screen: the tip line, the pattern / PIN panel and the reset button.
 */
public abstract class ActivityAppLockSetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppLockPanelView panelView;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvTip;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the views are stored once and never
     * reassigned.
     */
    protected ActivityAppLockSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppLockPanelView panelView, TextView tvReset, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelView = panelView;
        this.tvReset = tvReset;
        this.tvTip = tvTip;
    }
}
