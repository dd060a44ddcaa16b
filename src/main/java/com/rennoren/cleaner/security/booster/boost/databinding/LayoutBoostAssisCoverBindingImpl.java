/*
 * Connects layout_boost_assis_cover to its abstract binding. It looks up six children by id,
 * passes them to the superclass and schedules one rebind. That rebind only clears the single dirty
 * bit. The cover's texts, icons and ring are changed by callers through the fields, not through
 * variables.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;

/**
 * Maps the views of layout_boost_assis_cover; the layout has no variables and no observed data, so
 * executeBindings only clears the dirty flags.
 */
public class LayoutBoostAssisCoverBindingImpl extends LayoutBoostAssisCoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers match the superclass argument order: icon, name, back, done, progress,
        // ring.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_app_icon, 1);
        sViewsWithIds.put(R.id.cover_app_name, 2);
        sViewsWithIds.put(R.id.cover_back, 3);
        sViewsWithIds.put(R.id.cover_done, 4);
        sViewsWithIds.put(R.id.cover_progress, 5);
        sViewsWithIds.put(R.id.cover_ring, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set at first; the constructor's invalidateAll reduces them to the one full-rebind
     * bit.
     */
    private long mDirtyFlags = -1L;

    public LayoutBoostAssisCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private LayoutBoostAssisCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // The root must be a FrameLayout, otherwise the cast throws.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass, which turns hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
