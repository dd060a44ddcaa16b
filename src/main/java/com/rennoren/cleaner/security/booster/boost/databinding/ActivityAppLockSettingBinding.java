/*
 * Holds the app-lock settings screen's views and its one bound variable, the settings view model,
 * for a generated subclass to bind. The subclass's setAppLockSettingVM stores the variable and
 * schedules a rebind. getAppLockSettingVM reads it back and returns null until it is set.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSettingVM;

/**
 * The app lock settings: the on/off switch (two-way bound to lockEnabled), change password and
 * the security question.
 */
public abstract class ActivityAppLockSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnChangePassword;
    @NonNull
    public final SwitchCompat switchLock;
    @NonNull
    public final TextView tvSettings;

    @Bindable
    protected AppLockSettingVM mAppLockSettingVM;

    /**
     * The views are assigned once here; _localFieldCount is the number of LiveData slots the
     * subclass observes.
     */
    protected ActivityAppLockSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnChangePassword, SwitchCompat switchLock, TextView tvSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangePassword = btnChangePassword;
        this.switchLock = switchLock;
        this.tvSettings = tvSettings;
    }

    public abstract void setAppLockSettingVM(@Nullable AppLockSettingVM viewModel);

    @Nullable
    public AppLockSettingVM getAppLockSettingVM() {
        return mAppLockSettingVM;
    }
}
