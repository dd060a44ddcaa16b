/*
 * Binds a HomeTabItem to its icon view. It observes the item's ObservableInt iconResId and passes
 * the current int to AppIconLoader.setIconRes on each change, a new item, or full invalidation.
 * mDirtyFlags holds 0x1 for an iconResId change, 0x2 for a new item and 0x4 for full invalidation.
 * Setters set bits and request a rebind; executeBindings takes and clears them.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomeTabItemLayoutBindingImpl extends HomeTabItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No included layouts and no id table: both slots, root 0 and icon 1, are located by tag.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public HomeTabItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HomeTabItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable local field: slot 0, the item's iconResId.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.iconView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone is enough, since executeBindings tests the mask 0x7.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 37 is handled; anything else returns false and is ignored.
    if (37 == variableId) {
      setItem((com.rennoren.cleaner.security.booster.boost.module.home.HomeTabItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(
      @Nullable com.rennoren.cleaner.security.booster.boost.module.home.HomeTabItem Item) {
    // A null item is allowed: the next pass registers null in slot 0 and passes 0 to setIconRes.
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemIconResId((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemIconResId(androidx.databinding.ObservableInt ItemIconResId,
      int fieldId) {
    // Only fieldId 0 marks 0x1 and reports a change.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.rennoren.cleaner.security.booster.boost.module.home.HomeTabItem item = this.item;
    int itemIconResIdInt = 0;
    androidx.databinding.ObservableInt itemIconResId = null;

    // 0x7 covers all three bits, so every cause re-reads iconResId and re-registers it. The second
    // identical test means the icon is set exactly when a value was read.
    if ((dirtyFlags & 0x7L) != 0) {

      if (item != null) {
        itemIconResId = item.iconResId;
      }
      // Re-registering moves observation to the ObservableInt of a replaced item.
      updateRegistration(0, itemIconResId);


      if (itemIconResId != null) {
        itemIconResIdInt = itemIconResId.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      com.rennoren.cleaner.security.booster.boost.util.AppIconLoader.setIconRes(this.iconView, itemIconResIdInt);
    }
  }
}
