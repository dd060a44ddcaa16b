/*
 * Settings screen for app lock. It observes the lock-enabled flag from AppSettingVM and writes
 * each value to AppSettings and analytics. One click target opens a screen for request 11613;
 * another opens the security-question screen in mode 270361. The observer is registered in
 * onDataReady, so the stored flag is written back once when the activity first becomes active.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.os.Bundle;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

public class AppLockSettingActivity extends BaseActivity<AppLockSettingVM> implements View.OnClickListener {

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        setTitleRes(R.string.settings_app_lock);
        // LiveData delivers its current value to a new observer once the lifecycle is started, so
        // setLockEnabled also runs for the initial value.
        viewModel.getLockEnabled().observe(this, this::setLockEnabled);
        AnalyticsTracker.logAnnouncementOpened();
    }

    private void setLockEnabled(Boolean enabled) {
        viewModel.setLockEnabled(enabled);
        AnalyticsTracker.logFlagValue(enabled);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSettings){
            // Uses the same request code as AppLockSecurityQuestionActivity's fromSettings path.
            ActivityNavigator.startForResult(this, 11613);
            AnalyticsTracker.logNotifyTapped();
        }else if (v.getId() == R.id.btnChangePassword){
            // Mode 270361 makes the question screen save a new question and answer rather than
            // verify one.
            ActivityNavigator.openSecurityQuestion(AppLockSettingActivity.this, 270361, 0);
            AnalyticsTracker.logSecurityQuestionTapped();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        long duration = (System.currentTimeMillis() - resumeTime)/1000;
        // Elapsed whole seconds since resumeTime, truncated by integer division.
        AnalyticsTracker.logCacheSizeDuration(duration);
    }

    @Override
    protected Class<AppLockSettingVM> getViewModelClass() {
        return AppLockSettingVM.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_setting;
    }

    @Override
    protected int getVariableId() {
        return 5;
    }

    @Override
    protected boolean hasViewModel() {
        return true;
    }
}
