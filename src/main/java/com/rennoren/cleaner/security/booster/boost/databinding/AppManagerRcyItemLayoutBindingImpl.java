/*
 * Fills one app manager row from an AppManagerBean on each binding pass. Setting the bean through
 * b sets a dirty bit and requests a rebind. executeBindings then reads the bean's name, size,
 * loading flag, install time and check state and writes them into the row's views, and loads the
 * icon by package name.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.text.format.DateFormat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.app_manager.AppManagerBean;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;
import com.rennoren.cleaner.security.booster.boost.util.AppIconLoader;

/**
 * Dirty bits: 0x1 the app was set, 0x2 a full rebind. The row shows the app's icon, name, size
 * (a placeholder while it loads) and install date, and its check state. The bean's LiveData is
 * read, not observed: the screen rebinds a row when the bean changes.
 */
public class AppManagerRcyItemLayoutBindingImpl extends AppManagerRcyItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView name;
    @NonNull
    private final TextView size;
    @NonNull
    private final TextView date;
    private long mDirtyFlags = -1L;

    public AppManagerRcyItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, check box, icon, name, size and date. With sViewsWithIds null, each one
        // comes from its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    private AppManagerRcyItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. The check box is slot 1 and becomes the
        // public field a.
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.a.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        this.size = (TextView) bindings[4];
        this.size.setTag(null);
        this.date = (TextView) bindings[5];
        this.date.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 31 is the id that b passes to notifyPropertyChanged; any other id returns false.
        if (31 == variableId) {
            b((AppManagerBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void b(@Nullable AppManagerBean AppBean) {
        this.mAppBean = AppBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, so every pass rebinds the whole row whichever
        // bit was set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        AppManagerBean bean = this.mAppBean;
        // With no bean, the texts are emptied and the check box is unchecked, but the icon keeps
        // whatever it last showed.
        if (bean == null) {
            this.name.setText(null);
            this.size.setText(null);
            this.date.setText(null);
            this.a.setChecked(false);
            return;
        }
        AppIconLoader.loadIcon(this.icon, bean.getPackageName());
        this.name.setText(bean.getName());
        // A null isLoading value unboxes to false, so the size alone decides. For example, a size
        // of -1 shows the loading string, while a size of 2048 with loading false goes to
        // SizeFormatter.formatSize(2048).
        boolean loading = ViewDataBinding.safeUnbox(bean.isLoading.getValue()) || bean.getSize() < 0;
        this.size.setText(loading ? this.size.getContext().getString(R.string.app_manager_size_loading)
                : SizeFormatter.formatSize(bean.getSize()));
        // Uses the short date format for the locale of the date view's context.
        this.date.setText(DateFormat.getDateFormat(this.date.getContext()).format(bean.getInstallTime()));
        // The check state comes from the bean, not the check box, so a toggle that is not written
        // back to the bean is undone on the next rebind.
        this.a.setChecked(bean.isChecked());
    }
}
