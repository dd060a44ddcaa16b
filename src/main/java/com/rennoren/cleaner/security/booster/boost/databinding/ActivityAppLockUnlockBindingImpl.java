/*
 * Binds the unlock layout, which has no variables or observed data. The only binding work is
 * applying fonts to tvTip and tvForgot when invalidateAll has set the single dirty bit.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

/**
 * No variables: the activity drives the panel. Bit 0x1 is a full rebind (fonts).
 */
public class ActivityAppLockUnlockBindingImpl extends ActivityAppLockUnlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ivIcon and panelView carry no binding tags, so they are found by id at indexes 3 and 4
        // of the mapped array.
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.panelView, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityAppLockUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 tvTip, 2 tvForgot, 3 ivIcon, 4 panelView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityAppLockUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.rennoren.cleaner.security.booster.boost.views.AppLockPanelView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tagged views get their tags cleared; ivIcon and panelView, found by id, are
        // left as they are.
        this.tvForgot.setTag(null);
        this.tvTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Declines every id, so setting a variable on this binding has no effect.
        return false;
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
            // The bits are cleared inside the lock, so a rebind requested while this pass runs
            // sets new bits rather than being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            FontHelper.applyFont(this.tvTip, "Product-Sans-Regular-2.ttf");
            FontHelper.applyFont(this.tvForgot, "Product-Sans-Regular-2.ttf");
        }
    }
}
