package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockStartVM;

/**
 * The app lock's first screen: how many apps can be locked, the pick list and the lock button
 * (enabled while at least one app is picked).
 */
public abstract class ActivityAppLockStartBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLock;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDesc;

    @Bindable
    protected AppLockStartVM mAppLockStartVM;

    protected ActivityAppLockStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnLock, RecyclerView recyclerView, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLock = btnLock;
        this.recyclerView = recyclerView;
        this.tvDesc = tvDesc;
    }

    public abstract void setAppLockStartVM(@Nullable AppLockStartVM viewModel);

    @Nullable
    public AppLockStartVM getAppLockStartVM() {
        return mAppLockStartVM;
    }
}
