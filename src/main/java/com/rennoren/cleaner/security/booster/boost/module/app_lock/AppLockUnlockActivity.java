package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.content.Intent;
import android.os.Bundle;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockUnlockBinding;
import com.rennoren.cleaner.security.booster.boost.views.AppLockPanelView;

/**
 * Asks for the app lock password before the locked list opens. "Forgot password" checks the
 * security question (mode 270374), which then lets the user set a new password.
 */
public class AppLockUnlockActivity extends BaseActivity implements AppLockPanelView.PanelListener {

    private static final int REQUEST_FORGOT = 11634;

    private ActivityAppLockUnlockBinding unlockBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_unlock;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    protected boolean hasViewModel() {
        return false;
    }

    @Override
    protected void onDataReady(Bundle data) {
        setTitleRes(R.string.app_lock);
        unlockBinding = (ActivityAppLockUnlockBinding) getBinding(ActivityAppLockUnlockBinding.class);
        unlockBinding.ivIcon.setImageResource(R.mipmap.ic_launcher);
        unlockBinding.tvForgot.setOnClickListener(v -> ActivityNavigator.openPage(this, 270374, REQUEST_FORGOT));
        unlockBinding.panelView.inflateView(this, this);
        unlockBinding.panelView.setMode("log_in");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The password (and its type) may have been reset through the security question meanwhile.
        unlockBinding.panelView.setMode("log_in");
    }

    @Override
    public void onStatus(int status) {
        switch (status) {
            case 1:
                unlockBinding.tvTip.setText("pin".equals(unlockBinding.panelView.getCurrentPanelType())
                        ? R.string.applock_enter_pin : R.string.applock_draw_to_unlock);
                break;
            case 2:
                startActivity(new Intent(this, AppLockLockedListActivity.class));
                finish();
                break;
            case 3:
                unlockBinding.tvTip.setText(R.string.applock_wrong_password);
                break;
            case 4:
                // No password stored: set up the lock from the start.
                startActivity(new Intent(this, AppLockStartActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
