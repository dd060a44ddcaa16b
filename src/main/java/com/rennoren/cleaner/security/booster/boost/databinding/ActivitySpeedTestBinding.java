/*
 * Declares the speed test layout's four id-mapped views and its view-model variable.
 * ActivitySpeedTestBindingImpl supplies the views, fills checkList with rows and binds the result
 * texts.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.speed_test.SpeedTestVM;
import com.rennoren.cleaner.security.booster.boost.views.ResultCircleAnimationView;

/**
 * The speed test screen: the sliding spinner, the result circle and the result panel, plus the
 * list of test rows bound to the view model SpeedVM.
 */
public abstract class ActivitySpeedTestBinding extends ViewDataBinding {
    @NonNull
    public final ResultCircleAnimationView resultCircle;
    @NonNull
    public final LinearLayout resultPanel;
    @NonNull
    public final ImageView spinner;
    @NonNull
    public final LinearLayout checkList;

    /**
     * Null is allowed: the Impl then treats the state as 1 and gives every row a null item.
     */
    @Bindable
    protected SpeedTestVM mSpeedVM;

    /**
     * The Impl passes the views from slots 1 to 4, in this parameter order.
     */
    protected ActivitySpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ResultCircleAnimationView resultCircle, LinearLayout resultPanel, ImageView spinner,
            LinearLayout checkList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultCircle = resultCircle;
        this.resultPanel = resultPanel;
        this.spinner = spinner;
        this.checkList = checkList;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind; that rebind also builds
     * or refreshes the rows.
     */
    public abstract void setSpeedVM(@Nullable SpeedTestVM speedVM);
}
