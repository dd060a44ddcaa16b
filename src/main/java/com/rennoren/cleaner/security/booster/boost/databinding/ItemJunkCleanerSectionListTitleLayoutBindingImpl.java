/*
 * Binds a junk category header from a TreeNode to a state image, title and size text, and an
 * expand arrow. setItem records bit 0x1 and requests a rebind; executeBindings swaps the dirty
 * bits out under the lock and pushes the node's check icon, title, summary and expand icon into
 * the views.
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
 * Slots (all bound): root 0, state 1, title 2, size 3, arrow 4. The node is not observed, so a
 * change shows after setItem or a rebind of the row. Bits: 0x1 the item was replaced, 0x2 full.
 */
public class ItemJunkCleanerSectionListTitleLayoutBindingImpl extends ItemJunkCleanerSectionListTitleLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView tvTitle;
  @NonNull
  private final TextView tvSize;
  @NonNull
  private final ImageView ivExpand;
  private long mDirtyFlags = -1L;

  public ItemJunkCleanerSectionListTitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
  }

  private ItemJunkCleanerSectionListTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // ivState lives in the base class, so slot 1 is passed up to its constructor rather than
    // assigned here; the remaining slots fill the private fields.
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clearing each bound view's tag removes the marker that mapBindings used to locate it.
    this.ivState.setTag(null);
    this.tvTitle = (TextView) bindings[2];
    this.tvTitle.setTag(null);
    this.tvSize = (TextView) bindings[3];
    this.tvSize.setTag(null);
    this.ivExpand = (ImageView) bindings[4];
    this.ivExpand.setTag(null);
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
    // Only id 25 sets the item; every other id returns false.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TreeNode item = this.item;
    // A full refresh (0x2) and a new item (0x1) both redraw all four views. With a null item
    // nothing is written, so the header keeps its earlier icons and texts until a non-null node is
    // bound.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      // The check and expand icons are handed to AppIconLoader.setIconRes, the same call used with
      // a drawable resource id in the child row.
      AppIconLoader.setIconRes(this.ivState, item.getCheckIcon());
      TextViewBindingAdapter.setText(this.tvTitle, item.getTitle());
      TextViewBindingAdapter.setText(this.tvSize, item.getSummary());
      AppIconLoader.setIconRes(this.ivExpand, item.getExpandIcon());
    }
  }
}
