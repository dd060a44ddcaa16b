/*
 * Maps the end-state layout into the binding. The constructor takes the four views from
 * mapBindings, clears the root's tag, registers the binding on the root and calls invalidateAll.
 * That call sets the single flag 0x1 and schedules the pass that zeroes it again.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.views.ResultCircleAnimationView;

/**
 * No variables and no observed data: the binding only maps views, and executeBindings clears the
 * dirty flag.
 */
public class ActivityResultAnimationBindingImpl extends ActivityResultAnimationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 1);
        sViewsWithIds.put(R.id.resultInfo, 2);
        // The three children are found by id at indexes 1 to 3. The root at index 0 is also the
        // resultRoot field, so no separate root field is kept.
        sViewsWithIds.put(R.id.adContainer, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityResultAnimationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityResultAnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: nothing is observed.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ResultCircleAnimationView) bindings[1],
                (LinearLayout) bindings[2], (RelativeLayout) bindings[3]);
        this.resultRoot.setTag(null);
        // Associates this binding with the root view, so the binding can be looked up from that
        // view later.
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
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are ever registered, so no field change is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
