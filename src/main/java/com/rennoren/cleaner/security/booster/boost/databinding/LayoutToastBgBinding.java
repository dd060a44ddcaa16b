package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The toast background: a frame around the message text (android:id/message). Nothing is bound.
 */
public abstract class LayoutToastBgBinding extends ViewDataBinding {

    protected LayoutToastBgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
