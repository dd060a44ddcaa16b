/*
 * Binds the guide layout's button to the activity. setNotifyCleanGuideActivity stores the activity
 * and marks bit 0x1, and invalidateAll marks 0x2; either call schedules executeBindings.
 * executeBindings reads and clears mDirtyFlags under the lock and replaces the button's click
 * listener when either bit is set. The constructor calls invalidateAll, so the first pass always
 * reaches the listener step.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanGuideActivity;

/**
 * Bits: 0x1 the activity was replaced, 0x2 a full refresh. The button calls the activity's
 * onOpenClick; with no activity it has no listener.
 */
public class ActivityNotifyCleanGuideBindingImpl extends ActivityNotifyCleanGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x2
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityNotifyCleanGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds two views: the root layout at index 0 and the button at index 1. Since
        // no id table is given, the button is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityNotifyCleanGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags once the views have been mapped into fields.
        this.mboundView0.setTag(null);
        this.btnOpen.setTag(null);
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
        // Id 16 is the same id the setter passes to notifyPropertyChanged; any other id is
        // reported as not handled.
        if (16 == variableId) {
            setNotifyCleanGuideActivity((NotifyCleanGuideActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNotifyCleanGuideActivity(@Nullable NotifyCleanGuideActivity activity) {
        this.mNotifyCleanGuideActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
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
        final NotifyCleanGuideActivity activity = mNotifyCleanGuideActivity;
        // 0x3 is 0x1 | 0x2. After setNotifyCleanGuideActivity(a) the flags are 0x1, so the
        // listener is rebuilt from a. A new method reference is made on each pass, bound to the
        // activity read just before.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnOpen.setOnClickListener(activity == null ? null : activity::onOpenClick);
        }
    }
}
