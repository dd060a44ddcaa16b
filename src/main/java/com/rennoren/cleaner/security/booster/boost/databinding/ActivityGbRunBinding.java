/*
 * Declares the views of the game boost run screen and two bindable slots, the activity and the
 * view model. Subclasses set the slots through the abstract setters, and callers read them back
 * through the getters. The constructor only stores what it is given and looks up no view itself.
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

import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostRunActivity;
import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostRunVM;

/**
 * The game boost run screen: the game's icon, the main spinner, the three stage icons with their
 * texts, and the percent. The activity spins the stage icons as ivStage1..3; the binding sets
 * their done/wait image as stage33Icon..stage99Icon (the same three views).
 */
public abstract class ActivityGbRunBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutButton;
    @NonNull
    public final ImageView gameIcon;
    @NonNull
    public final ImageView ivMainSpin;
    @NonNull
    public final ImageView stage33Icon;
    @NonNull
    public final ImageView stage66Icon;
    @NonNull
    public final ImageView stage99Icon;
    @NonNull
    public final ImageView ivStage1;
    @NonNull
    public final ImageView ivStage2;
    @NonNull
    public final ImageView ivStage3;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView tvStage33;
    @NonNull
    public final TextView tvStage60;
    @NonNull
    public final TextView tvStage99;
    @NonNull
    public final TextView vDescription;
    @NonNull
    public final View vProgress;
    @NonNull
    public final View vTopBar;
    @NonNull
    public final View imageView13;

    /**
     * Both slots are null until their setters run; the getters return them as they are, so callers
     * must handle null.
     */
    @Bindable
    protected GameBoostRunActivity mActivity;
    @Bindable
    protected GameBoostRunVM mViewModel;

    /**
     * Takes fifteen views but fills eighteen fields, because each of the three stage icon views is
     * stored under two names.
     */
    protected ActivityGbRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutButton, ImageView gameIcon, ImageView ivMainSpin,
            ImageView stage33Icon, ImageView stage66Icon, ImageView stage99Icon,
            TextView tvPercent, TextView titleView, TextView tvStage33, TextView tvStage60,
            TextView tvStage99, TextView vDescription, View vProgress, View vTopBar, View imageView13) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutButton = layoutButton;
        this.gameIcon = gameIcon;
        this.ivMainSpin = ivMainSpin;
        this.stage33Icon = stage33Icon;
        this.stage66Icon = stage66Icon;
        this.stage99Icon = stage99Icon;
        // ivStage1 to ivStage3 get the same objects as stage33Icon to stage99Icon in that order. A
        // rotation started on ivStage2 and an image set on stage66Icon therefore act on one view,
        // and changing either assignment alone would split them.
        this.ivStage1 = stage33Icon;
        this.ivStage2 = stage66Icon;
        this.ivStage3 = stage99Icon;
        this.tvPercent = tvPercent;
        this.titleView = titleView;
        this.tvStage33 = tvStage33;
        this.tvStage60 = tvStage60;
        this.tvStage99 = tvStage99;
        this.vDescription = vDescription;
        this.vProgress = vProgress;
        this.vTopBar = vTopBar;
        this.imageView13 = imageView13;
    }

    /**
     * Abstract and never called from this class, so the bindable fields change only through a
     * subclass.
     */
    public abstract void setActivity(@Nullable GameBoostRunActivity activity);

    public abstract void setViewModel(@Nullable GameBoostRunVM viewModel);

    @Nullable
    public GameBoostRunActivity getActivity() {
        return mActivity;
    }

    @Nullable
    public GameBoostRunVM getViewModel() {
        return mViewModel;
    }
}
