/*
 * Abstract data-binding base that holds the three views found in the layout and the bound view
 * model, leaving the setting of that model to its generated subclass, which also marks the
 * bindings dirty.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockLockedListVM;

/**
 * The list of lockable apps with their lock marks, the locked count and the settings button.
 */
public abstract class ActivityAppLockLockedListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCount;

    @Bindable
    protected AppLockLockedListVM mAppLockLockedListVM;

    /**
     * The views arrive already cast from the subclass's bindings array; _localFieldCount is how
     * many observable fields the binding can track.
     */
    protected ActivityAppLockLockedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSetting, RecyclerView recyclerView, TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSetting = ivSetting;
        this.recyclerView = recyclerView;
        this.tvCount = tvCount;
    }

    public abstract void setAppLockLockedListVM(@Nullable AppLockLockedListVM viewModel);

    @Nullable
    public AppLockLockedListVM getAppLockLockedListVM() {
        return mAppLockLockedListVM;
    }
}
