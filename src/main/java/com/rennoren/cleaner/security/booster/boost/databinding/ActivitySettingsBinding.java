/*
 * Declares the settings layout's two switches and its view-model variable, and leaves the setter
 * to ActivitySettingsBindingImpl, which fills these fields and does the two-way wiring.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.sidebar.settings.SettingsVM;

/**
 * The settings page: the auto-clean and notification switches, each bound both ways to the view
 * model's LiveData.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat switchAutoClean;
    @NonNull
    public final SwitchCompat switchNotification;

    /**
     * Read by the Impl's inverse listeners and by executeBindings. Null is allowed and leaves both
     * switches unchecked, because a missing value unboxes to false.
     */
    @Bindable
    protected SettingsVM mSettingsVM;

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchAutoClean
        , SwitchCompat switchNotification
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchAutoClean = switchAutoClean;
        this.switchNotification = switchNotification;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setSettingsVM(@Nullable SettingsVM settingsVM);
}
