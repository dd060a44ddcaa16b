/*
 * Abstract binding for one clipboard list row: it holds the row's single text view and the
 * ClipboardBean it shows. ChlipboardRcyItemLayoutBindingImpl supplies setClipboardBean, which
 * stores the bean and schedules a rebind that writes the bean's text into tvContent.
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
 * One clip row: the clip's text, bound to clipboardBean.
 */
public abstract class ChlipboardRcyItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;

    @Bindable
    protected ClipboardBean mClipboardBean;

    protected ChlipboardRcyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    /**
     * An implementation must both store the bean and request a rebind. Setting the field alone
     * would leave the row showing the old text.
     */
    public abstract void setClipboardBean(@Nullable ClipboardBean clipboardBean);
}
