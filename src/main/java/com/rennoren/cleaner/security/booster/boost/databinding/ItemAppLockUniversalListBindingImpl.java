/*
 * Fills a list row from an AppLockItem. The icon string goes to AppIconLoader.loadIcon and the
 * title to titleView, while the item's locked, selected and type values choose the images and
 * visibility of the lock and check icons. Nothing on the item is observed, so views change only on
 * another setItem or invalidateAll. In mDirtyFlags, 0x1 marks a new item and 0x2 full
 * invalidation, which also applies the title font.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;

public class ItemAppLockUniversalListBindingImpl extends ItemAppLockUniversalListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ItemAppLockUniversalListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemAppLockUniversalListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable local fields, which is why onFieldChange always returns false. The slot order
    // here is icon 1, lock 4, check 3, title 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.iconView.setTag(null);
    this.lockIconView.setTag(null);
    this.checkIconView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Only id 1 is handled; other ids return false.
    if (1 == variableId) {
      setItem((com.rennoren.cleaner.security.booster.boost.config.AppLockItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.rennoren.cleaner.security.booster.boost.config.AppLockItem Item) {
    // Null is allowed and handled by the defaults in executeBindings.
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.rennoren.cleaner.security.booster.boost.config.AppLockItem item = this.item;
    java.lang.String itemIcon = null;
    java.lang.String itemTitle = null;
    int lockIconVisibility = View.VISIBLE;
    int lockIconResId;
    int checkIconVisibility;
    int checkIconResId;

    if ((dirtyFlags & 0x3L) != 0) {
      boolean itemIsLocked;
      int itemType;
      boolean itemIsSelected;

      if (item != null) {
        itemIsLocked = item.isLocked();
        itemTitle = item.getTitle();
        itemIcon = item.getIcon();
        itemType = item.getType();
        itemIsSelected = item.isSelected();
      }
      else {
        // A null item acts as unlocked, unselected, type 0. Both marker icons become GONE, and a
        // null title and icon string are passed on.
        itemIsSelected = false;
        itemIsLocked = false;
        itemType = 0;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= itemIsLocked ? 0x8L : 0x4L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= itemIsSelected ? 0x200L : 0x100L;
      }
      // The image is chosen even when the lock icon is hidden. For example, a locked type-1 item
      // gets ic_locked set on a GONE view.
      lockIconResId = itemIsLocked ? R.mipmap.ic_locked : R.mipmap.unlocked;
      boolean itemTypeIsTwo = itemType == 2;
      boolean itemTypeIsOne = itemType == 1;
      // Example: type 1, selected, unlocked gives a VISIBLE check icon showing ic_checked and a
      // GONE lock icon holding the unlocked image.
      checkIconResId = itemIsSelected ? R.mipmap.ic_checked : R.mipmap.unselected;
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= itemTypeIsTwo ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= itemTypeIsOne ? 0x20L : 0x10L;
      }
      // the lock icon is shown for type 2, the check icon for type 1
      lockIconVisibility = itemTypeIsTwo ? View.VISIBLE : View.GONE;
      checkIconVisibility = itemTypeIsOne ? View.VISIBLE : View.GONE;
    }
    else {
      // These never reach a view, because the apply block below uses the same 0x3 test.
      lockIconResId = 0;
      checkIconVisibility = 0;
      checkIconResId = 0;
    }
    // Every row view is rewritten together whenever the item bit or the invalidation bit is set.
    if ((dirtyFlags & 0x3L) != 0) {

      com.rennoren.cleaner.security.booster.boost.util.AppIconLoader.loadIcon(this.iconView, itemIcon);
      this.lockIconView.setVisibility(lockIconVisibility);
      this.lockIconView.setImageResource(lockIconResId);
      this.checkIconView.setVisibility(checkIconVisibility);
      this.checkIconView.setImageResource(checkIconResId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
    }
    // The font is set only on full invalidation (0x2), which the constructor triggers, not on each
    // setItem.
    if ((dirtyFlags & 0x2L) != 0) {

      com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.titleView, "Product-Sans-Regular-2.ttf");
    }
  }
}
