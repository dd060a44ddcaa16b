/*
 * Holds the sixteen views of the home screen as public final fields, filled once by the
 * constructor, plus a bindable slot for the home view model. No setter or getter for that slot is
 * declared here, so only subclasses or code in the same package can reach it.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeVM;

/**
 * The home screen: a DrawerLayout whose content holds the pager and its tab bar, and whose end
 * drawer holds the header (mainLayout), the four items (settingTitle, textView2, textView3,
 * textView4) and the version label.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final AppCompatImageView buttonSetting;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView mainLayout;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final View vStatusbarSpace;
    @NonNull
    public final ImageView ivGradientBottom;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView settingTitle;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final View drawerPanel;
    @NonNull
    public final View tabBackground;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Protected and bindable, but with no accessor here; it stays null unless a subclass or
     * same-package code assigns it.
     */
    @Bindable
    protected HomeVM mViewModel;

    /**
     * Parameters are matched by position and each is stored in the field of the same name. A
     * subclass must pass the sixteen views in exactly this order, with the drawer first and the
     * pager last.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawerLayout drawerLayout
        , AppCompatImageView buttonSetting
        , ConstraintLayout contentLayout
        , AppCompatTextView mainLayout
        , Guideline guideline
        , View vStatusbarSpace
        , ImageView ivGradientBottom
        , TabLayout tabLayout
        , TextView settingTitle
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView tvVersion
        , View drawerPanel
        , View tabBackground
        , ViewPager2 viewPager
        ) {
        // _localFieldCount tells the base class how many observable fields a subclass tracks; this
        // class registers none itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.buttonSetting = buttonSetting;
        this.contentLayout = contentLayout;
        this.mainLayout = mainLayout;
        this.guideline = guideline;
        this.vStatusbarSpace = vStatusbarSpace;
        this.ivGradientBottom = ivGradientBottom;
        this.tabLayout = tabLayout;
        this.settingTitle = settingTitle;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvVersion = tvVersion;
        this.drawerPanel = drawerPanel;
        this.tabBackground = tabBackground;
        this.viewPager = viewPager;
    }
}
