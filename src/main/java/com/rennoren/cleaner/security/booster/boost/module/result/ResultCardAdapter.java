/*
 * Feeds the guide card list, keeping an ordered list of CardItem entries keyed by integer type.
 * Each feature type gets a data-bound card view, and type 1005 gets one shared spacer view into
 * which an ad is placed. Items are only ever added, through insertCard or appendCard, and each
 * addition calls notifyItemInserted so the item animator runs. The item type doubles as the
 * RecyclerView view type, so view creation and binding both branch on it.
 */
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

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutResultGuidCardBinding;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tapped card's type, which the card binding is given in bind.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int type);
    }

    private final List<CardItem> items = new ArrayList<>();
    /**
     * Created once with 16 dp side and bottom padding and centred content. getSpacerView hands it
     * out as the ad container, and every 1005 holder reuses this same view, which is why only one
     * 1005 item may exist.
     */
    private final RelativeLayout spacerView;
    private final OnItemClickListener listener;

    protected ResultCardAdapter(Activity activity, OnItemClickListener listener) {
        spacerView = new RelativeLayout(activity);
        int padding = DensityUtils.dp2px(16f);
        spacerView.setPadding(padding, 0, padding, padding);
        spacerView.setGravity(Gravity.CENTER);
        this.listener = listener;
    }

    /**
     * A second 1005 is dropped. An index past the end is clamped, e.g. insertCard(1, 1005) on an
     * empty list inserts at 0; a negative index is not clamped and makes ArrayList.add throw.
     */
    protected void insertCard(int index, int type) {
        if (type == 1005) {
            // 广告位只插入一次
            for (CardItem item : items) {
                if (item.type == 1005) {
                    return;
                }
            }
        }
        if (index > items.size()) {
            index = items.size();
        }
        items.add(index, new CardItem(type));
        notifyItemInserted(index);
    }

    /**
     * Appends by inserting at the current size, so the 1005 de-duplication applies here too.
     */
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
        // Types are used directly as view types, so 1005 selects the spacer holder in
        // onCreateViewHolder.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The spacer has nothing to bind; every other type is cast to CardViewHolder, matching
        // what onCreateViewHolder returns for it.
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
            LayoutResultGuidCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.layout_result_guid_card, parent, false);
            return new CardViewHolder(binding);
        }
    }

    private class CardViewHolder extends RecyclerView.ViewHolder {
        private LayoutResultGuidCardBinding binding;

        /**
         * The click listener does not vary per item, so it is set once when the holder is created;
         * bind supplies the per-item resources and type.
         */
        public CardViewHolder(LayoutResultGuidCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.setItemClick(listener);
        }

        public void bind(CardItem item) {
            binding.setContentRes(item.titleRes);
            binding.setIconRes(item.iconRes);
            binding.setActionTxtRes(item.subtitleRes);
            binding.setType(item.type);
        }
    }

    private class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Resources are resolved once at construction, so later remote config changes do not alter
     * items already in the list. A subtitle resource is kept only when the type is enabled
     * remotely; otherwise it is 0. Types without a case, including 1005, fall to default and get
     * no subtitle.
     */
    public class CardItem {
        final int type;
        final int titleRes;
        final int iconRes;
        final int subtitleRes;

        CardItem(int type) {
            this.type = type;
            switch (type) {
                case 1001:
                    titleRes = R.string.result_card_title_memory_boost;
                    iconRes = R.mipmap.ic_notify_clean_ram;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_memory_boost : 0;
                    break;
                case 1002:
                    titleRes = R.string.result_card_title_manage_files;
                    iconRes = R.mipmap.manage_files;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_manage_files : 0;
                    break;
                case 1003:
                    titleRes = R.string.result_card_title_lock_apps;
                    iconRes = R.mipmap.ic_guard_lock;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_lock_apps : 0;
                    break;
                case 1004:
                    titleRes = R.string.result_card_title_safe_privacy;
                    iconRes = R.mipmap.ic_privacy_guard;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_safe_privacy : 0;
                    break;
                case 1006:
                    titleRes = R.string.result_card_title_pause_apps;
                    iconRes = R.mipmap.cool_down;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_pause_apps : 0;
                    break;
                case 1007:
                    titleRes = R.string.result_card_title_paste_board;
                    iconRes = R.mipmap.clipboard_clean;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_paste_board : 0;
                    break;
                case 1008:
                    titleRes = R.string.result_card_title_recover_files;
                    iconRes = R.mipmap.vault_recover;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_recover_files : 0;
                    break;
                case 1009:
                    titleRes = R.string.result_card_title_secret_apps;
                    iconRes = R.mipmap.vault_secret;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_secret_apps : 0;
                    break;
                case 1010:
                    titleRes = R.string.result_card_title_bar_clean;
                    iconRes = R.mipmap.ic_clean_bar;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_bar_clean : 0;
                    break;
                case 1011:
                    titleRes = R.string.result_card_title_browser_clean;
                    iconRes = R.mipmap.browser_clean;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_browser_clean : 0;
                    break;
                case 1012:
                    titleRes = R.string.result_card_title_selfie_intruder;
                    iconRes = R.mipmap.watcher_selfie;
                    subtitleRes = isTypeEnabled(type) ? R.string.result_card_desc_selfie_intruder : 0;
                    break;
                default:
                    titleRes = R.string.evaluating;
                    iconRes = R.string.evaluating;
                    subtitleRes = 0;
                    break;
            }
        }

        /**
         * The type is looked up as its decimal string, e.g. 1003 becomes "1003", and only a level
         * of exactly 1 counts as enabled.
         */
        boolean isTypeEnabled(int type) {
            return RemoteConfig.getInstance().getLevelFor(String.valueOf(type)) == 1;
        }
    }
}
