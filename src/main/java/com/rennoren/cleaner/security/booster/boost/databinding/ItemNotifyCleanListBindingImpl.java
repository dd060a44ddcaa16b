/*
 * Fills a notification row from an AppTableRow: setItem saves the row, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings writes the title, content and formatted time into the
 * three text views. The root LinearLayout and the icon are located by mapBindings but never
 * written here.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;

/**
 * Bits: 0x1 the item was replaced, 0x2 a full refresh. A null item clears the texts.
 */
public class ItemNotifyCleanListBindingImpl extends ItemNotifyCleanListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // ivIcon has no binding expression, so it is found by its view id and placed in slot 4 of
        // the five-element bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemNotifyCleanListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemNotifyCleanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the three text views and slot 4 the icon; their order must match the
        // base constructor's parameters.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The icon's tag is not cleared because it was located by id rather than by a binding tag.
        this.tvTitle.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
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
        // 17 is the only accepted id; anything else returns false.
        if (17 == variableId) {
            setItem((AppTableRow) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable AppTableRow item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and zeroed together under the lock, so a setItem racing with this pass
        // adds a new bit and schedules another bind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppTableRow item = this.item;
        // Either bit rewrites all three texts; the null checks let an absent row pass through
        // without calling any of the item's getters.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, item == null ? null : item.getNotifyTitle());
            TextViewBindingAdapter.setText(this.tvContent, item == null ? null : item.getNotifyContent());
            TextViewBindingAdapter.setText(this.tvTime, item == null ? null : item.getFormatTimeStr());
        }
    }
}
