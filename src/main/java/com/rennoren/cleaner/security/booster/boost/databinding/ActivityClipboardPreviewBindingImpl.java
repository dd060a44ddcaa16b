/*
 * Shows one clip's text on the preview screen. Setting the clip marks a dirty bit and requests a
 * rebind; executeBindings then clears the bits and copies the clip's text into the content view.
 * Nothing is observed, so a later change inside the same clip object is not shown until the clip
 * is set again or everything is invalidated.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.clipboard_manager.ClipboardBean;

/**
 * Dirty bits: 0x1 the clip was set, 0x2 a full rebind; either shows the clip's full text.
 */
public class ActivityClipboardPreviewBindingImpl extends ActivityClipboardPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ActivityClipboardPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, content 1, clean button 2. Both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityClipboardPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no LiveData is ever registered and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.tvContent.setTag(null);
        this.btnClean.setTag(null);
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
        // Id 33 matches the id sent by notifyPropertyChanged in setClipboardBean.
        if (33 == variableId) {
            setClipboardBean((ClipboardBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClipboardBean(@Nullable ClipboardBean ClipboardBean) {
        this.mClipboardBean = ClipboardBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are not checked. Every pass rebinds the text, whether a new clip (0x1) or a
        // full rebind (0x2) triggered it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ClipboardBean bean = this.mClipboardBean;
        // A null clip sets the text to null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, bean == null ? null : bean.text);
    }
}
