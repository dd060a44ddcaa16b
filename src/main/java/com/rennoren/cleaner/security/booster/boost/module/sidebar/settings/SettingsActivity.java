/*
 * Settings screen whose layout binds to SettingsVM. It observes the view model's auto-clean and
 * notification LiveData and hands every new value back to the matching view model setter, which
 * stores it in AppSettings.
 */
package com.rennoren.cleaner.security.booster.boost.module.sidebar.settings;

import android.os.Bundle;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;

public class SettingsActivity extends BaseActivity<SettingsVM> {

    @Override
    public boolean shouldPreloadAds() {
        return false;
    }

    @Override
    protected void exitActivity() {
        // With the direct-exit setting on, the activity closes itself without going through the
        // base class exit path.
        if(AppSettings.getInstance().isDirectExit()){
            this.finish();
        }else {
            super.exitActivity();
        }
    }

    private void onAutoCleanChanged(Boolean enabled) {
        viewModel.setAutoClean(enabled);
    }

    private void onNotificationChanged(Boolean enabled) {
        viewModel.setNotification(enabled);
    }

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    @Override
    protected int getVariableId() {
        return 26;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected Class<SettingsVM> getViewModelClass() {
        return SettingsVM.class;
    }

    @Override
    protected void onDataReady(final Bundle savedInstanceState) {
        setTitleRes(R.string.settings);
        // LiveData delivers its current value to a new observer once the screen is active. Each
        // setter therefore also runs once with the stored value when the screen opens.
        viewModel.getAutoClean().observe(this, this::onAutoCleanChanged);
        viewModel.getNotification().observe(this, this::onNotificationChanged);
    }
}
