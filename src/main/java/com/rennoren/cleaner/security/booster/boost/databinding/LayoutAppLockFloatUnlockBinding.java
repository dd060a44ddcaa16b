/*
 * Holds the views of the app-lock unlock overlay as public final fields, handed over once by the
 * implementing subclass's constructor. Callers reach into these fields directly to fill the icon,
 * title and panel.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.views.AppLockPanelView;

/**
 * The unlock overlay's content: the locked app's icon and name, the unlock panel, the menu button
 * and the tip line.
 */
public abstract class LayoutAppLockFloatUnlockBinding extends ViewDataBinding {
    @NonNull
    public final ImageView button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppLockPanelView panelView;
    @NonNull
    public final TextView tipView;
    @NonNull
    public final TextView titleTextView;

    /**
     * _localFieldCount is passed through unchanged; the one implementation passes 0 because
     * nothing observable is bound.
     */
    protected LayoutAppLockFloatUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView button, ImageView imageView, AppLockPanelView panelView, TextView tipView,
            TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.panelView = panelView;
        this.tipView = tipView;
        this.titleTextView = titleTextView;
    }
}
