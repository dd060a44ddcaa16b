/*
 * Abstract binding for the tools tab, holding thirty-nine views and a MoreFunVM variable. The card
 * containers and their icons are named by letter (A to H), while the text pairs are named by
 * ordinal (first to eighth). The fields and constructor parameters mix these groups in an
 * irregular order. No setter for the view model is declared here, so only a subclass can assign
 * it.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.home.MoreFunVM;

/**
 * The tools tab: eight tool cards (A to H, each with an icon, a title and a description) in
 * toolCardListLayout, split by a divider and a section label, and the banner container. Card A
 * (first) shows the view model's subtitle, card B (second) its title.
 */
public abstract class FragmentMoreFunBinding extends ViewDataBinding {
    /**
     * The cards are declared A to D, then the divider, then E, with the sixth text pair before F.
     * The constructor's parameter order, not the card letter, decides which argument lands in
     * which field.
     */
    @NonNull
    public final ConstraintLayout toolCardA;
    @NonNull
    public final ConstraintLayout toolCardB;
    @NonNull
    public final ConstraintLayout toolCardC;
    @NonNull
    public final ConstraintLayout toolCardD;
    @NonNull
    public final ImageView toolCardDivider;
    @NonNull
    public final ConstraintLayout toolCardE;
    /**
     * Every text pair is declared with the description first, then the title. Swapping two
     * TextView arguments compiles but shows the wrong text.
     */
    @NonNull
    public final TextView sixthFunDesc;
    @NonNull
    public final TextView sixthFunTitle;
    @NonNull
    public final ConstraintLayout toolCardF;
    @NonNull
    public final ConstraintLayout toolCardG;
    @NonNull
    public final ConstraintLayout toolCardH;
    @NonNull
    public final LinearLayoutCompat toolCardListLayout;
    @NonNull
    public final ConstraintLayout toolCardListTop;
    /**
     * The icons run A to H strictly in sequence, the only group here with no other field between
     * its members.
     */
    @NonNull
    public final ImageView ivMoreCardA;
    @NonNull
    public final ImageView ivMoreCardB;
    @NonNull
    public final ImageView ivMoreCardC;
    @NonNull
    public final ImageView ivMoreCardD;
    @NonNull
    public final ImageView ivMoreCardE;
    @NonNull
    public final ImageView ivMoreCardF;
    @NonNull
    public final ImageView ivMoreCardG;
    @NonNull
    public final ImageView ivMoreCardH;
    @NonNull
    public final ImageView ivMoreHeader;
    @NonNull
    public final ImageView ivMoreHeaderArrow;
    @NonNull
    public final RelativeLayout bannerContainer;
    /**
     * The remaining text pairs come in the order second, eighth, first, fifth, fourth, then
     * tvMoreSection, third and seventh. Callers must mirror this order exactly.
     */
    @NonNull
    public final TextView secondFunDesc;
    @NonNull
    public final TextView secondFunTitle;
    @NonNull
    public final TextView eighthFunDesc;
    @NonNull
    public final TextView eighthFunTitle;
    @NonNull
    public final TextView firstFunDesc;
    @NonNull
    public final TextView firstFunTitle;
    @NonNull
    public final TextView fifthFunDesc;
    @NonNull
    public final TextView fifthFunTitle;
    @NonNull
    public final TextView fourthFunDesc;
    @NonNull
    public final TextView fourthFunTitle;
    /**
     * This is the only AppCompatTextView among the fields, so an argument of a plain TextView type
     * cannot be passed here by mistake.
     */
    @NonNull
    public final AppCompatTextView tvMoreSection;
    @NonNull
    public final TextView thirdFunDesc;
    @NonNull
    public final TextView thirdFunTitle;
    @NonNull
    public final TextView seventhFunDesc;
    @NonNull
    public final TextView seventhFunTitle;

    /**
     * No setter is declared here; only a subclass can assign the view model.
     */
    @Bindable
    protected MoreFunVM mViewModel;

    /**
     * Thirty-nine views are taken positionally and stored one to one. Nothing is null-checked, so
     * each argument must already be the inflated view.
     */
    protected FragmentMoreFunBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout toolCardA
        , ConstraintLayout toolCardB
        , ConstraintLayout toolCardC
        , ConstraintLayout toolCardD
        , ImageView toolCardDivider
        , ConstraintLayout toolCardE
        , TextView sixthFunDesc
        , TextView sixthFunTitle
        , ConstraintLayout toolCardF
        , ConstraintLayout toolCardG
        , ConstraintLayout toolCardH
        , LinearLayoutCompat toolCardListLayout
        , ConstraintLayout toolCardListTop
        , ImageView ivMoreCardA
        , ImageView ivMoreCardB
        , ImageView ivMoreCardC
        , ImageView ivMoreCardD
        , ImageView ivMoreCardE
        , ImageView ivMoreCardF
        , ImageView ivMoreCardG
        , ImageView ivMoreCardH
        , ImageView ivMoreHeader
        , ImageView ivMoreHeaderArrow
        , RelativeLayout bannerContainer
        , TextView secondFunDesc
        , TextView secondFunTitle
        , TextView eighthFunDesc
        , TextView eighthFunTitle
        , TextView firstFunDesc
        , TextView firstFunTitle
        , TextView fifthFunDesc
        , TextView fifthFunTitle
        , TextView fourthFunDesc
        , TextView fourthFunTitle
        , AppCompatTextView tvMoreSection
        , TextView thirdFunDesc
        , TextView thirdFunTitle
        , TextView seventhFunDesc
        , TextView seventhFunTitle
        ) {
        // The local field count goes straight to the base, which uses it to size its table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolCardA = toolCardA;
        this.toolCardB = toolCardB;
        this.toolCardC = toolCardC;
        this.toolCardD = toolCardD;
        this.toolCardDivider = toolCardDivider;
        this.toolCardE = toolCardE;
        this.sixthFunDesc = sixthFunDesc;
        this.sixthFunTitle = sixthFunTitle;
        this.toolCardF = toolCardF;
        this.toolCardG = toolCardG;
        this.toolCardH = toolCardH;
        this.toolCardListLayout = toolCardListLayout;
        this.toolCardListTop = toolCardListTop;
        this.ivMoreCardA = ivMoreCardA;
        this.ivMoreCardB = ivMoreCardB;
        this.ivMoreCardC = ivMoreCardC;
        this.ivMoreCardD = ivMoreCardD;
        this.ivMoreCardE = ivMoreCardE;
        this.ivMoreCardF = ivMoreCardF;
        this.ivMoreCardG = ivMoreCardG;
        this.ivMoreCardH = ivMoreCardH;
        this.ivMoreHeader = ivMoreHeader;
        this.ivMoreHeaderArrow = ivMoreHeaderArrow;
        this.bannerContainer = bannerContainer;
        this.secondFunDesc = secondFunDesc;
        this.secondFunTitle = secondFunTitle;
        this.eighthFunDesc = eighthFunDesc;
        this.eighthFunTitle = eighthFunTitle;
        this.firstFunDesc = firstFunDesc;
        this.firstFunTitle = firstFunTitle;
        this.fifthFunDesc = fifthFunDesc;
        this.fifthFunTitle = fifthFunTitle;
        this.fourthFunDesc = fourthFunDesc;
        this.fourthFunTitle = fourthFunTitle;
        this.tvMoreSection = tvMoreSection;
        this.thirdFunDesc = thirdFunDesc;
        this.thirdFunTitle = thirdFunTitle;
        this.seventhFunDesc = seventhFunDesc;
        this.seventhFunTitle = seventhFunTitle;
    }
}
