/*
 * Binds a TaskPath to a settings row: setItem keeps the item, sets bit 0x1 and requests a rebind,
 * and executeBindings later loads the icon from the item's path, sets the name text and sets the
 * checkbox from isSelected. Clicks on the checkbox are not written back by this class.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rennoren.cleaner.security.booster.boost.config.TaskPath;
import com.rennoren.cleaner.security.booster.boost.util.AppIconLoader;

/**
 * Bits: 0x1 the item was replaced, 0x2 a full refresh. The item is not observed, so a toggled
 * selection shows after the adapter rebinds the row.
 */
public class ItemNotifyCleanSettingListBindingImpl extends ItemNotifyCleanSettingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemNotifyCleanSettingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout at 0, then icon, name and checkbox at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemNotifyCleanSettingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (CheckBox) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        this.cbSelected.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 19 is the only accepted variable id; any other returns false without changing the item.
        if (19 == variableId) {
            setItem((TaskPath) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TaskPath item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * No observables are registered, as the local field count is 0, so there is never a field
     * change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the same lock that setItem uses keeps a concurrent
        // update from being dropped; it just triggers the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskPath item = this.item;
        // Bits 0x1 and 0x2 lead to the same update. For a null item the loader receives a null
        // path, the name becomes null and the box is unchecked, since the && stops before
        // isSelected.
        if ((dirtyFlags & 0x3L) != 0) {
            AppIconLoader.loadIcon(this.ivIcon, item == null ? null : item.getPath());
            TextViewBindingAdapter.setText(this.tvName, item == null ? null : item.getName());
            CompoundButtonBindingAdapter.setChecked(this.cbSelected, item != null && item.isSelected());
        }
    }
}
