/*
 * Handles taps on the splash screen's restart button. If the tap passes the debounce check it
 * starts an activity from the splash screen's own intent, finishes the current screen and logs an
 * analytics event.
 */
package com.rennoren.cleaner.security.booster.boost.module.start_up;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import java.util.Calendar;

/**
 * 重启按钮点击事件。
 */
class RestartClickListener implements View.OnClickListener {
    final SplashScanActivity activity;

    RestartClickListener(SplashScanActivity activity) {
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
        // The last time and view hash are written back only for accepted taps, so an ignored tap
        // does not move the window: accepted at 1000 ms, ignored at 1300 ms, then a tap at 1600 ms
        // is 600 ms past 1000 and goes through.
        SingleClickAspect.setLastClickTime(aspect, timeInMillis);
        SingleClickAspect.setLastViewHash(aspect, hashCode);
        // The current intent is passed on unchanged, so the new instance gets the same extras
        // before this one finishes.
        ActivityNavigator.launchWithIntent(activity, activity.getIntent());
        activity.finish();
        AnalyticsTracker.logSettingsTapped();
    }
}
