/*
 * Base binding for a list row built from an AppLockItem. It exposes the icon, lock icon, check
 * icon and title views and keeps the bound item, which getItem returns. The subclass implements
 * setItem to store the item and refresh the views.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.config.AppLockItem;

public abstract class ItemAppLockUniversalListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView lockIconView;

  @NonNull
  public final ImageView checkIconView;

  /**
   * Null until setItem runs; getItem returns the last value set.
   */
  @Bindable
  protected AppLockItem item;

  @NonNull
  public final TextView titleView;

  protected ItemAppLockUniversalListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, ImageView lockIconView, ImageView checkIconView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.lockIconView = lockIconView;
    this.checkIconView = checkIconView;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable AppLockItem item);

  @Nullable
  public AppLockItem getItem() {
    return item;
  }
}
