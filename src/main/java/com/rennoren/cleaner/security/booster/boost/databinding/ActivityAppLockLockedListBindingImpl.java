/*
 * Binds the view model's locked count to tvCount as HTML text and applies a font to it once.
 * Changes are recorded as bits in mDirtyFlags under the object's lock, and executeBindings reads
 * and clears them in one step and then redoes the text. The LiveData count is tracked as local
 * field 0, so a change to its value sets its bit through onFieldChange and the text is rebuilt.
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
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockLockedListVM;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

/**
 * Variable 2 is the view model; tvCount shows its locked count. Bits: 0x1 locked count, 0x2 view
 * model, 0x4 full rebind.
 */
public class ActivityAppLockLockedListBindingImpl extends ActivityAppLockLockedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no binding expressions, each mapped to its index in the bindings
        // array; the root at index 0 and tvCount at index 1 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSetting, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's call to invalidateAll narrows it to 0x4 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityAppLockLockedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root, tvCount, ivSetting and recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityAppLockLockedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the locked-count LiveData, observed in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; executeBindings then rebuilds the text and also
            // applies the font, which the other bits alone do not do.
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
        // 2 is the view model's variable id; any other id is not handled here and returns false.
        if (2 == variableId) {
            setAppLockLockedListVM((AppLockLockedListVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAppLockLockedListVM(@Nullable AppLockLockedListVM viewModel) {
        this.mAppLockLockedListVM = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // After the bit is set, listeners of property 2 are notified and a rebind is requested, so
        // swapping view models rebinds the count from the new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) of local field 0 counts; returning true tells the
        // framework that a rebind is needed.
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
            // Taking and clearing the flags together under the lock means a change that arrives
            // during the bind sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppLockLockedListVM viewModel = mAppLockLockedListVM;
        // 0x7 covers all three bits, so any change redoes the count; a view model swap (0x2), for
        // example, registers the new model's LiveData in slot 0 in place of the old one.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Integer> lockedCount = viewModel != null ? viewModel.getLockedCount() : null;
            updateLiveDataRegistration(0, lockedCount);
            Integer value = lockedCount != null ? lockedCount.getValue() : null;
            // A null model, a null LiveData or an unset value shows 0; with a value of 5 the
            // string is formatted with 5 and its HTML markup is rendered.
            this.tvCount.setText(HtmlCompat.fromHtml(tvCount.getContext().getString(R.string.apps_locked_count,
                    value == null ? 0 : value), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        // The font is set only on a full rebind, such as the one the constructor requests, and not
        // on count updates.
        if ((dirtyFlags & 0x4L) != 0) {
            FontHelper.applyFont(this.tvCount, "Product-Sans-Regular-2.ttf");
        }
    }
}
