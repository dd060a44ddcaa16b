/*
 * Keeps the progress bar's visibility in step with the view model's loadedLive.
 * setNotifyCleanSettingVM marks 0x2, a change delivered through onFieldChange for slot 0 marks
 * 0x1, and invalidateAll marks 0x4. executeBindings takes and clears the flags under the lock; for
 * any of these bits it re-registers the observer and recomputes the visibility.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanSettingVM;

/**
 * Observes the view model's loadedLive (local field 0). Bits: 0x1 loadedLive changed, 0x2 the
 * view model was replaced, 0x4 a full refresh.
 */
public class ActivityNotifyCleanSettingBindingImpl extends ActivityNotifyCleanSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The switch and both lists are found by id at indexes 2 to 4. The progress bar at index 1
        // has no entry here and comes from its binding tag, so it and the root are the views whose
        // tags are cleared in the constructor.
        sViewsWithIds.put(R.id.switchEnable, 2);
        sViewsWithIds.put(R.id.rvSelected, 3);
        sViewsWithIds.put(R.id.rvUnselected, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityNotifyCleanSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views in all: the root plus the four passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityNotifyCleanSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ProgressBar) bindings[1], (Switch) bindings[2],
                (RecyclerView) bindings[3], (RecyclerView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbLoading.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first pass evaluates the visibility even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Id 20 is the one the setter passes to notifyPropertyChanged; any other id returns false.
        if (20 == variableId) {
            setNotifyCleanSettingVM((NotifyCleanSettingVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNotifyCleanSettingVM(@Nullable NotifyCleanSettingVM viewModel) {
        this.mNotifyCleanSettingVM = viewModel;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it in one
        // step. A bit set during a pass is therefore kept for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotifyCleanSettingVM viewModel = mNotifyCleanSettingVM;
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> loadedLive = viewModel == null ? null : viewModel.getLoadedLive();
            updateLiveDataRegistration(0, loadedLive);
            // A missing view model, a missing LiveData or a null value all unbox to false, so the
            // progress bar stays VISIBLE. Only a loaded value of true sets it to GONE.
            boolean loaded = safeUnbox(loadedLive == null ? null : loadedLive.getValue());
            this.pbLoading.setVisibility(loaded ? View.GONE : View.VISIBLE);
        }
    }
}
