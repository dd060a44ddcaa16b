/*
 * Base binding for a row built from an AppItem. It exposes a title TextView, an icon ImageView and
 * a Switch, and keeps the bound item, which getItem returns. Subclasses implement setItem to store
 * the item and refresh these views.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.config.AppItem;

public abstract class ItemGbAppListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Switch toggleSwitch;

  /**
   * Null until setItem is first called.
   */
  @Bindable
  protected AppItem item;

  protected ItemGbAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, Switch toggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.toggleSwitch = toggleSwitch;
  }

  public abstract void setItem(@Nullable AppItem item);

  @Nullable
  public AppItem getItem() {
    return item;
  }
}
