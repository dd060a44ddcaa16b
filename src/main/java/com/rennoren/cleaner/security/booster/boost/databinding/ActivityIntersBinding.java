/*
 * Abstract binding for the interstitial layout that keeps five views in final public fields: the
 * root ConstraintLayout, two RelativeLayouts, an ImageView and a LinearLayout. It declares no
 * bindable variable; ActivityIntersBindingImpl finds the views and passes them to this
 * constructor.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIntersBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout frameDecor;
    @NonNull
    public final RelativeLayout layoutRoot;

    /**
     * The views keep the names InterActivity uses: imageView is ivClose, linearLayout is
     * frameDecor, and relativeLayout (the view with id rootLayout) is layoutRoot.
     */
    protected ActivityIntersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , RelativeLayout adContainer
        , ImageView imageView
        , LinearLayout linearLayout
        , RelativeLayout relativeLayout
        ) {
        // The parameter order must match the subclass call: rootLayout comes from slot 0,
        // adContainer from 2, imageView from 4, linearLayout from 3 and relativeLayout from 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.ivClose = imageView;
        this.frameDecor = linearLayout;
        this.layoutRoot = relativeLayout;
    }
}
