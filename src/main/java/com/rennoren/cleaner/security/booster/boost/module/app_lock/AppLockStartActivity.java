/*
 * Runs the first-time app lock setup. onDataReady either forwards to AppLockUnlockActivity when
 * hasPassword finds a stored password, or binds the AppLockStartVM list to a RecyclerView and
 * starts loading it. The Lock button then moves through onActivityResult in a fixed order:
 * password, then security question. Only after the question returns 11936 are the picked apps
 * locked, the lock switched on in AppSettings and the locked list opened. hasPassword is
 * package-visible and TipRequestPermissionDialog also reads it.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockStartBinding;
import com.rennoren.cleaner.security.booster.boost.tools.ToastUtil;

/**
 * Entry of the app lock. With a password already set it hands over to the unlock screen. Else it
 * lists the apps that can be locked; "Lock" sets a password (AppLockSetPasswordActivity, result
 * 11632), then a security question (mode 270361, result 11936), then locks the picked apps and
 * opens the locked list.
 */
public class AppLockStartActivity extends BaseActivity<AppLockStartVM> {

    /**
     * onActivityResult matches each request code with its own expected result code, so any other
     * result code, such as a cancel, leaves the user on this list.
     */
    private static final int REQUEST_PASSWORD = 11631;
    private static final int REQUEST_QUESTION = 11633;

    private ActivityAppLockStartBinding startBinding;

    /** A password of the current lock type is stored. */
    static boolean hasPassword() {
        // The stored lock type is itself the key the password is read under, so only a password
        // saved under the current type counts.
        String type = AppSettings.getInstance().getTextByKey("pattern");
        return !TextUtils.isEmpty(AppSettings.getInstance().getTextForKey(type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_start;
    }

    @Override
    protected Class<AppLockStartVM> getViewModelClass() {
        return AppLockStartVM.class;
    }

    @Override
    protected int getVariableId() {
        return 6;
    }

    @Override
    protected void onDataReady(Bundle data) {
        setTitleRes(R.string.app_lock);
        // When it forwards, startBinding stays unset and the return skips all list setup.
        if (hasPassword()) {
            startActivity(new Intent(this, AppLockUnlockActivity.class));
            finish();
            return;
        }
        startBinding = getBinding(ActivityAppLockStartBinding.class);
        // The adapter reports a row position to viewModel.toggle, which republishes the items; the
        // observer below then hands them back to the adapter.
        AppLockListAdapter adapter = new AppLockListAdapter(viewModel::toggle);
        startBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        startBinding.recyclerView.setAdapter(adapter);
        viewModel.getItems().observe(this, adapter::submit);
        startBinding.btnLock.setOnClickListener(v -> onLockClick());
        viewModel.load();
    }

    private void onLockClick() {
        // With nothing picked, no password or question screen opens.
        if (viewModel.getSelectedPackages().isEmpty()) {
            ToastUtil.show(R.string.applock_pick_one);
        } else if (!hasPassword()) {
            ActivityNavigator.startForResult(this, REQUEST_PASSWORD);
        } else {
            askSecurityQuestion();
        }
    }

    private void askSecurityQuestion() {
        ActivityNavigator.openSecurityQuestion(this, 270361, REQUEST_QUESTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PASSWORD && resultCode == 11632) {
            askSecurityQuestion();
        } else if (requestCode == REQUEST_QUESTION && resultCode == 11936) {
            // lockSelected writes the rows before the locked list starts, so that screen finds
            // them.
            viewModel.lockSelected();
            AppSettings.getInstance().setLockEnabled(true);
            startActivity(new Intent(this, AppLockLockedListActivity.class));
            finish();
        }
    }
}
