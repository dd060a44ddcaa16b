package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the temperature text and the snowfall of the CPU cooler screen. vm supplies the
 * temperature bound into the text. The cover, fan, hint, label, thermometer and status-bar
 * spacer views are taken by the constructor but not stored.
 */
public abstract class ActivityCpuCoolerBinding extends ViewDataBinding {

    @NonNull
    public final com.rennoren.cleaner.security.booster.boost.views.SnowflakeAnimView cpuSnow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView temperatureText;
    @Bindable
    protected com.rennoren.cleaner.security.booster.boost.module.cpu_cooler.CpuCoolerVM vm;

    protected ActivityCpuCoolerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View cpuCover
        , androidx.appcompat.widget.AppCompatImageView cpuFan
        , androidx.appcompat.widget.AppCompatTextView cpuHint
        , com.rennoren.cleaner.security.booster.boost.views.SnowflakeAnimView cpuSnow
        , androidx.appcompat.widget.AppCompatTextView cpuTempLabel
        , androidx.appcompat.widget.AppCompatImageView cpuThermometer
        , androidx.appcompat.widget.AppCompatTextView temperatureText
        , View vStatusbarSpace
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cpuSnow = cpuSnow;
        this.temperatureText = temperatureText;
    }

    public abstract void setVm(@Nullable com.rennoren.cleaner.security.booster.boost.module.cpu_cooler.CpuCoolerVM vm);
}
