/*
 * Base binding for a layout with one AppCompatImageView, exposed as iconView, plus a bindable
 * HomeTabItem. Subclasses implement setItem to store the item and refresh the icon.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.home.HomeTabItem;

public abstract class HomeTabItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Written through setItem; this class offers no getter.
   */
  @Bindable
  protected HomeTabItem item;

  protected HomeTabItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setItem(@Nullable HomeTabItem item);
}
