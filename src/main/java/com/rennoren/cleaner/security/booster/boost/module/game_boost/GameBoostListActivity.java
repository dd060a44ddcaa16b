/*
 * Lists installed apps with a switch on each row, so the user can add a game to game boost or
 * remove it, and narrows the list by a search keyword. The rows come from
 * GameBoostListVM.filteredApps. Each switch change flips the item's flag and calls toggleApp,
 * which disables the switch until GameBoostManager answers. Changes to searchKeyword choose
 * between resetFilter and filterApps; both repost filteredApps and so redraw the list through
 * onAppsChanged.
 */
package com.rennoren.cleaner.security.booster.boost.module.game_boost;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityGbListBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemGbAppListBinding;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import java.util.List;

public class GameBoostListActivity extends BaseActivity<GameBoostListVM> {

    private RecyclerView.Adapter<AppViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gb_list;
    }

    @Override
    protected int getVariableId() {
        return 9;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    @Override
    protected Class<GameBoostListVM> getViewModelClass() {
        return GameBoostListVM.class;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        setTitleRes(R.string.gb_title_list);
        final ActivityGbListBinding binding = getBinding(ActivityGbListBinding.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The first row sits flush with the top; every later row gets an 8 dp gap above
                // it.
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else
                    outRect.set(0, DensityUtils.dpToPx(8f), 0, 0);
            }
        });

        adapter = new RecyclerView.Adapter<AppViewHolder>() {
            // toggleApp reads the item's system flag to choose between saving and removing, and
            // loadApps sets that flag for apps already in the game boost table. The flag is
            // therefore updated before the call.
            private void onToggle(CompoundButton buttonView, boolean isChecked) {
                AppViewHolder holder = ((AppViewHolder) buttonView.getTag());
                AppItem item = holder.binding.getItem();
                item.setSystem(isChecked);
                viewModel.toggleApp(buttonView, item);
                if (isChecked) {
                    AnalyticsTracker.logRouteOpened();
                } else {
                    AnalyticsTracker.logRecordDetail();
                }
            }

            @Override
            public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
                // The old listener is removed first, so setting the new item's state on a recycled
                // switch doesn't run onToggle for it.
                holder.binding.toggleSwitch.setOnCheckedChangeListener(null);
                // getValue is never null here: filteredApps starts with an empty list and is only
                // reposted with that same list.
                holder.binding.setItem(viewModel.getFilteredApps().getValue().get(position));
                holder.binding.executePendingBindings();
                // Tagging the switch with its holder lets onToggle find the item currently bound.
                holder.binding.toggleSwitch.setTag(holder);
                holder.binding.toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onToggle(buttonView, isChecked));
            }

            @NonNull
            @Override
            public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemGbAppListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(GameBoostListActivity.this), R.layout.item_gb_app_list, parent, false);
                return new AppViewHolder(binding);
            }

            @Override
            public int getItemCount() {
                return viewModel.getFilteredApps().getValue().size();
            }
        };

        // The adapter is attached only once a non-empty list arrives. An empty first result leaves
        // the RecyclerView without an adapter.
        viewModel.getFilteredApps().observe(this, apps -> onAppsChanged(binding, apps));
        // Loading starts after the observer is in place; startLoading does nothing if a load has
        // already finished.
        viewModel.startLoading();
        // searchKeyword starts as an empty string, so its first delivery calls resetFilter.
        viewModel.getSearchKeyword().observe(this, this::onSearchChanged);
        AnalyticsTracker.logReadCounter();
    }

    private void onAppsChanged(ActivityGbListBinding binding, List<AppItem> apps) {
        if (!apps.isEmpty()) {
            // Setting the same adapter again makes the RecyclerView drop its views and bind every
            // row anew.
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void onSearchChanged(String keyword) {
        // An empty keyword shows the full list; otherwise filterApps matches labels against the
        // keyword.
        if (TextUtils.isEmpty(keyword)) {
            viewModel.resetFilter();
        } else
            viewModel.filterApps();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Seconds since resumeTime, rounded down by integer division.
        AnalyticsTracker.logNoticeDuration(
                (System.currentTimeMillis() - resumeTime) / 1000
        );
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives onBindViewHolder and onToggle access to the row's switch and item.
         */
        ItemGbAppListBinding binding;

        public AppViewHolder(@NonNull ItemGbAppListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
