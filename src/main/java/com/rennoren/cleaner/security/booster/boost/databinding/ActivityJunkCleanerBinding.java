/*
 * Declares the four views of the junk clean screen that a subclass finds by id, and the bindable
 * view-model slot that the abstract setter fills and the getter reads back.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennoren.cleaner.security.booster.boost.module.cleaner.JunkCleanerVM;

/** The junk clean screen: header with the scanner and icon pager, the result list, the clean button. */
public abstract class ActivityJunkCleanerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeader;
  @NonNull
  public final ImageView ivScan;
  @NonNull
  public final RecyclerView rvJunk;
  @NonNull
  public final ViewPager vpIcon;

  /**
   * Null until setJunkCleanerVM runs; the getter returns it unchanged, null included.
   */
  @Bindable
  protected JunkCleanerVM mJunkCleanerVM;

  /**
   * Stores the four views as passed; the text views bound to the view model are held by the
   * subclass, not here.
   */
  protected ActivityJunkCleanerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeader, ImageView ivScan, RecyclerView rvJunk, ViewPager vpIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.ivScan = ivScan;
    this.rvJunk = rvJunk;
    this.vpIcon = vpIcon;
  }

  public abstract void setJunkCleanerVM(@Nullable JunkCleanerVM junkCleanerVM);

  @Nullable
  public JunkCleanerVM getJunkCleanerVM() {
    return mJunkCleanerVM;
  }
}
