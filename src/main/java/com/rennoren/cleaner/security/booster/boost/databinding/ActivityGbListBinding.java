/*
 * Declares the game boost list binding. It exposes the search EditText, the RecyclerView and
 * emptyText, plus a bindable GameBoostListVM. The subclass keeps these views in step with the view
 * model's LiveData.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGbListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText searchEdit;
    @Bindable
    protected com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostListVM vm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView emptyText;

    protected ActivityGbListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText searchEdit
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
