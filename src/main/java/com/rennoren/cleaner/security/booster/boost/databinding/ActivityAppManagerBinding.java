package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.module.app_manager.AppManagerVM;

/**
 * The app manager screen (decompiled field names kept): b the uninstall button, d the sort-by-date
 * tab, g the app list, h the sort-by-size tab.
 */
public abstract class ActivityAppManagerBinding extends ViewDataBinding {
    @NonNull
    public final TextView b;
    @NonNull
    public final TextView d;
    @NonNull
    public final RecyclerView g;
    @NonNull
    public final TextView h;

    @Bindable
    protected AppManagerVM mAppManagerVM;

    protected ActivityAppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView b, TextView d, RecyclerView g, TextView h) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.d = d;
        this.g = g;
        this.h = h;
    }

    public abstract void setAppManagerVM(@Nullable AppManagerVM appManagerVM);
}
