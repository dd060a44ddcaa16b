/*
 * Holds the one view this layout exposes, the card list, so code outside can fill it.
 * ActivityResultGuidBindingImpl passes it in from slot 1 of the mapped views.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The recommendation screen after a result: one list of cards. No variables.
 */
public abstract class ActivityResultGuidBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView cardList;

    protected ActivityResultGuidBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView cardList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardList = cardList;
    }
}
