/*
 * Runs the Wi-Fi test reminder screen through the hooks of BaseNotificationActivity. Remote config
 * picks its layout, and onDataReady hooks up the action and close buttons and reports that the
 * screen appeared. The action path broadcasts WIFI_TEST_BACK before finishing. The close button
 * and onCancel log different events and finish with no broadcast.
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

public class WifiTestNotificationActivity extends BaseNotificationActivity implements View.OnClickListener {
    @Override
    protected void onCancel() {
        logEvent(ExtraKeys.WIFI_TEST_CANCELED);
        finish();
    }

    // repeated clicks on the same view are filtered by the click aspect
    @Override
    @SingleClick
    public void onClick(View v) {
        // Views other than the two buttons match no case, so their clicks are ignored.
        switch (v.getId()) {
            case R.id.wifi_test_action:
                performAction();
                break;
            case R.id.wifi_test_close:
                logEvent(ExtraKeys.WIFI_TEST_CLOSE_CLICKED);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Style 1 maps to v1; 0 or any other value maps to v2.
        if (RemoteConfig.getInstance().getWifiTestConfig().layoutStyle == 1) {
            return R.layout.activity_wifi_test_notification_v1;
        } else {
            return R.layout.activity_wifi_test_notification_v2;
        }
    }

    @Override
    protected void onDataReady(Bundle p_data) {
        super.onDataReady(p_data);
        findViewById(R.id.wifi_test_action).setOnClickListener(this);
        // If either id is missing from the chosen layout, findViewById returns null and the wiring
        // throws.
        findViewById(R.id.wifi_test_close).setOnClickListener(this);
        ReminderNotifier.getInstance().onWifiTestShown();
        AnalyticsTracker.logWifiTestShown();
    }

    @Override
    protected void performAction() {
        sendResultBroadcast(ExtraKeys.WIFI_TEST_BACK);
        finish();
    }
}
