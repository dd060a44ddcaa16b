/*
 * Abstract binding for the guide screen that exposes the agreement checkbox and the title view,
 * and holds the activity variable that ActivityGuideBindingImpl sets and reads. Its constructor
 * receives four views but keeps only two of them as fields.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.start_up.GuideActivity;

public abstract class ActivityGuideBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected GuideActivity mActivity;

    protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ImageView ivImage
        , TextView rulesText
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleView = titleView;
    }
}
