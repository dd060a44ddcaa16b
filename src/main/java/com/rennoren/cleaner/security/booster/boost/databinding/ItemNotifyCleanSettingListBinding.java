/*
 * Declares the settings row binding: an icon, a name and a checkbox passed in by the subclass
 * constructor and exposed as public final fields, plus the TaskPath that setItem stores and
 * getItem returns, null before the first setItem.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.config.TaskPath;

/**
 * One app of the notification cleaner's settings: icon and name of the package in the item's
 * path, checked while it is selected.
 */
public abstract class ItemNotifyCleanSettingListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    /**
     * The binding only writes this checkbox from the item; it never reads a user toggle back into
     * the TaskPath.
     */
    @NonNull
    public final CheckBox cbSelected;

    @Bindable
    protected TaskPath item;

    protected ItemNotifyCleanSettingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon, TextView tvName, CheckBox cbSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.cbSelected = cbSelected;
    }

    public abstract void setItem(@Nullable TaskPath item);

    @Nullable
    public TaskPath getItem() {
        return item;
    }
}
