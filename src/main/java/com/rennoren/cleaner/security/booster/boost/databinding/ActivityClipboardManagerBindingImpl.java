/*
 * Keeps the clipboard manager screen in step with its view model. Setting the view model, or a
 * change to its clip list, marks a dirty bit and requests a rebind. executeBindings later takes
 * and clears those bits under the object's lock, then updates the views. The clip list is observed
 * as LiveData on local field 0, so its changes arrive in onFieldChange.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.module.clipboard_manager.ClipboardBean;
import com.rennoren.cleaner.security.booster.boost.module.clipboard_manager.ClipboardManagerVM;

import java.util.List;

/**
 * Local field 0 is the view model's clip list (dirty 0x1); 0x2 the view model was set; 0x4 a full
 * rebind. With no clip the empty text shows and the clean button is disabled; the clean button
 * calls clear on the view model.
 */
public class ActivityClipboardManagerBindingImpl extends ActivityClipboardManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityClipboardManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: the root at 0, then the list, empty text and clean button
        // at 1 to 3. Both lookup tables are null, so no view is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityClipboardManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching the single LiveData registered in executeBindings.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Clearing the tags that mapBindings read leaves the views' tags free.
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        this.btnClean.setTag(null);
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
        // Id 34 is the same id passed to notifyPropertyChanged in setClipboardMVM; any other id is
        // not handled and returns false.
        if (34 == variableId) {
            setClipboardMVM((ClipboardManagerVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClipboardMVM(@Nullable ClipboardManagerVM ClipboardMVM) {
        this.mClipboardMVM = ClipboardMVM;
        synchronized (this) {
            // Bit 0x2 makes the next pass rebuild the clean button's listener for the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 counts; it sets bit 0x1, which redraws the empty
        // state but keeps the current listener.
        if (localFieldId == 0 && fieldId == 0) {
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
        // Copying and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ClipboardManagerVM vm = this.mClipboardMVM;
        // 0x6 covers a new view model or a full rebind; a clip-list change alone (0x1) leaves the
        // listener as it is. With a null view model the listener is set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnClean.setOnClickListener(vm == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vm is captured when the listener is built, so clicks go to the view model
                    // that was set at that time.
                    vm.clear();
                }
            });
        }
        MutableLiveData<List<ClipboardBean>> clips = vm == null ? null : vm.clips;
        // Runs on every pass, so local field 0 always follows the current view model's list; with
        // no view model it is registered with null.
        updateLiveDataRegistration(0, clips);
        List<ClipboardBean> list = clips == null ? null : clips.getValue();
        // Example: two clips give empty false, so the list shows, the empty text is gone and the
        // button is enabled. A null view model, a null value or zero clips give the opposite.
        boolean empty = list == null || list.isEmpty();
        this.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        this.btnClean.setEnabled(!empty);
    }
}
