/*
 * Shows the current clip as a list that follows the view model's clips LiveData. onDataReady wires
 * the adapter to it, and every later resume reloads it, so a clip cleared from the preview is gone
 * on return. Each row opens the preview using the item's position in the clip.
 */
package com.rennoren.cleaner.security.booster.boost.module.clipboard_manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityClipboardManagerBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.ChlipboardRcyItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the clipboard's current clip; a tap opens the item's preview, the clean button (bound to
 * the view model) empties the clipboard. The list is read again on every resume.
 */
public class ClipboardManagerActivity extends BaseActivity<ClipboardManagerVM> {

    private ClipAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clipboard_manager;
    }

    @Override
    protected Class<ClipboardManagerVM> getViewModelClass() {
        return ClipboardManagerVM.class;
    }

    @Override
    protected int getVariableId() {
        return 34;
    }

    @Override
    protected void onDataReady(Bundle data) {
        setTitleRes(R.string.clipboard_manager_title);
        ActivityClipboardManagerBinding binding = getBinding(ActivityClipboardManagerBinding.class);
        adapter = new ClipAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Each new list replaces the adapter's list and redraws every row.
        viewModel.clips.observe(this, adapter::setItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only once dataLoaded is set; onDataReady is where the observer is attached.
        if (dataLoaded) {
            viewModel.load();
        }
    }

    private void openPreview(ClipboardBean bean) {
        Intent intent = new Intent(this, ClipboardPreviewActivity.class);
        // Passes the clip position, not the row position. Empty items are left out of the list, so
        // for clip items text, empty, text the two rows carry 0 and 2.
        intent.putExtra(ClipboardPreviewActivity.EXTRA_CLIP_INDEX, bean.index);
        startActivity(intent);
    }

    private class ClipAdapter extends RecyclerView.Adapter<ClipHolder> {
        private List<ClipboardBean> items = new ArrayList<>();

        void setItems(List<ClipboardBean> items) {
            // A null list becomes an empty one, so getItemCount and onBindViewHolder never see
            // null.
            this.items = items == null ? new ArrayList<ClipboardBean>() : items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ClipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ChlipboardRcyItemLayoutBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.chlipboard_rcy_item_layout, parent, false);
            return new ClipHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull ClipHolder holder, int position) {
            final ClipboardBean bean = items.get(position);
            holder.binding.setClipboardBean(bean);
            // Applies the binding now so the row shows its text before it is measured.
            holder.binding.executePendingBindings();
            // Set on every bind so the click captures the bean now at this row, because holders
            // are reused for other rows.
            holder.itemView.setOnClickListener(v -> openPreview(bean));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ClipHolder extends RecyclerView.ViewHolder {
        final ChlipboardRcyItemLayoutBinding binding;

        ClipHolder(ChlipboardRcyItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
