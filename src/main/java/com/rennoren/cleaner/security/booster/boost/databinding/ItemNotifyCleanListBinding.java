/*
 * Declares the notification row binding: four views passed in by the subclass constructor and kept
 * as public final fields, plus the AppTableRow item that setItem stores and getItem returns.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;

/**
 * One intercepted notification: title, text and time come from the item; the icon is set by the
 * list screen.
 */
public abstract class ItemNotifyCleanListBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    /**
     * Unlike the three text views, this image gets no value in the implementation's
     * executeBindings, so its content comes only from code that reaches this field.
     */
    @NonNull
    public final ImageView ivIcon;

    @Bindable
    protected AppTableRow item;

    protected ItemNotifyCleanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle, TextView tvContent, TextView tvTime, ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.ivIcon = ivIcon;
    }

    public abstract void setItem(@Nullable AppTableRow item);

    @Nullable
    public AppTableRow getItem() {
        return item;
    }
}
