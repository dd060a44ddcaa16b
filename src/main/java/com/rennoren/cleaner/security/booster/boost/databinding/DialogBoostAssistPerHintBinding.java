/*
 * Abstract binding for the permission hint dialog, holding its cancel button, open button and
 * PmsHintItemView row. It has no variables and no observables, so the subclass's executeBindings
 * never writes to any of these views.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The battery saver's permission dialog (PmsRequestDialog): the permission hint row and its two buttons. No variables.
 */
public abstract class DialogBoostAssistPerHintBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnOpen;
    @NonNull
    public final com.rennoren.cleaner.security.booster.boost.views.PmsHintItemView requestHintView;

    /**
     * The views arrive in the order the subclass pulls them from its mapped array: slots 1, 2 and
     * 3.
     */
    protected DialogBoostAssistPerHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnCancel
        , android.widget.TextView btnOpen
        , com.rennoren.cleaner.security.booster.boost.views.PmsHintItemView requestHintView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOpen = btnOpen;
        this.requestHintView = requestHintView;
    }
}
