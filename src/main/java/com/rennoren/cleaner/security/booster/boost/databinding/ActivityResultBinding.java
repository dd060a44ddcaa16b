/*
 * Holds the result layout's six views and the bound ResultVM. The subclass passes the views into
 * the constructor and implements setResultVM, which stores the model in mResultVM and schedules a
 * rebind that fills the three text views from it. The getter returns that field, which is null
 * until a model is set.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.result.ResultVM;
import com.rennoren.cleaner.security.booster.boost.views.ResultCircleAnimationView;

/**
 * The result screen: the check-mark animation, the result's value, label and message from the
 * ResultVM, and the container the native ad is revealed in.
 */
public abstract class ActivityResultBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout resultRoot;
    @NonNull
    public final TextView tvResultValue;
    @NonNull
    public final TextView tvResultLabel;
    @NonNull
    public final TextView tvResultToast;
    /**
     * No binding step drives the animation view or the ad container; only the three text views
     * follow the view model.
     */
    @NonNull
    public final ResultCircleAnimationView animationView;
    @NonNull
    public final RelativeLayout adContainer;

    /**
     * Set only through the subclass's setResultVM, which also flags the change so all three texts
     * are recomputed.
     */
    @Bindable
    protected ResultVM mResultVM;

    protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout resultRoot, TextView tvResultValue, TextView tvResultLabel, TextView tvResultToast,
            ResultCircleAnimationView animationView, RelativeLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultRoot = resultRoot;
        this.tvResultValue = tvResultValue;
        this.tvResultLabel = tvResultLabel;
        this.tvResultToast = tvResultToast;
        this.animationView = animationView;
        this.adContainer = adContainer;
    }

    public abstract void setResultVM(@Nullable ResultVM viewModel);

    @Nullable
    public ResultVM getResultVM() {
        return mResultVM;
    }
}
