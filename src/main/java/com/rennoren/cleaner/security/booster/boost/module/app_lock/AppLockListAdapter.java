/*
 * Keeps its own copy of the row items and inflates one data-bound row for each item. A click on a
 * row is turned into the row's current adapter position for the listener, which
 * AppLockLockedListActivity wires to its view model's toggle.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.AppLockItem;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemAppLockUniversalListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of item_app_lock_universal_list for both app lock lists; a tap reports the row's position.
 */
public class AppLockListAdapter extends RecyclerView.Adapter<AppLockListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<AppLockItem> items = new ArrayList<>();
    private final OnItemClickListener listener;

    public AppLockListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the rows, and null
     * clears every row. No diff is made, so the whole list redraws.
     */
    public void submit(List<AppLockItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAppLockUniversalListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_app_lock_universal_list, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.setItem(items.get(position));
        // Applies the item now rather than on the next frame, so a recycled row does not briefly
        // show the previous item.
        holder.binding.executePendingBindings();
        holder.binding.getRoot().setOnClickListener(v -> {
            // Reads the position when the click happens, because rows can move after binding.
            // NO_POSITION means the row is no longer in the adapter's data, and the tap is
            // dropped.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemAppLockUniversalListBinding binding;

        Holder(ItemAppLockUniversalListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
