package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The three security questions of the drop-down; their clicks go to the hosting activity's
 * onClick (android:onClick in the layout).
 */
public abstract class LayoutSecurityQuestionDropDownPopupBinding extends ViewDataBinding {
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;

    protected LayoutSecurityQuestionDropDownPopupBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tv1, TextView tv2, TextView tv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }
}
