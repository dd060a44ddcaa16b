package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The charge monitor pop-up. No code of the app reads its views and it has no variables, so it maps only the root.
 */
public abstract class LayoutChargeMonitorPopupBinding extends ViewDataBinding {

    protected LayoutChargeMonitorPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
