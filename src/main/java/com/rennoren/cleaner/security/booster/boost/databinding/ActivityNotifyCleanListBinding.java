/*
 * Holds the list layout's empty-state text, its RecyclerView and the bound list view model. The
 * subclass supplies the views and implements the setter, which stores the view model and triggers
 * a rebind. The getter reads mNotifyCleanListVM back, which is null until one is set.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanListVM;

/**
 * The intercepted-notification list; the empty text shows while the view model's emptyLive is true.
 */
public abstract class ActivityNotifyCleanListBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEmpty;
    /**
     * No binding step touches this list; only the empty text is driven by the view model.
     */
    @NonNull
    public final RecyclerView rvNotifications;

    @Bindable
    protected NotifyCleanListVM mNotifyCleanListVM;

    protected ActivityNotifyCleanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvEmpty, RecyclerView rvNotifications) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmpty = tvEmpty;
        this.rvNotifications = rvNotifications;
    }

    public abstract void setNotifyCleanListVM(@Nullable NotifyCleanListVM viewModel);

    @Nullable
    public NotifyCleanListVM getNotifyCleanListVM() {
        return mNotifyCleanListVM;
    }
}
