/*
 * Handles taps on the splash screen's main action button. It uses the same debounce check and
 * shared SingleClickAspect state as the restart listener. An accepted tap logs which flow was
 * picked, opens the new or the default flow through ActivityNavigator and finishes the splash
 * screen. The choice reads the activity's useNewFlow field at tap time, and loadFlowConfig has
 * already set that field.
 */
package com.rennoren.cleaner.security.booster.boost.module.start_up;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import java.util.Calendar;

/**
 * 扫描按钮点击事件
 */
class ScanButtonClickListener implements View.OnClickListener {
    final SplashScanActivity activity;

    ScanButtonClickListener(SplashScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        if (v == null) {
            return;
        }
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        int hashCode = v.hashCode();
        // 同一视图在上次点击后 80~500ms 内的重复点击被忽略
        if (timeInMillis - SingleClickAspect.getLastClickTime(aspect) > 80L
                && timeInMillis - SingleClickAspect.getLastClickTime(aspect) < 500L
                && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
            return;
        }
        SingleClickAspect.setLastClickTime(aspect, timeInMillis);
        SingleClickAspect.setLastViewHash(aspect, hashCode);
        // The label and the branch below read the same field, so "C" is always logged with
        // launchNewFlow and "B" with launchDefaultFlow.
        AnalyticsTracker.logTopicSent(activity.useNewFlow ? "C" : "B");
        if (activity.useNewFlow) {
            ActivityNavigator.launchNewFlow(activity, true);
        } else {
            ActivityNavigator.launchDefaultFlow(activity, true);
        }
        activity.finish();
    }
}
