/*
 * Exposes the five views of one permission hint row as public final fields. They are set once by
 * the implementing constructor and filled directly by the row's owner.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One permission hint row of PmsHintItemView: icon, title, subtitle, sub text and status icon. No variables.
 */
public abstract class LayoutPerHintItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.TextView subText;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Stores the views in the order given; the implementation passes 0 for _localFieldCount
     * because no observable field is tracked.
     */
    protected LayoutPerHintItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.ImageView statusIcon
        , android.widget.TextView subText
        , android.widget.TextView subtitle
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.statusIcon = statusIcon;
        this.subText = subText;
        this.subtitle = subtitle;
        this.title = title;
    }
}
