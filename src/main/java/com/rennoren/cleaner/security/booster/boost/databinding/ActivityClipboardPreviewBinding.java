/*
 * Declares the two views of the clip preview screen and the slot for the clip shown, which a
 * subclass fills and rebinds through the abstract setter.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.clipboard_manager.ClipboardBean;

/**
 * The clip preview: the clip's full text and the clean button, bound to clipboardBean.
 */
public abstract class ActivityClipboardPreviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView btnClean;

    /**
     * Null until setClipboardBean runs; the subclass reads it on each rebind.
     */
    @Bindable
    protected ClipboardBean mClipboardBean;

    /**
     * Keeps both views exactly as passed.
     */
    protected ActivityClipboardPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContent, TextView btnClean) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.btnClean = btnClean;
    }

    public abstract void setClipboardBean(@Nullable ClipboardBean clipboardBean);
}
