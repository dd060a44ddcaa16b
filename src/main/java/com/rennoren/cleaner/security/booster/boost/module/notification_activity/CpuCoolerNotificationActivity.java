/*
 * Shows the CPU-cooler prompt and routes taps on its two clickable views. onDataReady delegates
 * window setup and the flagConsumed load to the base class, then wires the views and asks
 * ReminderNotifier to cancel the matching notification. A tap first passes a repeat filter based
 * on the time and view hash stored in the shared SingleClickAspect instance, then handleClick
 * acts. The clear button goes through handleActionClick, which may call performAction to broadcast
 * CPU_COOLER_BACK, and the app text broadcasts CPU_COOLER_CLICK; both paths close the screen.
 */
package com.rennoren.cleaner.security.booster.boost.module.notification_activity;

import android.os.Bundle;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.service.ReminderNotifier;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

public class CpuCoolerNotificationActivity extends BaseNotificationActivity
        implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        // The remote schedule's style picks the layout: 1 gives variant a, and anything else gives
        // variant b.
        if (RemoteConfig.getInstance().getSchedule9().style == 1) {
            return R.layout.activity_notification_cpu_cooler_a;
        }
        return R.layout.activity_notification_cpu_cooler_b;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        // Runs before the listeners are set, so flagConsumed is ready for the first tap on the
        // clear button.
        super.onDataReady(savedInstanceState);
        findViewById(R.id.btn_cpu_cooler_clear).setOnClickListener(this);
        findViewById(R.id.tv_cpu_cooler_app).setOnClickListener(this);

        ReminderNotifier.getInstance().cancelCpuCoolerNotification();

        AnalyticsTracker.logAppManagerOpened();
    }

    @Override
    protected void performAction() {
        // Runs only when handleActionClick finds the flag unset and the popup config enabled.
        sendResultBroadcast(ExtraKeys.CPU_COOLER_BACK);
        finish();
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory aspectJFactory;
        aspectJFactory = new Factory("CpuCoolerNotificationActivity.java",
                CpuCoolerNotificationActivity.class);
        onClickJoinPoint = aspectJFactory.makeSJP("method-execution",
                aspectJFactory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.notification_activity.CpuCoolerNotificationActivity",
                        "android.view.View",
                        "v", "", "void"), 43);
    }

    @Override
    public void onClick(View view) {
        // Wraps the call so getArgs returns the clicked view; a null view means the tap is
        // ignored.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        CpuCoolerNotificationActivity cpuCoolerNotificationActivity = this;
        SingleClickAspect aspectOf = SingleClickAspect.getInstance();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        for (Object obj : args) {
            if (obj instanceof View) {
                clickedView = (View) obj;
            }
        }
        if (clickedView != null) {
            // Example: the last stored tap was at 8000 ms on the clear button. A second tap at
            // 8250 ms (gap 250) is dropped, while one at 8030 ms (gap 30) or at 8900 ms (gap 900)
            // proceeds.
            long time = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // Ignore a repeated click on the same view shortly after the previous one
            if (time - SingleClickAspect.getLastClickTime(aspectOf) > 80L
                    && time - SingleClickAspect.getLastClickTime(aspectOf) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspectOf)) {
                return;
            }
            // Saved before handling, so the next tap on any prompt screen is compared against this
            // one.
            SingleClickAspect.setLastClickTime(aspectOf, time);
            SingleClickAspect.setLastViewHash(aspectOf, hashCode);
            handleClick(cpuCoolerNotificationActivity, view, proceedingJoinPoint);
        }
    }

    /**
     * Matches the view id against the two wired views; other ids are ignored.
     */
    private static final void handleClick(CpuCoolerNotificationActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.btn_cpu_cooler_clear) {
            activity.handleActionClick();
        } else if (id == R.id.tv_cpu_cooler_app) {
            activity.sendResultBroadcast(ExtraKeys.CPU_COOLER_CLICK);
            activity.finish();
        }
    }

}
