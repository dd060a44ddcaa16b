/*
 * Binds an AppItem to a game boost picker row. The constructor maps the four views and calls
 * invalidateAll, so the first executeBindings does a full pass. setItem, or setVariable with id
 * 31, marks the item bit and requests a rebind. executeBindings then takes and clears the dirty
 * bits under the lock and writes the icon, label and switch from the item, while the font is
 * applied only on a full refresh.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.config.AppItem;

/**
 * One row of the game boost app picker: icon by package, label, and a switch checked when the app
 * is in game boost (AppItem's system flag). No fields are observed. Bits: 0x1 the item was
 * replaced, 0x2 a full refresh.
 */
public class ItemGbAppListBindingImpl extends ItemGbAppListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ItemGbAppListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root at 0, the icon at 1, the title at 2 and the switch at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemGbAppListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Switch) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.toggleSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags are assigned rather than ORed: a full refresh also covers the item, since
      // executeBindings tests 0x3.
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
    // Only id 31, the item, is handled; any other id returns false and changes nothing.
    if (31 == variableId) {
      setItem((AppItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable AppItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed in one locked step, so a setItem during the pass sets a fresh
    // bit and schedules another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppItem item = this.item;
    String itemLabel = null;
    String itemPackageName = null;
    boolean itemIsSystem = false;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item the label and package stay null and the switch stays unchecked.
      if (item != null) {
        itemLabel = item.getLabel();
        itemPackageName = item.getPackageName();
        // In the picker the system flag means "already in game boost".
        itemIsSystem = item.isSystem();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.rennoren.cleaner.security.booster.boost.util.AppIconLoader.loadIcon(this.iconView, itemPackageName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemLabel);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, itemIsSystem);
    }
    // After setItem alone, 0x1 & 0x2 is 0, so the typeface is set only once per full refresh, not
    // on every item change.
    if ((dirtyFlags & 0x2L) != 0) {

      com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.titleView, "Product-Sans-Regular-2.ttf");
    }
  }
}
