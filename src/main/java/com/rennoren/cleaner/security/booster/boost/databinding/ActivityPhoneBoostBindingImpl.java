/*
 * Maps the phone boost layout's views into the binding and keeps only the dirty-flag bookkeeping a
 * ViewDataBinding needs. invalidateAll sets 0x1 and schedules a pass, and hasPendingBindings
 * reports whether that flag is set. setVariable and onFieldChange reject every id.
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
 * Maps the views of activity_phone_boost; the layout has no variables and no observed data, so
 * executeBindings only clears the dirty flags.
 */
public class ActivityPhoneBoostBindingImpl extends ActivityPhoneBoostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_boost_icons, 1);
        sViewsWithIds.put(R.id.phone_boost_percent, 2);
        // All three child views are found by id at indexes 1 to 3, so only the root's tag needs
        // clearing in the constructor.
        sViewsWithIds.put(R.id.phone_boost_vacuum, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityPhoneBoostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: the ConstraintLayout root at index 0 and the three listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityPhoneBoostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rennoren.cleaner.security.booster.boost.views.ScanIconsView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.rennoren.cleaner.security.booster.boost.views.VacuumCleanerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, which executeBindings ends by zeroing the flags.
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
        // The layout declares no variables, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local field slots (count 0 in the constructor), no observed change can arrive to
        // mark a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
