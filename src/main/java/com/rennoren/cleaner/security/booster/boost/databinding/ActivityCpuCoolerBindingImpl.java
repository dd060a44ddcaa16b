/*
 * Binds the CPU cooler layout to a CpuCoolerVM and keeps one text view in step with the view
 * model's temperature LiveData. The constructor places nine views in the base class and calls
 * invalidateAll so a first pass runs. setVm and LiveData change notices set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits under the lock. If any of the
 * three bits is set, it re-reads the temperature, re-registers that LiveData as local field 0 and
 * writes the formatted string.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;

public class ActivityCpuCoolerBindingImpl extends ActivityCpuCoolerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 2 to 8 of the array that mapBindings fills. Slots 0 and 1, the
        // root layout and the temperature text, are not listed here; the constructor clears their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cpu_cover, 2);
        sViewsWithIds.put(R.id.vStatusbarSpace, 3);
        sViewsWithIds.put(R.id.cpu_thermometer, 4);
        sViewsWithIds.put(R.id.cpu_temp_label, 5);
        sViewsWithIds.put(R.id.cpu_snow, 6);
        sViewsWithIds.put(R.id.cpu_fan, 7);
        sViewsWithIds.put(R.id.cpu_hint, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityCpuCoolerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityCpuCoolerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched fields: only the temperature LiveData, registered as local
        // field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.rennoren.cleaner.security.booster.boost.views.SnowflakeAnimView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.temperatureText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any pending bits. That is enough,
                // because 0x4 alone passes the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setVm((com.rennoren.cleaner.security.booster.boost.module.cpu_cooler.CpuCoolerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.rennoren.cleaner.security.booster.boost.module.cpu_cooler.CpuCoolerVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new view model. With a null vm, the next pass unregisters slot 0 and
            // formats a null value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVmDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onVmDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Vmdata, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0, a change of the LiveData's value, sets bit 0x1. Any
                        // other id returns false and marks nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that lands during this pass sets
            // fresh bits for a later pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> vmData = null;
        java.lang.String vmTemperatureText = null;
        java.lang.Integer vmDataValue = null;
        com.rennoren.cleaner.security.booster.boost.module.cpu_cooler.CpuCoolerVM vm = this.vm;

        // Example: the temperature LiveData changes, onVmDataChanged sets 0x1, and 0x1 & 0x7 is
        // nonzero, so this block runs. All three bits lead to the same work, so one mask covers
        // them.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmData = vm.temperature;
                }
                updateLiveDataRegistration(0, vmData);

                if (vmData != null) {
                    vmDataValue = vmData.getValue();
                }

                // formats the temperature string resource with the current value
                vmTemperatureText = (temperatureText.getResources().getString(R.string.degree_celsius, vmDataValue));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureText, vmTemperatureText);
        }
    }
}
