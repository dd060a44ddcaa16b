/*
 * Abstract binding for the home dashboard fragment. It exposes seventeen distinct layout views and
 * two bindable variables: the fragment's MainFragmentVM and a CleanManager. percentText is a
 * second name for the tvTopTitle view rather than an extra view. The class declares no setters, so
 * only a subclass can assign either variable.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.module.home.MainFragmentVM;
import com.rennoren.cleaner.security.booster.boost.views.SimpleCircleProgress;

/**
 * The dashboard tab: the storage ring (memoryStatus) with its percent (percentText, the same view
 * as tvTopTitle), the clean manager's summary and boost hint, the RAM line, the four shortcuts and
 * the banner container.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * This is a ConstraintLayout, not an image, despite the field name.
     */
    @NonNull
    public final ConstraintLayout imageShortcutSuggestion;
    @NonNull
    public final SimpleCircleProgress memoryStatus;
    @NonNull
    public final ImageView groupStateMidleware;
    @NonNull
    public final ImageView imgLogoTopLeft;
    @NonNull
    public final ImageView imgLogoTopMid;
    @NonNull
    public final ImageView imgLogoTopRight;
    @NonNull
    public final LinearLayout sectionUtilities;
    @NonNull
    public final ConstraintLayout sectionStatusAcceleration;
    @NonNull
    public final LinearLayout sectionQuickAccess;
    @NonNull
    public final RelativeLayout bannerContainer;
    @NonNull
    public final TextView tvBottomDesc;
    @NonNull
    public final TextView tvBottomTitle;
    @NonNull
    public final TextView tvMiddleTitle;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextView tvTopTitle;
    @NonNull
    public final TextView tvTopSubtitle;
    @NonNull
    public final TextView tvBoostHint;
    /** The storage percent beside the ring. */
    @NonNull
    public final TextView percentText;

    @Bindable
    protected MainFragmentVM mMainViewModel;
    @Bindable
    protected CleanManager mCleanManager;

    /**
     * Seventeen views arrive positionally. Several share a type (three logo images, seven text
     * views, two constraint groups and two linear groups), so a caller that swaps two arguments
     * still compiles but puts views in the wrong fields.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout imageShortcutSuggestion
        , SimpleCircleProgress memoryStatus
        , ImageView groupStateMidleware
        , ImageView imgLogoTopLeft
        , ImageView imgLogoTopMid
        , ImageView imgLogoTopRight
        , LinearLayout sectionUtilities
        , ConstraintLayout sectionStatusAcceleration
        , LinearLayout sectionQuickAccess
        , RelativeLayout bannerContainer
        , TextView tvBottomDesc
        , TextView tvBottomTitle
        , TextView tvMiddleTitle
        , TextView tvSummary
        , TextView tvTopTitle
        , TextView tvTopSubtitle
        , TextView tvBoostHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageShortcutSuggestion = imageShortcutSuggestion;
        this.memoryStatus = memoryStatus;
        this.groupStateMidleware = groupStateMidleware;
        this.imgLogoTopLeft = imgLogoTopLeft;
        this.imgLogoTopMid = imgLogoTopMid;
        this.imgLogoTopRight = imgLogoTopRight;
        this.sectionUtilities = sectionUtilities;
        this.sectionStatusAcceleration = sectionStatusAcceleration;
        this.sectionQuickAccess = sectionQuickAccess;
        this.bannerContainer = bannerContainer;
        this.tvBottomDesc = tvBottomDesc;
        this.tvBottomTitle = tvBottomTitle;
        this.tvMiddleTitle = tvMiddleTitle;
        this.tvSummary = tvSummary;
        this.tvTopTitle = tvTopTitle;
        this.tvTopSubtitle = tvTopSubtitle;
        this.tvBoostHint = tvBoostHint;
        // This field is filled from the tvTopTitle argument rather than a parameter of its own, so
        // both fields always point at the same view and text set through either one shows in both.
        this.percentText = tvTopTitle;
    }
}
