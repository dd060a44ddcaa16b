package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.app_manager.AppManagerBean;

/**
 * One row of the app manager: a the check box; the variable appBean is set through b.
 */
public abstract class AppManagerRcyItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox a;

    @Bindable
    protected AppManagerBean mAppBean;

    protected AppManagerRcyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox a) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
    }

    /** Sets the row's app (decompiled name of setAppBean). */
    public abstract void b(@Nullable AppManagerBean appBean);
}
