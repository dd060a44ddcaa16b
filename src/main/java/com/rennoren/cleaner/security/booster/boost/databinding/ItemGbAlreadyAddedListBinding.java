/*
 * Base binding for a row showing a GameBoostTable entry. It exposes iconView and titleView and
 * keeps the bound item, which getItem returns. The subclass implements setItem to refresh the
 * views.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;

public abstract class ItemGbAlreadyAddedListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  /**
   * Null until setItem runs.
   */
  @Bindable
  protected GameBoostTable item;

  @NonNull
  public final TextView titleView;

  protected ItemGbAlreadyAddedListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable GameBoostTable item);

  @Nullable
  public GameBoostTable getItem() {
    return item;
  }
}
