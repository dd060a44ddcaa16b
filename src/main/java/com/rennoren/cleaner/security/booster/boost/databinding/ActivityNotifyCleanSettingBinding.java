/*
 * Holds the settings layout's loading progress bar, the enable switch, the two app lists and the
 * bound settings view model. The subclass passes all four views into the constructor and
 * implements the setter, which stores the view model in mNotifyCleanSettingVM and schedules a
 * rebind. The getter returns that field, which is null until a model is set.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanSettingVM;

/**
 * The notification cleaner's settings: the on/off switch and the lists of selected and other
 * apps; the progress shows until the view model's loadedLive is true.
 */
public abstract class ActivityNotifyCleanSettingBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar pbLoading;
    /**
     * No binding expression drives the switch or either list; only the progress bar's visibility
     * follows the view model.
     */
    @NonNull
    public final Switch switchEnable;
    @NonNull
    public final RecyclerView rvSelected;
    @NonNull
    public final RecyclerView rvUnselected;

    @Bindable
    protected NotifyCleanSettingVM mNotifyCleanSettingVM;

    protected ActivityNotifyCleanSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar pbLoading, Switch switchEnable, RecyclerView rvSelected, RecyclerView rvUnselected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.switchEnable = switchEnable;
        this.rvSelected = rvSelected;
        this.rvUnselected = rvUnselected;
    }

    public abstract void setNotifyCleanSettingVM(@Nullable NotifyCleanSettingVM viewModel);

    @Nullable
    public NotifyCleanSettingVM getNotifyCleanSettingVM() {
        return mNotifyCleanSettingVM;
    }
}
