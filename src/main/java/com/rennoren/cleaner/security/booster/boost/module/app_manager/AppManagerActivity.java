/*
 * Shows the installed packages that AppManagerVM loads as a selectable list, and keeps that list
 * in step with package install and removal broadcasts. onDataReady sets up the adapter, the
 * LiveData observers and the receiver. After that, onResume starts loads once dataLoaded is set,
 * and each load result either shows a TipRequestPermissionDialog of the usage type or dismisses it
 * 400 ms later. The loadingShown flag lets only the first of the reloadPackages calls from
 * onResume, the dialog callbacks and the hide paths run, until a retry click clears it again.
 * Clicks in the activity and in each row go through a debounce that keeps its state on the
 * SingleClickAspect instance. On exit, an ad for the same placement key may be shown before the
 * activity finishes.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_manager;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.BroadcastActions;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppManagerBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.AppManagerRcyItemLayoutBinding;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.TipRequestPermissionDialog;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;
import java.util.List;

public class AppManagerActivity extends BaseActivity<AppManagerVM> implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private ActivityAppManagerBinding binding;

    private AppManagerAdapter adapter;
    private BroadcastReceiver packageReceiver;
    private TipRequestPermissionDialog loadingDialog;
    private int loadState;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        // Builds the static join point describing onClick's execution, which onClick hands to the
        // debounce together with the clicked view.
        onClickJoinPoint = (factory = new Factory("AppManagerActivity.java", AppManagerActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.rennoren.cleaner.security.booster.boost.module.app_manager.AppManagerActivity",
                "android.view.View", "v", "", "void"), 138);
    }

    @Override
    protected Class<AppManagerVM> getViewModelClass() {
        return AppManagerVM.class;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        setTitleRes(R.string.app_manager);
        binding = getBinding(ActivityAppManagerBinding.class);
        // The adapter starts with no list, so getItemCount reports 0 until the first items
        // emission calls setItems.
        adapter = new AppManagerAdapter();
        binding.g.setAdapter(adapter);
        binding.g.setLayoutManager(new LinearLayoutManager(this));
        final int spacing = getResources().getDimensionPixelSize(R.dimen.app_manager_item_space);
        binding.g.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row except the last gets a bottom offset of half the spacing, so a 16 px
                // dimension gives 8 px gaps and no gap below the final row; a position of -1 only
                // matches when the item count is 0.
                RecyclerView.LayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                if (manager != null) {
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos == manager.getItemCount() - 1) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = spacing / 2;
                    }
                }
            }
        });
        // The adapter and observers must exist before the receiver is registered, because a
        // removal broadcast writes straight into the adapter.
        observeData();
        observeLoadState();
        registerPackageReceiver();
        // Loads the placement ad under the same key that exitActivity later passes to tryShow.
        PlacementAdHelper.load(this, ActionKeys.APP_MANAGER);
        subscribeTopic(ExtraKeys.APP_MANAGER);
        AnalyticsTracker.logDailyLaunch();
        AppSettings.getInstance().saveNowL3();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_manager;
    }

    @Override
    protected int getVariableId() {
        return 32;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    @Override
    protected void exitActivity() {
        String permission = ActionKeys.APP_MANAGER;
        // When tryShow returns true, exiting waits for the ad's callback. Otherwise
        // the activity exits at once.
        if (PlacementAdHelper.tryShow(this, permission, new PlacementAdHelper.ShowCallback(permission) {
            @Override
            public void onResult(PlacementAd ad, String permission, String actionKey) {
                super.onResult(ad, permission, actionKey);
                // Calls the base exit directly so this override, and its ad, does
                // not run again.
                AppManagerActivity.super.exitActivity();
            }
        })) {
            return;
        }
        super.exitActivity();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAroundBody(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickBody(AppManagerActivity activity, View view, JoinPoint joinPoint) {
        // A retry click reopens the dialog and clears loadingShown, so the next dismiss, cancel or
        // hide triggers exactly one more reloadPackages.
        if (view.getId() == R.id.retry) {
            activity.showLoadingDialog();
            activity.loadingShown = false;
        }
    }

    // Ignores a repeated click on the same view that follows the previous one too closely.
    private static final void onClickAroundBody(AppManagerActivity activity, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        // The last View among the join point arguments is taken; onClick passes only the clicked
        // view, so a null view leaves clickedView null and the click is dropped.
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        if (clickedView != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // A click is dropped when it hits the same view as the last one after more than 80 ms
            // and less than 500 ms. For example, with the last click on this view at 1000 ms, a
            // click at 1300 ms is ignored, while one at 1600 ms runs and becomes the new
            // reference.
            if (now - SingleClickAspect.getLastClickTime(aspect) > 80L
                    && now - SingleClickAspect.getLastClickTime(aspect) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            SingleClickAspect.setLastClickTime(aspect, now);
            SingleClickAspect.setLastViewHash(aspect, hashCode);
            onClickBody(activity, view, proceedingJoinPoint);
        }
    }


    private void registerPackageReceiver() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An install reloads the whole list through the view model, while a removal only
                // drops the matching row locally and pushes the new row count into
                // viewModel.count.
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                    viewModel.reloadPackages();
                }
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    // Package broadcasts carry the package name as the scheme-specific part of
                    // their data URI. An app update sends a removal followed by an install, so the
                    // row disappears and then returns with the reload.
                    String data = intent.getData().getSchemeSpecificPart();
                    adapter.removePackage(data);
                    viewModel.count.setValue(adapter.getItemCount());
                    AnalyticsTracker.logRatedStar();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // A data scheme is needed because package broadcasts carry a data URI, and an IntentFilter
        // without a scheme matches only intents that have no data.
        filter.addDataScheme(BroadcastActions.PACKAGE_SCHEME);
        this.registerReceiver(packageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (packageReceiver != null) {
            try {
                // Monitoring is stopped before the receiver is unregistered. Any exception from
                // either step is printed and not rethrown, so destruction continues.
                viewModel.stopMonitoring();
                unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing until the base class reports that data is ready, so the first resume before
        // setup triggers no load.
        if (!dataLoaded) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, the value returned by incrementCountP is kept in loadState,
            // which onLoadingResult reads to choose its branch. When it is 0, only loadPackages
            // runs; otherwise the one-time reload is added.
            loadState = AppSettings.getInstance().incrementCountP();
            if (loadState == 0) {
                viewModel.loadPackages();
            } else {
                viewModel.loadPackages();
                if (!loadingShown) {
                    loadingShown = true;
                    viewModel.reloadPackages();
                }
            }
        } else {
            // Below API 26, loadState is never assigned and stays 0, so load results there always
            // go through the first branch of onLoadingResult.
            viewModel.refreshFlag.setValue(true);
            if (!loadingShown) {
                loadingShown = true;
                viewModel.reloadPackages();
            }
        }
    }

    private boolean loadingShown;

    private void showLoadingDialog() {
        // The dialog is created once and reused, so its cancel and dismiss listeners are attached
        // only a single time.
        if (loadingDialog == null) {
            loadingDialog = new TipRequestPermissionDialog(this, TipRequestPermissionDialog.TYPE_USAGE);
            loadingDialog.setOnCancelListener(this::onDialogCancel);
            loadingDialog.setOnDismissListener(this::onDialogDismiss);
        }
        loadingDialog.show();
    }

    private void onDialogDismiss(DialogInterface dialog) {
        if (!loadingShown) {
            loadingShown = true;
            viewModel.reloadPackages();
        }
    }

    private void onDialogCancel(DialogInterface dialog) {
        if (!loadingShown) {
            loadingShown = true;
            viewModel.reloadPackages();
        }
    }

    private void observeLoadState() {
        // Each load result reaches onLoadingResult, whose delayed hides rely on the base class's
        // handler and on loadState being set by onResume.
        viewModel.loadResult().observe(this, this::onLoadingResult);
    }

    private void onLoadingResult(Boolean aBoolean) {
        // With loadState 0, a true result hides the dialog after 400 ms and a false result shows
        // it. With any other loadState, the dialog is hidden after 400 ms whatever the result.
        if (loadState == 0) {
            if (aBoolean) {
                handler.postDelayed(this::hideLoading, 400);
            } else {
                showLoadingDialog();
            }
        } else {
            handler.postDelayed(this::hideLoadingAfterCheck, 400);
        }
    }

    private void hideLoading() {
        // Dismisses only a dialog that exists and is showing, then performs the one-time reload if
        // loadingShown has not yet consumed it; hideLoadingAfterCheck does the same.
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!loadingShown) {
            loadingShown = true;
            viewModel.reloadPackages();
        }
    }

    private void hideLoadingAfterCheck() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!loadingShown) {
            loadingShown = true;
            viewModel.reloadPackages();
        }
    }

    private void observeData() {
        // Each new list replaces the adapter's list and registers fresh per-bean observers tied to
        // the activity lifecycle. LiveData delivers a bean's current value on registration, so
        // these observers can fire at once.
        viewModel.items.observe(this, new Observer<List<AppManagerBean>>() {
            @Override
            public void onChanged(List<AppManagerBean> appManagerBeans) {
                findViewById(R.id.retry).setClickable(true);
                adapter.setItems(appManagerBeans);
                for (int i = 0; i < appManagerBeans.size(); i++) {
                    final AppManagerBean bean = appManagerBeans.get(i);
                    appManagerBeans.get(i).isLoading.observe(AppManagerActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            // The row is found by the bean's current index rather than the loop
                            // index, because removals shift rows; a bean no longer in the list
                            // gives -1 and is skipped.
                            int position = adapter.items.indexOf(bean);
                            if (position >= 0) {
                                adapter.notifyItemChanged(position);
                            }
                        }
                    });
                    appManagerBeans.get(i).isCheck.observe(AppManagerActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            // Any checkbox change recomputes the whole selection through the view
                            // model instead of tracking a count here.
                            binding.b.setSelected(viewModel.selectedCount() > 0);
                        }
                    });
                }
                binding.h.setClickable(true);
                binding.d.setClickable(true);
            }
        });
        viewModel.selectState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // State 1 selects d and clears h, state 0 does the reverse, and any other value
                // leaves both unchanged.
                if (integer == 1) {
                    binding.h.setSelected(false);
                    binding.d.setSelected(true);
                } else if (integer == 0) {
                    binding.d.setSelected(false);
                    binding.h.setSelected(true);
                }
            }
        });
    }

    private static class AppManagerAdapter extends RecyclerView.Adapter<AppManagerVH> {
        /**
         * Holds the list passed to setItems itself, not a copy, so removePackage edits that same
         * list object.
         */
        private List<AppManagerBean> items;

        @NonNull
        @Override
        public AppManagerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            AppManagerRcyItemLayoutBinding b = DataBindingUtil.inflate(from, R.layout.app_manager_rcy_item_layout, parent, false);
            return new AppManagerVH(b);
        }

        @Override
        public void onBindViewHolder(@NonNull AppManagerVH holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setItems(List<AppManagerBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void removePackage(String pkg) {
            if (items == null) return;
            for (int i = 0; i < items.size(); i++) {
                AppManagerBean bean = items.get(i);
                if (bean.getPackageInfo().packageName.equals(pkg)) {
                    // Clearing isCheck before removal lets the isCheck observer recompute the
                    // selection while the bean is still listed. Only the first matching row is
                    // removed, and a package with no row changes nothing.
                    items.get(i).isCheck.setValue(false);
                    items.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    private static class AppManagerVH extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        private static JoinPoint.StaticPart onClickJoinPoint = null;

        private AppManagerRcyItemLayoutBinding binding;
        private AppManagerBean bean;

        static {
            initJoinPoints();
        }

        public AppManagerVH(@NonNull AppManagerRcyItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Both the checkbox listener and the row click write into the bound bean, so bind must
            // have run before either fires.
            binding.a.setOnCheckedChangeListener(this);
            this.binding.getRoot().setOnClickListener(this);
        }

        private static void initJoinPoints() {
            Factory factory;
            onClickJoinPoint = (factory = new Factory("AppManagerActivity.java", AppManagerVH.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.rennoren.cleaner.security.booster.boost.module.app_manager.AppManagerActivity$AppManagerVH",
                    "android.view.View", "v", "", "void"), 341);
        }

        private static final void onClickBody(AppManagerVH holder, View view, JoinPoint joinPoint) {
            // Flips the bean's check state and mirrors it onto the checkbox. setChecked then fires
            // onCheckedChanged, which writes the same value back.
            holder.bean.isCheck.setValue(!holder.bean.isCheck.getValue());
            holder.binding.a.setChecked(holder.bean.isCheck.getValue());
        }

        // Ignores a repeated click on the same view that follows the previous one too closely.
        private static final void onClickAroundBody(AppManagerVH holder, View view, JoinPoint joinPoint,
                SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                long now = Calendar.getInstance().getTimeInMillis();
                int hashCode = clickedView.hashCode();
                if (now - SingleClickAspect.getLastClickTime(aspect) > 80L
                        && now - SingleClickAspect.getLastClickTime(aspect) < 500L
                        && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                    return;
                }
                SingleClickAspect.setLastClickTime(aspect, now);
                SingleClickAspect.setLastViewHash(aspect, hashCode);
                onClickBody(holder, view, proceedingJoinPoint);
            }
        }

        public void bind(AppManagerBean bean) {
            // The bean is assigned before the binding executes, so a checked-change fired while
            // binding writes to the new bean rather than the row's previous one.
            this.bean = bean;
            this.binding.b(bean);
            // Applies the binding immediately so a recycled row shows the new bean's data within
            // this bind pass.
            this.binding.executePendingBindings();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.bean.isCheck.setValue(isChecked);
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            // Routes the row click through the same debounce rule as the activity's onClick, using
            // this holder's own join point.
            onClickAroundBody(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }
}
