/*
 * Settings screen where the user turns notification cleaning on or off and picks which installed
 * apps it covers. The view model loads apps on a background task, and when its loaded flag turns
 * true, each RecyclerView gets a SettingAdapter over the enabled list or the disabled list.
 * Tapping a row flips its selection and adds or removes its rule through the view model, but the
 * row stays in the list it started in. The back key and toolbar exit both return to
 * NotifyCleanListActivity when the view model's fromList flag is set.
 */
package com.rennoren.cleaner.security.booster.boost.module.notify_clean;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.rennoren.cleaner.security.booster.boost.config.TaskPath;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityNotifyCleanSettingBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemNotifyCleanSettingListBinding;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public class NotifyCleanSettingActivity extends BaseActivity<NotifyCleanSettingVM> {

    /**
     * The lists were filled in place before loadedLive was posted, so getValue already holds every
     * app here. A recreated activity gets the stored true again and rebuilds both adapters.
     */
    private void onLoadedChanged(Boolean loaded) {
        if (loaded) {
            binding11.rvSelected.setAdapter(new SettingAdapter(viewModel.getEnabledApps().getValue()));
            binding11.rvUnselected.setAdapter(new SettingAdapter(viewModel.getDisabledApps().getValue()));
        }
    }

    class SettingAdapter extends RecyclerView.Adapter<SettingItemHolder> {

        /**
         * The view model's own list object, so toggles change the same TaskPath instances that it
         * holds.
         */
        List<TaskPath> items;

        public SettingAdapter(List<TaskPath> value) {
            this.items = value;
        }

        @NonNull
        @Override
        public SettingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemNotifyCleanSettingListBinding holder =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_notify_clean_setting_list, parent, false);
            return new SettingItemHolder(holder);
        }

        /**
         * Flips the tagged item's flag: a newly selected item gets its rule added, a deselected
         * one has its rule removed by package path. Only the row is redrawn; a row deselected in
         * the selected list stays there, now shown unselected.
         */
        private void toggleItem(View v) {
            TaskPath item = (TaskPath) v.getTag();
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                viewModel.addApp(item);
                AnalyticsTracker.logShortcutDetail();
            } else {
                viewModel.removeApp(item.getPath());
                AnalyticsTracker.logSettingsSwitch();
            }
            notifyItemChanged(items.indexOf(item));
        }

        @Override
        public void onBindViewHolder(@NonNull SettingItemHolder holder, int position) {
            TaskPath item = items.get(position);
            holder.binding.setItem(item);
            holder.binding.executePendingBindings();

            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(
                    v -> toggleItem(v)
            );
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class SettingItemHolder extends RecyclerView.ViewHolder {

        ItemNotifyCleanSettingListBinding binding;

        public SettingItemHolder(@NonNull ItemNotifyCleanSettingListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private ActivityNotifyCleanSettingBinding binding11;

    /**
     * isPressed is true only for a user touch, so the programmatic setChecked in onDataReady does
     * not write the setting or log.
     */
    private void onSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            viewModel.setEnabled(isChecked);
            AnalyticsTracker.logPremiumFlag(isChecked);
        }
    }

    @Override
    protected void exitActivity() {
        // Opens a new list screen, carrying over EXTRA_FROM_NOTIFICATION (false when absent), and
        // finishes this one instead of taking the base exit.
        if (viewModel.isFromList()) {
            Intent intent = new Intent(this, NotifyCleanListActivity.class);
            intent.putExtra(ExtraKeys.EXTRA_FROM_NOTIFICATION, getIntent().getBooleanExtra(ExtraKeys.EXTRA_FROM_NOTIFICATION, false));
            startActivityChecked(this, intent);
            finish();
        } else {
            super.exitActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Same routing as exitActivity, applied to the back key.
        if (viewModel.isFromList()) {
            Intent intent = new Intent(this, NotifyCleanListActivity.class);
            intent.putExtra(ExtraKeys.EXTRA_FROM_NOTIFICATION, getIntent().getBooleanExtra(ExtraKeys.EXTRA_FROM_NOTIFICATION, false));
            startActivityChecked(this, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds since resumeTime, by integer division.
        AnalyticsTracker.logSleepDuration((System.currentTimeMillis() - resumeTime) / 1000);
    }

    @Override
    protected Class<NotifyCleanSettingVM> getViewModelClass() {
        return NotifyCleanSettingVM.class;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        // fromList comes from the bundle passed in, here savedInstanceState; with a null bundle it
        // is false.
        viewModel.readExtras(savedInstanceState);
        setTitleRes(R.string.notification_settings);
        binding11 = getBinding(ActivityNotifyCleanSettingBinding.class);
        binding11.rvSelected.setLayoutManager(new LinearLayoutManager(this));
        binding11.rvUnselected.setLayoutManager(new LinearLayoutManager(this));

        // One decoration shared by both lists: 8 dp above every row except the first.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, DensityUtils.dp2px(8.0F), 0, 0);
                }
            }
        };
        binding11.rvSelected.addItemDecoration(itemDecoration);
        binding11.rvUnselected.addItemDecoration(itemDecoration);

        // Observed before loading starts; LiveData also delivers the latest value on start, so a
        // result posted earlier is not missed.
        viewModel.getLoadedLive().observe(this, loaded -> onLoadedChanged(loaded));
        viewModel.startLoading();

        // enabledLive is set in the view model's constructor, so unboxing its value here does not
        // meet null.
        binding11.switchEnable.setChecked(viewModel.getEnabledLive().getValue());
        binding11.switchEnable.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onSwitchToggled(buttonView, isChecked)
        );

        AnalyticsTracker.logAboutUsOpened();
    }

    // Logged wrapper around Activity.startActivity that skips a null intent.
    public static void startActivityChecked(Activity p0, Intent p1) {
        // The log line is written even when the intent turns out to be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_clean_setting;
    }

    @Override
    protected int getVariableId() {
        return 20;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

}
