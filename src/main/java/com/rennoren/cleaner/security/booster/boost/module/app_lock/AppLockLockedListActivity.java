/*
 * Sets up the app lock list screen: the adapter's taps go to the view model's toggle, and the
 * adapter is fed from the view model's item LiveData. Every resume reloads the list and rechecks
 * usage access and the overlay permission. Until both are granted, one reused tip dialog is shown
 * or refreshed, and once they are granted it is dismissed.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockLockedListBinding;
import com.rennoren.cleaner.security.booster.boost.manager.ForegroundAppDetector;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;

/**
 * The locked apps and the apps that can still be locked; a tap locks or unlocks. The lock works
 * only with usage access and the overlay permission, so until both are granted the permission tip
 * dialog (type 1) shows on every resume.
 */
public class AppLockLockedListActivity extends BaseActivity<AppLockLockedListVM> {

    private TipRequestPermissionDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_locked_list;
    }

    @Override
    protected Class<AppLockLockedListVM> getViewModelClass() {
        return AppLockLockedListVM.class;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onDataReady(Bundle data) {
        setTitleRes(R.string.app_lock);
        ActivityAppLockLockedListBinding listBinding = getBinding(ActivityAppLockLockedListBinding.class);
        // A tap passes the row position to toggle, which looks it up in the same ordered package
        // list the rows were built from.
        AppLockListAdapter adapter = new AppLockListAdapter(viewModel::toggle);
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listBinding.recyclerView.setAdapter(adapter);
        // With this activity as owner, updates stop once the activity is destroyed.
        viewModel.getItems().observe(this, adapter::submit);
        listBinding.ivSetting.setOnClickListener(v -> startActivity(new Intent(this, AppLockSettingActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so apps installed or removed in the meantime are shown
        // correctly.
        viewModel.load();
        checkPermissions();
    }

    private void checkPermissions() {
        if (PermissionUtils.hasUsageStatsPermission() && PermissionUtils.hasOverlayPermission()) {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            // With both permissions present, the foreground app detector is refreshed.
            ForegroundAppDetector.getInstance().refresh();
            return;
        }
        // The dialog is built once and reused, so repeated resumes never stack dialogs.
        if (permissionDialog == null) {
            permissionDialog = new TipRequestPermissionDialog(this, TipRequestPermissionDialog.TYPE_APP_LOCK);
        }
        if (permissionDialog.isShowing()) {
            permissionDialog.refresh();
        } else {
            permissionDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog first keeps its window from outliving the activity.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
