/*
 * Binds one junk file row from a TreeNode to six views: an icon, name, path and size text, and a
 * check image. setItem stores the node, marks bit 0x1 and asks for a rebind; executeBindings later
 * takes and clears the dirty bits under the object lock and copies the node's values into the
 * views. No observable fields are registered, so changes inside the node appear only when setItem
 * or invalidateAll is called again.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rennoren.cleaner.security.booster.boost.config.TreeNode;
import com.rennoren.cleaner.security.booster.boost.util.AppIconLoader;

/**
 * Slots (all bound): root 0, icon 1, name 2, path 3, size 4, check 5. The node is not observed.
 * Bits: 0x1 the item was replaced, 0x2 full.
 */
public class ItemJunkCleanerSectionListChildLayoutBindingImpl extends ItemJunkCleanerSectionListChildLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final ImageView ivIcon;
  @NonNull
  private final TextView tvName;
  @NonNull
  private final TextView tvPath;
  @NonNull
  private final TextView tvSize;
  @NonNull
  private final ImageView ivCheck;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * bind runs.
   */
  private long mDirtyFlags = -1L;

  public ItemJunkCleanerSectionListChildLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
  }

  private ItemJunkCleanerSectionListChildLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means there are no observable slots, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ivIcon = (ImageView) bindings[1];
    this.ivIcon.setTag(null);
    this.tvName = (TextView) bindings[2];
    this.tvName.setTag(null);
    this.tvPath = (TextView) bindings[3];
    this.tvPath.setTag(null);
    this.tvSize = (TextView) bindings[4];
    this.tvSize.setTag(null);
    this.ivCheck = (ImageView) bindings[5];
    this.ivCheck.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 25 is the only variable id this row accepts; any other returns false and leaves the item
    // untouched.
    if (25 == variableId) {
      setItem((TreeNode) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable TreeNode Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing the bits in one locked step means a setItem that arrives during the bind
    // sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TreeNode item = this.item;
    // Bits 0x1 and 0x2 trigger the same full update. A null node skips the block entirely, so the
    // views keep whatever the previous bind wrote; a recycled row given null still shows its old
    // name, path and size.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      // App caches and leftovers show their app's icon; other files the file placeholder.
      if (item.getLabel() != null) {
        AppIconLoader.loadIcon(this.ivIcon, item.getLabel());
      } else {
        AppIconLoader.setIconRes(this.ivIcon, com.rennoren.cleaner.security.booster.boost.R.drawable.large_type_other);
      }
      TextViewBindingAdapter.setText(this.tvName, item.getTitle());
      TextViewBindingAdapter.setText(this.tvPath, item.getSubtitle());
      TextViewBindingAdapter.setText(this.tvSize, item.getSummary());
      AppIconLoader.setIconRes(this.ivCheck, item.getCheckIcon());
    }
  }
}
