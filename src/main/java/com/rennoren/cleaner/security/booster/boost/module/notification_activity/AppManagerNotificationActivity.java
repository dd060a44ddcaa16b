/*
 * Shows the app-manager prompt and routes its two clickable views. onDataReady runs the base setup
 * first, then wires both views to onClick and asks ReminderNotifier to cancel the matching
 * notification. onClick drops fast repeat taps on one view, using time and hash state held in the
 * single SingleClickAspect instance, then handleClick acts. The uninstall button goes through the
 * base handleActionClick, which may call performAction; the app text broadcasts APP_MANAGER_CLICK.
 * Both paths finish the activity.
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

public class AppManagerNotificationActivity extends BaseNotificationActivity
        implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        // Style 1 from the remote schedule picks layout variant a and any other value picks
        // variant b; both variants need the ids looked up in onDataReady.
        if (RemoteConfig.getInstance().getSchedule4().style == 1) {
            return R.layout.activity_notification_app_manager_a;
        }
        return R.layout.activity_notification_app_manager_b;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        // Runs first so that flagConsumed is loaded before any click can reach handleActionClick.
        super.onDataReady(savedInstanceState);
        findViewById(R.id.btn_app_manager_uninstall).setOnClickListener(this);
        findViewById(R.id.tv_app_manager_app).setOnClickListener(this);

        ReminderNotifier.getInstance().cancelAppManagerNotification();

        AnalyticsTracker.logToolUsed();
    }

    @Override
    protected void performAction() {
        // Reached only from handleActionClick, when the flag is unset and the popup config is
        // enabled.
        sendResultBroadcast(ExtraKeys.APP_MANAGER_BACK);
        finish();
    }

    /**
     * Built once in the static block and reused by every onClick call to wrap the clicked view.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory aspectJFactory;
        aspectJFactory = new Factory("AppManagerNotificationActivity.java",
                AppManagerNotificationActivity.class);
        onClickJoinPoint = aspectJFactory.makeSJP("method-execution",
                aspectJFactory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.notification_activity.AppManagerNotificationActivity",
                        "android.view.View",
                        "v", "", "void"), 43);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        AppManagerNotificationActivity appManagerNotificationActivity = this;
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
            // Example: a tap at 1000 ms is stored. Another tap on the same view at 1300 ms (gap
            // 300, inside 80 to 500) is dropped. A tap at 1050 ms (gap 50) or at 1600 ms (gap 600)
            // goes through.
            long time = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // Ignore a repeated click on the same view shortly after the previous one
            if (time - SingleClickAspect.getLastClickTime(aspectOf) > 80L
                    && time - SingleClickAspect.getLastClickTime(aspectOf) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspectOf)) {
                return;
            }
            // Stored before dispatch, so this tap becomes the reference for the next tap on any
            // screen that uses the same aspect instance.
            SingleClickAspect.setLastClickTime(aspectOf, time);
            SingleClickAspect.setLastViewHash(aspectOf, hashCode);
            handleClick(appManagerNotificationActivity, view, proceedingJoinPoint);
        }
    }

    private static final void handleClick(AppManagerNotificationActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.btn_app_manager_uninstall) {
            activity.handleActionClick();
        } else if (id == R.id.tv_app_manager_app) {
            activity.sendResultBroadcast(ExtraKeys.APP_MANAGER_CLICK);
            activity.finish();
        }
    }

}
