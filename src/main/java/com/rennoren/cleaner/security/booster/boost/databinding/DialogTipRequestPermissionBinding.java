/*
 * Abstract binding for the permission tip dialog. It holds the four step rows, each with an icon,
 * a check image, a title and a description, plus the logo, title and footer views. The dialog
 * object itself is the bound variable, named viewModel. setViewModel is left to a subclass, and
 * getViewModel returns whatever was last stored in mViewModel. Fields and constructor parameters
 * are listed in the order four, three, one, two for the steps, not in step order.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.app_lock.TipRequestPermissionDialog;

/**
 * The permission tip dialog: a title, four steps (icon, title, description, check mark, each in
 * its feature_N row) and a footer button. The dialog itself (TipRequestPermissionDialog) is the variable;
 * its step flags colour the steps.
 */
public abstract class DialogTipRequestPermissionBinding extends ViewDataBinding {
    /**
     * The feature rows are declared four, three, one, two and all share one type. A caller that
     * passes them in another order still compiles but ends up with rows bound to the wrong fields.
     */
    @NonNull
    public final ConstraintLayout feature4;
    @NonNull
    public final ConstraintLayout feature3;
    @NonNull
    public final ConstraintLayout feature1;
    @NonNull
    public final ConstraintLayout feature2;
    /**
     * Each step contributes a check image followed by an icon image, all of the same type, so the
     * same ordering care applies here.
     */
    @NonNull
    public final ImageView imgStepFourCheck;
    @NonNull
    public final ImageView imgStepFourIcon;
    @NonNull
    public final ImageView imgStepThreeCheck;
    @NonNull
    public final ImageView imgStepThreeIcon;
    @NonNull
    public final ImageView imgStepOneCheck;
    @NonNull
    public final ImageView imgStepOneIcon;
    @NonNull
    public final ImageView imgStepTwoCheck;
    @NonNull
    public final ImageView imgStepTwoIcon;
    @NonNull
    public final ImageView logoSrc;
    /**
     * The text views follow the same four, three, one, two step order, with tvFooter and tvTitle
     * placed between steps rather than at the ends.
     */
    @NonNull
    public final TextView tvStepFourDesc;
    @NonNull
    public final TextView tvStepFourTitle;
    @NonNull
    public final TextView tvFooter;
    @NonNull
    public final TextView tvStepThreeDesc;
    @NonNull
    public final TextView tvStepThreeTitle;
    @NonNull
    public final TextView tvStepOneDesc;
    @NonNull
    public final TextView tvStepOneTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvStepTwoDesc;
    @NonNull
    public final TextView tvStepTwoTitle;

    /**
     * Holds the dialog instance. Only setViewModel changes it, and getViewModel reads it.
     */
    @Bindable
    protected TipRequestPermissionDialog mViewModel;

    /**
     * Twenty-three views arrive positionally and each is stored without a null check, so the
     * caller must supply every view in exactly this order.
     */
    protected DialogTipRequestPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout feature4, ConstraintLayout feature3, ConstraintLayout feature1,
            ConstraintLayout feature2, ImageView imgStepFourCheck, ImageView imgStepFourIcon,
            ImageView imgStepThreeCheck, ImageView imgStepThreeIcon, ImageView imgStepOneCheck,
            ImageView imgStepOneIcon, ImageView imgStepTwoCheck, ImageView imgStepTwoIcon,
            ImageView logoSrc, TextView tvStepFourDesc, TextView tvStepFourTitle, TextView tvFooter,
            TextView tvStepThreeDesc, TextView tvStepThreeTitle, TextView tvStepOneDesc,
            TextView tvStepOneTitle, TextView tvTitle, TextView tvStepTwoDesc, TextView tvStepTwoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feature4 = feature4;
        this.feature3 = feature3;
        this.feature1 = feature1;
        this.feature2 = feature2;
        this.imgStepFourCheck = imgStepFourCheck;
        this.imgStepFourIcon = imgStepFourIcon;
        this.imgStepThreeCheck = imgStepThreeCheck;
        this.imgStepThreeIcon = imgStepThreeIcon;
        this.imgStepOneCheck = imgStepOneCheck;
        this.imgStepOneIcon = imgStepOneIcon;
        this.imgStepTwoCheck = imgStepTwoCheck;
        this.imgStepTwoIcon = imgStepTwoIcon;
        this.logoSrc = logoSrc;
        this.tvStepFourDesc = tvStepFourDesc;
        this.tvStepFourTitle = tvStepFourTitle;
        this.tvFooter = tvFooter;
        this.tvStepThreeDesc = tvStepThreeDesc;
        this.tvStepThreeTitle = tvStepThreeTitle;
        this.tvStepOneDesc = tvStepOneDesc;
        this.tvStepOneTitle = tvStepOneTitle;
        this.tvTitle = tvTitle;
        this.tvStepTwoDesc = tvStepTwoDesc;
        this.tvStepTwoTitle = tvStepTwoTitle;
    }

    /**
     * getViewModel reads mViewModel, so an implementation has to store the dialog there for the
     * getter to see it.
     */
    public abstract void setViewModel(@Nullable TipRequestPermissionDialog viewModel);

    @Nullable
    public TipRequestPermissionDialog getViewModel() {
        // Returns null until setViewModel has stored a dialog.
        return mViewModel;
    }
}
