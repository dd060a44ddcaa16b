package com.rennoren.cleaner.security.booster.boost.module.result;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutResultGuidCardBinding;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide card list. Type 1005 is an ad slot backed by one shared spacer view. Every other type is a
 * feature card.
 */
public class ResultCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int type);
    }

    private final List<CardItem> items = new ArrayList<>();
    /**
     * A single spacer instance serves every 1005 item. A View can have only one parent, which is
     * why insertCard allows only one such item.
     */
    private final RelativeLayout spacerView;
    private final OnItemClickListener listener;

    protected ResultCardAdapter(Activity activity, OnItemClickListener listener) {
        spacerView = new RelativeLayout(activity);
        // 16dp padding on the left, right and bottom, with none on top.
        int padding = DensityUtils.dp2px(16f);
        spacerView.setPadding(padding, 0, padding, padding);
        spacerView.setGravity(Gravity.CENTER);
        this.listener = listener;
    }

    protected void insertCard(int index, int type) {
        if (type == 1005) {
            // 广告位只插入一次
            for (CardItem item : items) {
                if (item.type == 1005) {
                    return;
                }
            }
        }
        // Indices past the end are clamped, for example insertCard(1, 1005) on an empty list
        // inserts at 0. A negative index is not clamped and makes add throw.
        if (index > items.size()) {
            index = items.size();
        }
        items.add(index, new CardItem(type));
        notifyItemInserted(index);
    }

    protected void appendCard(int type) {
        insertCard(items.size(), type);
    }


    protected RelativeLayout getSpacerView() {
        return spacerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card type code doubles as the view type, so the spacer and the cards use separate
        // recycled pools.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The spacer has no data to bind.
        if (holder.getItemViewType() == 1005) {
            return;
        }
        ((CardViewHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1005) {
            return new SpacerViewHolder(spacerView);
        } else {
            // Every type other than 1005, unknown ones included, uses the card layout.
            LayoutResultGuidCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    2131493038, parent, false);
            return new CardViewHolder(binding);
        }
    }

    private class CardViewHolder extends RecyclerView.ViewHolder {
        private LayoutResultGuidCardBinding binding;

        public CardViewHolder(LayoutResultGuidCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is attached once per holder, not on every bind.
            this.binding.setCardListener(listener);
        }

        public void bind(CardItem item) {
            binding.setMessageResId(item.titleRes);
            binding.setIconResId(item.iconRes);
            binding.setExpanded(item.subtitleRes);
            binding.setTitleResId(item.type);
        }
    }

    private class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(View view) {
            super(view);
        }
    }

    public class CardItem {
        final int type;
        final int titleRes;
        final int iconRes;
        final int subtitleRes;

        /**
         * Resources are fixed by type code. The subtitle is used only when the remote level for
         * the type is 1, and is 0 otherwise. Unknown codes fall to the default.
         */
        CardItem(int type) {
            this.type = type;
            switch (type) {
                case 1001:
                    titleRes = 2131821183;
                    iconRes = 2131624000;
                    subtitleRes = isTypeEnabled(type) ? 2131821172 : 0;
                    break;
                case 1002:
                    titleRes = 2131821182;
                    iconRes = 2131624019;
                    subtitleRes = isTypeEnabled(type) ? 2131821171 : 0;
                    break;
                case 1003:
                    titleRes = 2131821181;
                    iconRes = 2131623968;
                    subtitleRes = isTypeEnabled(type) ? 2131821170 : 0;
                    break;
                case 1004:
                    titleRes = 2131821187;
                    iconRes = 2131624011;
                    subtitleRes = isTypeEnabled(type) ? 2131821176 : 0;
                    break;
                case 1006:
                    titleRes = 2131821185;
                    iconRes = 2131623944;
                    subtitleRes = isTypeEnabled(type) ? 2131821174 : 0;
                    break;
                case 1007:
                    titleRes = 2131821184;
                    iconRes = 2131623942;
                    subtitleRes = isTypeEnabled(type) ? 2131821173 : 0;
                    break;
                case 1008:
                    titleRes = 2131821186;
                    iconRes = 2131624069;
                    subtitleRes = isTypeEnabled(type) ? 2131821175 : 0;
                    break;
                case 1009:
                    titleRes = 2131821188;
                    iconRes = 2131624078;
                    subtitleRes = isTypeEnabled(type) ? 2131821177 : 0;
                    break;
                case 1010:
                    titleRes = 2131821179;
                    iconRes = 2131623959;
                    subtitleRes = isTypeEnabled(type) ? 2131821168 : 0;
                    break;
                case 1011:
                    titleRes = 2131821180;
                    iconRes = 2131623936;
                    subtitleRes = isTypeEnabled(type) ? 2131821169 : 0;
                    break;
                case 1012:
                    titleRes = 2131821189;
                    iconRes = 2131624101;
                    subtitleRes = isTypeEnabled(type) ? 2131821178 : 0;
                    break;
                default:
                    titleRes = 2131820724;
                    iconRes = 2131820724;
                    subtitleRes = 0;
                    break;
            }
        }

        boolean isTypeEnabled(int type) {
            // The key is the decimal type code, for example 1007 becomes "1007". Remote config is
            // read again for every CardItem built.
            return RemoteConfig.getInstance().getLevelFor(String.valueOf(type)) == 1;
        }
    }
}
