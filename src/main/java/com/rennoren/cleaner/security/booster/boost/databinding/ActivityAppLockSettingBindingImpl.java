/*
 * Binds the settings layout: the view model's lockEnabled LiveData sets switchLock's checked
 * state, and toggling the switch writes the new state back. Slot 0 observes lockEnabled. Its
 * change reports, like setAppLockSettingVM, only set a dirty bit and request a rebind.
 * executeBindings then takes the bits, updates the switch, and on a full rebind adds the
 * checked-change listener and the fonts.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSettingVM;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

/**
 * Two-way binds switchLock to AppLockSettingVM.getLockEnabled (variable id 5). Bits: 0x1 the
 * LiveData changed, 0x2 the view model was set, 0x4 a full rebind.
 */
public class ActivityAppLockSettingBindingImpl extends ActivityAppLockSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 0x4 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    // writes the switch state back into lockEnabled
    private final InverseBindingListener switchLockCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Example: the user turns the switch on while lockEnabled holds null. TRUE does not
            // equal null, so lockEnabled becomes true, the observer marks 0x1, and the rebind's
            // setChecked(true) finds the switch already on. When the value already matches, no
            // write happens.
            boolean checked = switchLock.isChecked();
            AppLockSettingVM viewModel = mAppLockSettingVM;
            // Without a view model or its LiveData, the toggle is not stored. The next pass then
            // unchecks the switch, because a missing value unboxes to false.
            if (viewModel != null && viewModel.getLockEnabled() != null) {
                MutableLiveData<Boolean> lockEnabled = viewModel.getLockEnabled();
                if (!Boolean.valueOf(checked).equals(lockEnabled.getValue())) {
                    lockEnabled.setValue(checked);
                }
            }
        }
    };

    public ActivityAppLockSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityAppLockSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnChangePassword.setTag(null);
        this.switchLock.setTag(null);
        this.tvSettings.setTag(null);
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
        if (5 == variableId) {
            setAppLockSettingVM((AppLockSettingVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAppLockSettingVM(@Nullable AppLockSettingVM viewModel) {
        this.mAppLockSettingVM = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports from slot 0, the lockEnabled LiveData, mark 0x1; anything else is declined.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppLockSettingVM viewModel = mAppLockSettingVM;
        boolean enabled = false;
        // 0x7 covers all three bits, so any change refreshes the switch. A null view model,
        // LiveData or value unboxes to false and leaves the switch unchecked. Re-registering slot
        // 0 moves observation to the current view model's LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> lockEnabled = viewModel != null ? viewModel.getLockEnabled() : null;
            updateLiveDataRegistration(0, lockEnabled);
            enabled = safeUnbox(lockEnabled != null ? lockEnabled.getValue() : null);
            CompoundButtonBindingAdapter.setChecked(this.switchLock, enabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once on a full rebind. The listener reads mAppLockSettingVM when it fires,
            // so later view-model changes need no re-attaching.
            CompoundButtonBindingAdapter.setListeners(this.switchLock, null, switchLockCheckedAttrChanged);
            FontHelper.applyFont(this.tvSettings, "Product-Sans-Regular-2.ttf");
            FontHelper.applyFont(this.btnChangePassword, "Product-Sans-Regular-2.ttf");
        }
    }
}
