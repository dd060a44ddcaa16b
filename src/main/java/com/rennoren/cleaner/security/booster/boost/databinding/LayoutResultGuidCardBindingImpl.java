/*
 * Binds the recommendation card's five variables to its root click, title, icon and description.
 * Each setter stores its value and calls changed, which ORs one dirty bit, notifies the variable's
 * id and requests a rebind. executeBindings then takes all bits at once and updates only the views
 * whose mask includes a set bit or the full-refresh bit 0x20.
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

import com.rennoren.cleaner.security.booster.boost.module.result.ResultCardAdapter;
import com.rennoren.cleaner.security.booster.boost.util.AppIconLoader;

/**
 * Variable ids: itemClick 40, contentRes 35, iconRes 38, actionTxtRes 30, type 45. Bits: 0x1
 * listener, 0x2 title text, 0x4 icon, 0x8 description, 0x10 type, 0x20 a full refresh.
 */
public class LayoutResultGuidCardBindingImpl extends LayoutResultGuidCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so all four slots are found through layout tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutResultGuidCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, icon 1, title 2, description 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutResultGuidCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCardIcon.setTag(null);
        this.tvCardTitle.setTag(null);
        this.tvCardDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every mask below, so invalidateAll rewrites all four parts.
            mDirtyFlags = 0x20L;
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
        switch (variableId) {
            case 40:
                setItemClick((ResultCardAdapter.OnItemClickListener) variable);
                return true;
            case 35:
                // The int variables arrive boxed, so a null value fails when unboxed.
                setContentRes((Integer) variable);
                return true;
            case 38:
                setIconRes((Integer) variable);
                return true;
            case 30:
                setActionTxtRes((Integer) variable);
                return true;
            case 45:
                setType((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Shared by the five setters so the bit is raised under the lock before the rebind is
     * requested and cannot be lost to a pass that is clearing the flags.
     */
    private void changed(long flag, int variableId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    public void setItemClick(@Nullable ResultCardAdapter.OnItemClickListener listener) {
        this.mItemClick = listener;
        changed(0x1L, 40);
    }

    @Override
    public void setContentRes(int resId) {
        this.mContentRes = resId;
        changed(0x2L, 35);
    }

    @Override
    public void setIconRes(int resId) {
        this.mIconRes = resId;
        changed(0x4L, 38);
    }

    @Override
    public void setActionTxtRes(int resId) {
        this.mActionTxtRes = resId;
        changed(0x8L, 30);
    }

    @Override
    public void setType(int type) {
        this.mType = type;
        changed(0x10L, 45);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both are read into locals so the lambda below captures the values of this pass.
        final ResultCardAdapter.OnItemClickListener listener = mItemClick;
        final int type = mType;
        // Mask 0x31 covers the listener, the type and a full refresh, because the type is captured
        // in the lambda. Example: setType(3) raises 0x10, which matches, so a new lambda is set
        // that reports 3.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView0.setOnClickListener(listener == null ? null : v -> listener.onItemClick(v, type));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A resource id of 0 is never passed to setText; the title is cleared instead.
            if (mContentRes != 0) {
                this.tvCardTitle.setText(mContentRes);
            } else {
                this.tvCardTitle.setText(null);
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Passes the id through as it is, including 0.
            AppIconLoader.setIconRes(this.ivCardIcon, mIconRes);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (mActionTxtRes != 0) {
                this.tvCardDesc.setText(mActionTxtRes);
                this.tvCardDesc.setVisibility(View.VISIBLE);
            } else {
                // Only the visibility changes here, so the old text stays in the hidden view.
                this.tvCardDesc.setVisibility(View.GONE);
            }
        }
    }
}
