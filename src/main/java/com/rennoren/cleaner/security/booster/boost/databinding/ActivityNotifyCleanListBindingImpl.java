/*
 * Shows or hides the empty-list text from the view model's emptyLive. Setting the view model marks
 * 0x2, a change in the observed LiveData arrives through onFieldChange and marks 0x1, and
 * invalidateAll marks 0x4. executeBindings snapshots and clears the flags under the lock, then
 * re-registers the observer on the current emptyLive and sets the text's visibility from its
 * value.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanListVM;

/**
 * Observes the view model's emptyLive (local field 0). Bits: 0x1 emptyLive changed, 0x2 the view
 * model was replaced, 0x4 a full refresh.
 */
public class ActivityNotifyCleanListBindingImpl extends ActivityNotifyCleanListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is looked up by id, at index 2. The empty text at index 1 is found
        // through its binding tag, which is why only it and the root have their tags cleared in
        // the constructor.
        sViewsWithIds.put(R.id.rvNotifications, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityNotifyCleanListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityNotifyCleanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the emptyLive observer in executeBindings.
        super(bindingComponent, root, 1, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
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
        // Id 18 matches the one the setter notifies; other ids return false.
        if (18 == variableId) {
            setNotifyCleanListVM((NotifyCleanListVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNotifyCleanListVM(@Nullable NotifyCleanListVM viewModel) {
        this.mNotifyCleanListVM = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot ever registered, so any other id is ignored.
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
        NotifyCleanListVM viewModel = mNotifyCleanListVM;
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits. Re-registering slot 0 each time moves the observer
            // to the LiveData of the current view model, or drops it when the model is null.
            MutableLiveData<Boolean> emptyLive = viewModel == null ? null : viewModel.getEmptyLive();
            updateLiveDataRegistration(0, emptyLive);
            // safeUnbox turns a null view model, LiveData or value into false, so the text stays
            // GONE until emptyLive holds true. For example, a value of TRUE makes it VISIBLE.
            boolean empty = safeUnbox(emptyLive == null ? null : emptyLive.getValue());
            this.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
