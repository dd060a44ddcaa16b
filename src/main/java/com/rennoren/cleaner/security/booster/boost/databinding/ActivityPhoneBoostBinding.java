package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The phone boost screen: the vacuum animation, the app icons passing by and the percentage. The layout has no variables; the screen sets the views itself.
 */
public abstract class ActivityPhoneBoostBinding extends ViewDataBinding {
    @NonNull
    public final com.rennoren.cleaner.security.booster.boost.views.ScanIconsView scanIcons;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPercent;
    @NonNull
    public final com.rennoren.cleaner.security.booster.boost.views.VacuumCleanerView vacuumView;

    protected ActivityPhoneBoostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rennoren.cleaner.security.booster.boost.views.ScanIconsView scanIcons
        , androidx.appcompat.widget.AppCompatTextView tvPercent
        , com.rennoren.cleaner.security.booster.boost.views.VacuumCleanerView vacuumView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanIcons = scanIcons;
        this.tvPercent = tvPercent;
        this.vacuumView = vacuumView;
    }
}
