/*
 * Binds the app-lock start layout to two integer LiveData of the view model. The selected count
 * enables and labels btnLock, and the candidate count fills tvDesc through an HTML-formatted
 * string. Slot 0 observes the selected count and slot 1 the candidate count. Each change sets its
 * own dirty bit, so a pass refreshes only the affected view; setting the view model or a full
 * rebind refreshes both.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockStartVM;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

/**
 * Variable 6 is the view model. tvDesc shows its candidate count, btnLock its selected count (and
 * is enabled only above 0). Bits: 0x1 selected count, 0x2 candidate count, 0x4 view model, 0x8
 * full rebind.
 */
public class ActivityAppLockStartBindingImpl extends ActivityAppLockStartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // recyclerView has no binding expression, so it is located by id at index 3; this class
        // never binds anything to it.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityAppLockStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityAppLockStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData slots: the selected count and the candidate count.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnLock.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (6 == variableId) {
            setAppLockStartVM((AppLockStartVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAppLockStartVM(@Nullable AppLockStartVM viewModel) {
        this.mAppLockStartVM = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Non-zero field ids are declined first. Slot 0 then maps to 0x1 and slot 1 to 0x2, and
        // any other slot is declined without touching the flags.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            if (localFieldId == 0) {
                mDirtyFlags |= 0x1L;
            } else if (localFieldId == 1) {
                mDirtyFlags |= 0x2L;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppLockStartVM viewModel = mAppLockStartVM;
        // Mask 0xd is the selected bit 0x1, the view-model bit 0x4 and full rebind 0x8. Example: a
        // value of 3 enables the button and formats applock_lock_apps with 3. A null view model,
        // LiveData or value counts as 0 and disables the button.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Integer> selectedCount = viewModel != null ? viewModel.getSelectedCount() : null;
            updateLiveDataRegistration(0, selectedCount);
            Integer value = selectedCount != null ? selectedCount.getValue() : null;
            int count = value == null ? 0 : value;
            this.btnLock.setEnabled(count > 0);
            this.btnLock.setText(btnLock.getContext().getString(R.string.applock_lock_apps, count));
        }
        // Mask 0xe is the candidate bit 0x2 plus 0x4 and 0x8. The formatted string is parsed by
        // HtmlCompat in legacy mode, so the resource can carry markup; a missing value shows as 0.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Integer> candidateCount = viewModel != null ? viewModel.getCandidateCount() : null;
            updateLiveDataRegistration(1, candidateCount);
            Integer value = candidateCount != null ? candidateCount.getValue() : null;
            this.tvDesc.setText(HtmlCompat.fromHtml(tvDesc.getContext().getString(R.string.msg_unlockable_apps,
                    value == null ? 0 : value), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            FontHelper.applyFont(this.tvDesc, "Product-Sans-Regular-2.ttf");
            FontHelper.applyFont(this.btnLock, "Product-Sans-Bold-3.ttf");
        }
    }
}
