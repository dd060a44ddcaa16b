/*
 * Fills a row from a GameBoostTable entry. The icon string goes to AppIconLoader.loadIcon, and the
 * title is the entry's own title, or the add_game string resource when the app id is 0. Nothing is
 * observed: 0x1 of mDirtyFlags marks a new item and 0x2 full invalidation, which also sets the
 * title font.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;

public class ItemGbAlreadyAddedListBindingImpl extends ItemGbAlreadyAddedListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ItemGbAlreadyAddedListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemGbAlreadyAddedListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable local fields, so onFieldChange always reports no change.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView.setTag(null);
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
    // Only id 12 is handled; other ids return false.
    if (12 == variableId) {
      setItem((com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(
      @Nullable com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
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
    com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable item = this.item;
    boolean itemAppIdIsZero = false;
    java.lang.String titleText = null;
    java.lang.String itemIcon;

    if ((dirtyFlags & 0x3L) != 0) {
      long itemAppId;

      if (item != null) {
        itemAppId = item.getAppId();
        itemIcon = item.getIcon();
      }
      else {
        // A null item is treated like app id 0, so the row shows add_game with a null icon.
        itemAppId = 0L;
        itemIcon = null;
      }


      // Example: appId 0 sets bit 0x8, so getTitle is skipped and titleText becomes add_game.
      // appId 7 sets 0x4, so getTitle supplies the text.
      itemAppIdIsZero = (itemAppId) == (0L);
      if((dirtyFlags & 0x3L) != 0) {
        if(itemAppIdIsZero) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
    }
    else {
      itemIcon = null;
    }
    // the title is only read when the app id is not zero
    java.lang.String itemTitle = (dirtyFlags & 0x4L) != 0 && item != null ? item.getTitle() : null;
    if ((dirtyFlags & 0x3L) != 0) {
      // add_game is read from titleView's resources at bind time.
      titleText = itemAppIdIsZero ? titleView.getResources().getString(R.string.add_game) : itemTitle;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Icon and title are written together on a new item or on invalidation.
      com.rennoren.cleaner.security.booster.boost.util.AppIconLoader.loadIcon(this.iconView, itemIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Font only on full invalidation, which the constructor triggers.
      com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.titleView, "Product-Sans-Regular-2.ttf");
    }
  }
}
