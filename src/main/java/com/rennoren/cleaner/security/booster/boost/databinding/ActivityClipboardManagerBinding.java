/*
 * Declares the views and the view-model slot of the clipboard manager screen; a subclass supplies
 * the views through the constructor and stores the view model through the abstract setter.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.module.clipboard_manager.ClipboardManagerVM;

/**
 * The clipboard manager: the clip list, its empty text and the clean button, bound to the view
 * model clipboardMVM.
 */
public abstract class ActivityClipboardManagerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView btnClean;

    /**
     * Null until setClipboardMVM runs; the subclass reads it on each rebind.
     */
    @Bindable
    protected ClipboardManagerVM mClipboardMVM;

    /**
     * Stores the three views exactly as passed; _localFieldCount tells the base class how many
     * observable fields a subclass tracks.
     */
    protected ActivityClipboardManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView emptyText, TextView btnClean) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.btnClean = btnClean;
    }

    public abstract void setClipboardMVM(@Nullable ClipboardManagerVM clipboardMVM);
}
