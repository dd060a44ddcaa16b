/*
 * Keeps two SwitchCompat views and a SettingsVM in step in both directions. Setting the view
 * model, or a change in its LiveData, sets dirty bits and requests a rebind. executeBindings then
 * re-registers the affected LiveData and copies its value onto the switch. When the user flips a
 * switch, the inverse listener writes isChecked back into the matching LiveData. That write loops
 * back through onFieldChange, but it stops there because setChecked leaves a switch that already
 * matches alone.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.module.sidebar.settings.SettingsVM;

/**
 * Binds the two switches both ways to SettingsVM's autoClean (slot 0) and notification (slot 1)
 * LiveData. Dirty bits: 0x1 autoClean changed, 0x2 notification changed, 0x4 view model set, 0x8
 * full rebind (which also attaches the switch listeners).
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Reads mSettingsVM at the moment of the change, so a model set later still receives the
     * update. With no model, or no LiveData, the switch state is dropped.
     */
    private final InverseBindingListener autoCleanListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            SettingsVM settingsVM = mSettingsVM;
            if (settingsVM != null && settingsVM.getAutoClean() != null) {
                settingsVM.getAutoClean().setValue(switchAutoClean.isChecked());
            }
        }
    };

    private final InverseBindingListener notificationListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            SettingsVM settingsVM = mSettingsVM;
            if (settingsVM != null && settingsVM.getNotification() != null) {
                settingsVM.getNotification().setValue(switchNotification.isChecked());
            }
        }
    };

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout and the two switches. With sViewsWithIds null, none
        // of them is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (SwitchCompat) bindings[1]
            , (SwitchCompat) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchAutoClean.setTag(null);
        this.switchNotification.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 26 is the same id that setSettingsVM passes to notifyPropertyChanged; any other id is
        // refused with false.
        if (26 == variableId) {
            setSettingsVM((SettingsVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSettingsVM(@Nullable SettingsVM settingsVM) {
        this.mSettingsVM = settingsVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-value changes (field id 0) on slot 0 or 1. Slot 0 maps to 0x1 and
        // slot 1 to 0x2, so a notification change leaves the auto-clean switch untouched.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsVM settingsVM = mSettingsVM;
        // 0xd is 0x1 | 0x4 | 0x8. A null model or a null value unboxes to false, so the switch
        // shows unchecked.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<Boolean> autoClean = settingsVM == null ? null : settingsVM.getAutoClean();
            // Swaps the observer to the new LiveData, or drops it for null. LiveData changes reach
            // onFieldChange only while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, autoClean);
            CompoundButtonBindingAdapter.setChecked(switchAutoClean,
                    ViewDataBinding.safeUnbox(autoClean == null ? null : autoClean.getValue()));
        }
        // 0xe is 0x2 | 0x4 | 0x8, the notification counterpart of the check above.
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> notification = settingsVM == null ? null : settingsVM.getNotification();
            updateLiveDataRegistration(1, notification);
            CompoundButtonBindingAdapter.setChecked(switchNotification,
                    ViewDataBinding.safeUnbox(notification == null ? null : notification.getValue()));
        }
        // Listeners are attached only on a full rebind. They read mSettingsVM each time, so a new
        // model needs no re-attaching.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(switchAutoClean, (CompoundButton.OnCheckedChangeListener) null, autoCleanListener);
            CompoundButtonBindingAdapter.setListeners(switchNotification, (CompoundButton.OnCheckedChangeListener) null, notificationListener);
        }
    }
}
