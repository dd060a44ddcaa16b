/*
 * Binds a SpeedTestItem to a row whose state lives in four observables on the item. setItemBean
 * stores the item, marks 0x10 and requests a rebind; executeBindings re-registers the four
 * observables on each pass, so a later change to any of them calls onFieldChange, which marks that
 * field's bit and returns true so the library schedules another executeBindings.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.speed_test.SpeedTestItem;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

/**
 * Local fields 0 text, 1 enabled, 2 active, 3 loading (dirty bits 0x1-0x8); 0x10 the item was
 * set, 0x20 a full rebind. A disabled row is dimmed; the progress shows while the row is active,
 * or enabled with no value yet; a loading row's value is in the accent colour.
 */
public class ItemSpeedCheckBindingImpl extends ItemSpeedCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemSpeedCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ItemSpeedCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives updateRegistration the slots 0 to 3 used in
        // executeBindings; a smaller count would leave those indices without storage.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (39 == variableId) {
            setItemBean((SpeedTestItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItemBean(@Nullable SpeedTestItem ItemBean) {
        this.itemBean = ItemBean;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (field id 0) from the four registered slots count, and a
        // set on an ObservableBoolean or ObservableField reports id 0. For example a change to
        // loading in slot 3 sets 1 << 3 = 0x8.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != 0) {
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
        SpeedTestItem item = this.itemBean;
        ObservableField<String> text = item == null ? null : item.text;
        ObservableBoolean enabled = item == null ? null : item.enabled;
        ObservableBoolean active = item == null ? null : item.active;
        ObservableBoolean loading = item == null ? null : item.loading;
        // Registering a null observable drops the listener for that slot, so once the item is
        // null, changes to the previous item's observables no longer reach this row.
        updateRegistration(0, text);
        updateRegistration(1, enabled);
        updateRegistration(2, active);
        updateRegistration(3, loading);
        String textValue = text == null ? null : text.get();
        boolean enabledValue = enabled != null && enabled.get();
        boolean activeValue = active != null && active.get();
        boolean loadingValue = loading != null && loading.get();

        if ((dirtyFlags & 0x20L) != 0) {
            FontHelper.applyFont(this.tvTitle, "Product-Sans-Regular-2.ttf");
            FontHelper.applyFont(this.tvValue, "Product-Sans-Bold-3.ttf");
        }
        // titleRes is read from the item only when the item was replaced or on a full rebind; the
        // observable bits never touch the title.
        if ((dirtyFlags & 0x30L) != 0) {
            this.tvTitle.setText(item == null ? null : this.tvTitle.getContext().getString(item.titleRes));
        }
        // The remaining views are rewritten on every pass whatever bits are set, because any of
        // the four observables may have changed them.
        getRoot().setAlpha(enabledValue ? 1f : 0.4f);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, textValue);
        this.tvValue.setTextColor(getColorFromResource(this.tvValue, loadingValue
                ? com.rennoren.cleaner.security.booster.boost.R.color.speed_test_value_highlight
                : com.rennoren.cleaner.security.booster.boost.R.color.speed_test_value_normal));
        // For example, enabled with null or empty text gives waiting true and a visible progress;
        // enabled, not active, with text "42" hides it; a null item gives alpha 0.4, no value and
        // no progress.
        boolean waiting = activeValue || (enabledValue && (textValue == null || textValue.isEmpty()));
        this.progress.setVisibility(waiting ? View.VISIBLE : View.GONE);
    }
}
