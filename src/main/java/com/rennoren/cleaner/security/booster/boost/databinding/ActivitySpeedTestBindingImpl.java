/*
 * Turns a SpeedTestVM into the speed test screen. Setting the model or invalidating sets bits that
 * make executeBindings call bindRows. On every pass, dirty or not, it re-registers the state and
 * the download text as observed fields and rewrites the result label and speed text. A change to
 * either observed field comes back through onFieldChange and schedules the next pass.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.speed_test.SpeedTestVM;

/**
 * Local fields: 0 the view model's state, 1 the download row's text (dirty 0x1, 0x2); 0x4 the
 * view model was set; 0x8 a full rebind. The four test rows (connection, server, ping, download)
 * are item_speed_check bindings made into checkList when the view model is set. The result panel
 * shows the state's label and the download speed.
 */
public class ActivitySpeedTestBindingImpl extends ActivitySpeedTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 feed the base constructor's view parameters in order. Slot 0 is the root,
        // and slots 5 and 6, the two result texts, come from their binding tags.
        sViewsWithIds.put(R.id.speed_result_circle, 1);
        sViewsWithIds.put(R.id.speed_result_panel, 2);
        sViewsWithIds.put(R.id.speed_spinner, 3);
        sViewsWithIds.put(R.id.speed_check_list, 4);
    }

    @NonNull
    private final TextView resultLabel;
    @NonNull
    private final TextView resultSpeed;
    /**
     * Null until the first bindRows; after that, the same four row bindings are reused.
     */
    private ItemSpeedCheckBinding[] rows;
    private long mDirtyFlags = -1L;

    public ActivitySpeedTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private ActivitySpeedTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.rennoren.cleaner.security.booster.boost.views.ResultCircleAnimationView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.resultLabel = (TextView) bindings[5];
        this.resultLabel.setTag(null);
        this.resultSpeed = (TextView) bindings[6];
        this.resultSpeed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is enough here: it matches the 0xc test, so the rows are built on the first
            // pass.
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
        if (27 == variableId) {
            setSpeedVM((SpeedTestVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSpeedVM(@Nullable SpeedTestVM SpeedVM) {
        this.mSpeedVM = SpeedVM;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change to the download text arrives as local field 1 and sets 1 << 1 = 0x2.
        // Any other slot, or any nonzero field id, is ignored.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
        SpeedTestVM vm = this.mSpeedVM;
        // 0xc is 0x4 | 0x8: a new model or a full rebind. Changes to the state or the speed alone
        // (0x1, 0x2) skip rebuilding the rows.
        if ((dirtyFlags & 0xcL) != 0) {
            bindRows(vm);
        }
        ObservableInt state = vm == null ? null : vm.state;
        ObservableField<String> speed = vm == null ? null : vm.downloadItem.text;
        // Registration runs on every pass, so a new model's fields replace the old ones and a null
        // model drops both observers.
        updateRegistration(0, state);
        updateRegistration(1, speed);
        // A missing model or state counts as state 1 when the label is chosen.
        int stateValue = state == null ? 1 : state.get();
        this.resultLabel.setText(SpeedTestVM.getStateLabelRes(stateValue));
        // The speed shows only in states 2 and 3. For example, state 1 shows an empty string,
        // while state 3 shows the download item's current text, or null if that field is missing.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultSpeed,
                stateValue == 2 || stateValue == 3 ? (speed == null ? null : speed.get()) : "");
    }

    /** Makes the four rows once and hands each its item of the view model. */
    private void bindRows(SpeedTestVM vm) {
        // Inflates only once and attaches each row to checkList, so rebinding with a new model
        // never adds duplicate rows.
        if (rows == null) {
            LayoutInflater inflater = LayoutInflater.from(checkList.getContext());
            rows = new ItemSpeedCheckBinding[4];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = DataBindingUtil.inflate(inflater, R.layout.item_speed_check, checkList, true);
            }
        }
        // A null model gives every row a null item rather than removing the rows.
        rows[0].setItemBean(vm == null ? null : vm.connectionItem);
        rows[1].setItemBean(vm == null ? null : vm.serverItem);
        rows[2].setItemBean(vm == null ? null : vm.pingItem);
        rows[3].setItemBean(vm == null ? null : vm.downloadItem);
    }
}
