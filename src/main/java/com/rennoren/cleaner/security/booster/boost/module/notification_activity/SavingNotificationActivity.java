/*
 * Shows the saving reminder screen by filling in the hooks of BaseNotificationActivity: a layout
 * chosen by remote config, button wiring and shown reports in onDataReady, and click handling.
 * Pressing the action button sends the SAVING_BACK result broadcast and finishes. The close button
 * and onCancel log separate events and finish without broadcasting.
 */
package com.rennoren.cleaner.security.booster.boost.module.notification_activity;

import android.os.Bundle;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.service.ReminderNotifier;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

public class SavingNotificationActivity extends BaseNotificationActivity implements View.OnClickListener {
    @Override
    protected void onCancel() {
        logEvent(ExtraKeys.SAVING_CANCELED);
        finish();
    }

    // repeated clicks on the same view are filtered by the click aspect
    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saving_action:
                performAction();
                break;
            case R.id.saving_close:
                logEvent(ExtraKeys.SAVING_CLOSE_CLICKED);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // layoutStyle 1 selects v1; every other value, such as 0 or 2, selects v2.
        if (RemoteConfig.getInstance().getSavingConfig().layoutStyle == 1) {
            return R.layout.activity_saving_notification_v1;
        } else {
            return R.layout.activity_saving_notification_v2;
        }
    }

    @Override
    protected void onDataReady(Bundle p_data) {
        super.onDataReady(p_data);
        // Both layout variants need these ids, since findViewById returning null would make the
        // wiring throw.
        findViewById(R.id.saving_action).setOnClickListener(this);
        findViewById(R.id.saving_close).setOnClickListener(this);
        // The notifier and analytics are told the screen was shown only after super.onDataReady
        // returns and the buttons are wired.
        ReminderNotifier.getInstance().onSavingShown();
        AnalyticsTracker.logSavingShown();
    }

    @Override
    protected void performAction() {
        sendResultBroadcast(ExtraKeys.SAVING_BACK);
        finish();
    }
}
