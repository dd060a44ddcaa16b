package com.rennoren.cleaner.security.booster.boost.module.notify_clean;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityNotifyCleanGuideBinding;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;

/**
 * The notification cleaner's first screen, shown while the app has no notification access. Its
 * button opens the system's notification-access page; once access is given the feature is turned
 * on and the screen moves on: to the app selection when no app is selected yet (which leads back
 * to the list), else to the list.
 */
public class NotifyCleanGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_clean_guide;
    }

    @Override
    protected int getVariableId() {
        return 16;
    }

    @Override
    protected void onPrepare() {
        ((ActivityNotifyCleanGuideBinding) binding).setNotifyCleanGuideActivity(this);
    }

    @Override
    protected void onDataReady(Bundle data) {
        setTitleRes(R.string.notification_cleaner);
        AppSettings.getInstance().incrementKeyA(ExtraKeys.KEY_NOTIFICATION_CLEAN_COUNT);
    }

    /** The button: the system page that grants notification access. */
    public void onOpenClick(View view) {
        try {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PermissionUtils.isGranted()) {
            openCleaner();
        }
    }

    private void openCleaner() {
        AppSettings.getInstance().setNotifyCleanEnabled(true);
        Intent intent;
        if (NotifyRuleStore.getRulePackages().isEmpty()) {
            intent = new Intent(this, NotifyCleanSettingActivity.class);
            intent.putExtra(ExtraKeys.EXTRA_FROM_LIST, true);
        } else {
            intent = new Intent(this, NotifyCleanListActivity.class);
        }
        intent.putExtra(ExtraKeys.EXTRA_FROM_NOTIFICATION, getIntent().getBooleanExtra(ExtraKeys.EXTRA_FROM_NOTIFICATION, false));
        startActivity(intent);
        finish();
    }
}
