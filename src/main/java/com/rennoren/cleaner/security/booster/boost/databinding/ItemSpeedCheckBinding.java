/*
 * Declares the speed test row binding: title, value and progress views passed in by the subclass
 * constructor and held as public final fields, plus the SpeedTestItem set through setItemBean.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.speed_test.SpeedTestItem;

/**
 * One row of the speed test: its title, its value and a progress indicator, bound to a
 * SpeedTestItem.
 */
public abstract class ItemSpeedCheckBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final ProgressBar progress;

    /**
     * Unlike the other row bindings here, this class offers no getter; the value is only written
     * through setItemBean.
     */
    @Bindable
    protected SpeedTestItem itemBean;

    protected ItemSpeedCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle, TextView tvValue, ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.progress = progress;
    }

    public abstract void setItemBean(@Nullable SpeedTestItem itemBean);
}
