/*
 * Shows the games added to game boost as a three-column grid that ends with an add tile, and opens
 * either the app picker or the boost screen on tap. GameBoostAlreadyAddedVM loads the list in the
 * background and signals loadedLive, which makes refreshAdapter redraw. The adapter reads the view
 * model's list directly for every bind and count. A GameBoostRefreshEvent, which GameBoostListVM
 * posts after a successful save or removal, triggers another load.
 */
package com.rennoren.cleaner.security.booster.boost.module.game_boost;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityGbAlreadyAddedBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemGbAlreadyAddedListBinding;
import com.rennoren.cleaner.security.booster.boost.event.GameBoostRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameBoostAlreadyAddedActivity extends BaseActivity<GameBoostAlreadyAddedVM> implements View.OnClickListener {

    /**
     * Created in onDataReady; refreshAdapter needs it assigned before the first loaded value is
     * delivered.
     */
    private RecyclerView.Adapter<AlreadyAddedViewHolder> adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gb_already_added;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    @Override
    protected Class<GameBoostAlreadyAddedVM> getViewModelClass() {
        return GameBoostAlreadyAddedVM.class;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        setTitleRes(R.string.gb_title_main);
        // The Boolean value is ignored; any delivery just redraws the grid from
        // viewModel.getTables().
        viewModel.getLoadedLive().observe(this, this::refreshAdapter);
        viewModel.refresh();
        // Pixel sizes for the decoration: 8 dp shared out across each row, and 24 dp above every
        // row after the first.
        final int spacing = DensityUtils.dpToPx(8f);
        final int verticalSpacing = DensityUtils.dpToPx(24f);
        ActivityGbAlreadyAddedBinding binding = getBinding(ActivityGbAlreadyAddedBinding.class);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int col = position % 3;
                // spread the horizontal spacing evenly over the three columns
                outRect.left = col * spacing / 3;
                // With spacing 24 px, column 0 gets left 0 and right 16, column 1 gets left 8 and
                // right 8, and column 2 gets left 16 and right 0. Each cell gives up 16 px and
                // each gap between cells is 24 px.
                outRect.right = spacing - (col + 1) * spacing / 3;
                // Positions 0 to 2 form the first row, which gets no top offset.
                if (position >= 3) {
                    outRect.top = verticalSpacing;
                }
            }
        });
        adapter = new RecyclerView.Adapter<AlreadyAddedViewHolder>() {
            @Override
            public void onBindViewHolder(@NonNull AlreadyAddedViewHolder holder, int position) {
                // The adapter reads the view model's list live, so that list may only change on
                // the main thread and must be followed by a notify, as loadTables does.
                GameBoostTable table = viewModel.getTables().get(position);
                holder.binding.setItem(table);
                holder.binding.executePendingBindings();
                // The holder is stored as the tag so the shared click listener can get back to the
                // bound table.
                holder.itemView.setTag(holder);
                holder.itemView.setOnClickListener(GameBoostAlreadyAddedActivity.this);
            }

            @NonNull
            @Override
            public AlreadyAddedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemGbAlreadyAddedListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gb_already_added_list, parent, false);
                return new AlreadyAddedViewHolder(binding);
            }

            @Override
            public int getItemCount() {
                return viewModel.getTables().size();
            }
        };
        binding.recyclerView.setAdapter(adapter);
        subscribeTopic(ExtraKeys.GAME_BOOST_TOPIC);
        AnalyticsTracker.logOnboardingCompleted();
    }

    private void refreshAdapter(Boolean aBoolean) {
        // Rebinds the whole grid, because a load replaces the list as a whole.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        onItemClickDebounced(v);
    }

    @SingleClick
    private void onItemClickDebounced(View v) {
        // Reads the table bound into the tapped holder, which onBindViewHolder stored as the
        // view's tag.
        GameBoostTable table = ((AlreadyAddedViewHolder) v.getTag()).binding.getItem();
        // the entry without an id is the trailing "add" tile
        if (table.getAppId() == 0) {
            this.startActivity(new Intent(this, GameBoostListActivity.class));
            AnalyticsTracker.logStatusChecked();
        } else {
            // A real game goes to GameBoostRunActivity with its table as an extra.
            Intent i = new Intent(this, GameBoostRunActivity.class);
            i.putExtra(ExtraKeys.EXTRA_GAME_TABLE, table);
            this.startActivity(i);
            AnalyticsTracker.logSidebarOpened();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds since resumeTime by integer division, e.g. 7500 ms gives 7.
        AnalyticsTracker.logSwipeDuration((System.currentTimeMillis() - resumeTime) / 1000
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameBoostTableRefresh(GameBoostRefreshEvent event) {
        // loadTables replaces the list, so loads that overlap still list every game and the add
        // tile once.
        viewModel.refresh();
    }

    static class AlreadyAddedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder and the click handler can reach the bound item.
         */
        ItemGbAlreadyAddedListBinding binding;

        public AlreadyAddedViewHolder(@NonNull ItemGbAlreadyAddedListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
