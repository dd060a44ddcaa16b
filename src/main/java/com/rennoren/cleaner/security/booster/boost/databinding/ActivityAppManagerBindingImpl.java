/*
 * Binds the app manager layout and acts as the click listener for three of its views, forwarding
 * each click to the view model. Slot 0 observes the view model's count and slot 1 its refreshFlag.
 * Change reports and setAppManagerVM only set dirty bits and request a rebind. executeBindings
 * recomputes the count text and the retry row's visibility on every pass, whatever bits are set;
 * only the listener setup waits for the full-rebind bit.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.app_manager.AppManagerVM;

/**
 * Local fields: 0 the app count, 1 refreshFlag (dirty 0x1, 0x2); 0x4 the view model was set; 0x8
 * a full rebind. The count text shows the number of apps; the retry row (usage access, to read
 * sizes) shows while refreshFlag is false. The uninstall button and the two sort tabs call the
 * view model.
 */
public class ActivityAppManagerBindingImpl extends ActivityAppManagerBinding implements View.OnClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // app_manager_list carries no binding tag, so it is found by id at index 3, which the
        // constructor casts to the RecyclerView g.
        sViewsWithIds.put(R.id.app_manager_list, 3);
    }

    @NonNull
    private final TextView countText;
    @NonNull
    private final View retryView;
    private long mDirtyFlags = -1L;

    public ActivityAppManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the root, 1 to 4 the views handed to the base constructor, 5 the count
        // text, 6 the retry view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityAppManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.b.setTag(null);
        this.d.setTag(null);
        this.h.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        this.retryView = (View) bindings[6];
        this.retryView.setTag(null);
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
        if (32 == variableId) {
            setAppManagerVM((AppManagerVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAppManagerVM(@Nullable AppManagerVM AppManagerVM) {
        this.mAppManagerVM = AppManagerVM;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized (this) {
                // The shift maps slot 0 to 0x1 and slot 1 to 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        AppManagerVM vm = this.mAppManagerVM;
        // Clicks that arrive before a view model is set are ignored.
        if (vm == null) return;
        if (v == this.b) {
            vm.uninstallSelected(v.getContext());
        } else if (v == this.h) {
            vm.selectSort(AppManagerVM.SORT_SIZE);
        } else if (v == this.d) {
            vm.selectSort(AppManagerVM.SORT_DATE);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppManagerVM vm = this.mAppManagerVM;
        if ((dirtyFlags & 0x8L) != 0) {
            // setOnClickListener also makes a view clickable. The setClickable(false) calls for d
            // and h must therefore come after these registrations, or the registrations would undo
            // them.
            this.b.setOnClickListener(this);
            this.d.setOnClickListener(this);
            this.h.setOnClickListener(this);
            // The screen makes the tabs clickable once the list has arrived.
            this.d.setClickable(false);
            this.h.setClickable(false);
        }
        MutableLiveData<Integer> count = vm == null ? null : vm.count;
        MutableLiveData<Boolean> refresh = vm == null ? null : vm.refreshFlag;
        // Registration runs on every pass. Passing the same LiveData again keeps the existing
        // observer, and a null view model drops both observers.
        updateLiveDataRegistration(0, count);
        updateLiveDataRegistration(1, refresh);
        Integer countValue = count == null ? null : count.getValue();
        int n = countValue == null ? 0 : countValue;
        // n both picks the plural form and fills its format argument; a null view model or value
        // shows 0.
        this.countText.setText(this.countText.getResources().getQuantityString(R.plurals.app_manager_count, n, n));
        boolean granted = safeUnbox(refresh == null ? null : refresh.getValue());
        // Visible only when a view model is set and refreshFlag is false or has no value yet,
        // because safeUnbox turns null into false. Example: with the view model set and
        // refreshFlag unset the row is VISIBLE; once refreshFlag is true it is GONE.
        this.retryView.setVisibility(vm == null || granted ? View.GONE : View.VISIBLE);
    }
}
