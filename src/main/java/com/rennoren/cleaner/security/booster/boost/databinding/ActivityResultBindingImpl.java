/*
 * Fills the result screen's three text views from three LiveData strings of the ResultVM. Each
 * LiveData has its own slot and dirty bit, so a change to one rebinds only its own text. Replacing
 * the view model or invalidating rebinds all three. executeBindings reads and clears the flags
 * under the lock, then for each text re-registers its slot on the current LiveData and sets the
 * text from its value.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultVM;
import com.rennoren.cleaner.security.booster.boost.views.ResultCircleAnimationView;

/**
 * Observes the ResultVM's title (local field 0), subtitle (1) and toast (2). Bits: 0x1, 0x2, 0x4
 * the matching LiveData changed, 0x8 the view model was replaced, 0x10 a full refresh.
 */
public class ActivityResultBindingImpl extends ActivityResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 4);
        // Only the animation view and the ad container are found by id. The root and the three
        // text views come from binding tags, which is why those four have their tags cleared in
        // the constructor.
        sViewsWithIds.put(R.id.adContainer, 5);
    }

    private long mDirtyFlags = -1L;

    public ActivityResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, one for each observed LiveData.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0], (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (ResultCircleAnimationView) bindings[4],
                (RelativeLayout) bindings[5]);
        this.resultRoot.setTag(null);
        this.tvResultValue.setTag(null);
        this.tvResultLabel.setTag(null);
        this.tvResultToast.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Id 23 matches the id the setter notifies.
        if (23 == variableId) {
            setResultVM((ResultVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setResultVM(@Nullable ResultVM viewModel) {
        this.mResultVM = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids outside 0 to 2 are never registered and are ignored. For a valid id the shift
        // gives that slot's bit: for example, a subtitle change on slot 1 sets 1L << 1 = 0x2.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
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
        ResultVM viewModel = mResultVM;
        // Each mask is the field's own bit plus 0x8 and 0x10, so 0x19 = 0x10 | 0x8 | 0x1. After
        // only a subtitle change (flags 0x2), this block and the toast block are skipped and only
        // the label is rebound.
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<String> title = viewModel == null ? null : viewModel.getTitle();
            updateLiveDataRegistration(0, title);
            // Passes null as the text when the view model, the LiveData or its value is missing.
            TextViewBindingAdapter.setText(this.tvResultValue, title == null ? null : title.getValue());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<String> subtitle = viewModel == null ? null : viewModel.getSubtitle();
            updateLiveDataRegistration(1, subtitle);
            TextViewBindingAdapter.setText(this.tvResultLabel, subtitle == null ? null : subtitle.getValue());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<String> toast = viewModel == null ? null : viewModel.getToast();
            updateLiveDataRegistration(2, toast);
            TextViewBindingAdapter.setText(this.tvResultToast, toast == null ? null : toast.getValue());
        }
    }
}
