/*
 * Routes taps on the app's notification-bar entries to SplashActivity, telling it which feature
 * screen to open. onReceive picks a target string from the action and its extras and logs an
 * analytics event chosen per branch. For some item keys it first cancels a reminder notification
 * through ReminderNotifier. Every handled action ends in launchSplashActivity, which puts the
 * target in EXTRA_TYPE and marks the launch as a notification click in EXTRA_SOURCE.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;
import com.rennoren.cleaner.security.booster.boost.service.ReminderNotifier;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.ContextHelper;
import com.safedk.android.utils.Logger;

public class NotificationBarActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The empty string, not null, marks "no target". Both the isEmpty check and the splash
        // extra rely on it.
        String type = "";
        // For bar entry buttons, the EXTRA_BAR_ACTION value picks one of three targets. Because
        // the constant comes first in equals, a missing value simply matches nothing.
        if (TextUtils.equals(action, ExtraKeys.ACTION_BAR_ENTRY)) {
            String value = intent.getStringExtra(ExtraKeys.EXTRA_BAR_ACTION);
            if (ExtraKeys.BAR_ACTION_CLEAN.equals(value)) {
                type = ExtraKeys.TARGET_CLEAN;
                AnalyticsTracker.logDecisionEvent();
            } else if (ExtraKeys.BAR_ACTION_BOOST.equals(value)) {
                type = ExtraKeys.TARGET_BOOST;
                AnalyticsTracker.logPrefsUpdated();
            } else if (ExtraKeys.BAR_ACTION_COOL.equals(value))  {
                type = ExtraKeys.TARGET_COOL;
                AnalyticsTracker.logSearchFound();
            }
            // This runs for every bar entry action, whether or not a target was found, so an
            // unknown value opens the splash with an empty target.
            launchSplashActivity(context, type);
        } else if (TextUtils.equals(action, ExtraKeys.ACTION_BAR_MAIN)) {
            launchSplashActivity(context, ExtraKeys.TARGET_MAIN);
        } else if (TextUtils.equals(action, ExtraKeys.ACTION_BAR_ITEM_CLICK)) {
            String value = intent.getStringExtra(ExtraKeys.EXTRA_ITEM);
            // Keys are compared in a fixed order and the first equal key wins. Adding a key means
            // adding a branch with both its target and its analytics call.
            if (value.equals(ExtraKeys.KEY_CLEAN_TAG)) {
                type = ExtraKeys.TARGET_CLEAN;
                AnalyticsTracker.logTagEvent();
            } else if (value.equals(ExtraKeys.KEY_BOOST_APP_PAGE)) {
                type = ExtraKeys.TARGET_BOOST;
                AnalyticsTracker.logOpenedAppPage();
            } else if (value.equals(ExtraKeys.KEY_COOL_NOTIFY)) {
                type = ExtraKeys.TARGET_COOL;
                AnalyticsTracker.logNotificationShown();
            } else if (value.equals(ExtraKeys.KEY_BATTERY_PROMO)) {
                type = ExtraKeys.TARGET_BATTERY;
                AnalyticsTracker.logPromoShown();
            } else if (value.equals(ExtraKeys.KEY_WIFI_PRIMARY)) {
                type = ExtraKeys.TARGET_WIFI;
                AnalyticsTracker.logSecondaryEvent();
            } else if (value.equals(ExtraKeys.KEY_SPEED_PRESENT)) {
                type = ExtraKeys.TARGET_SPEED;
                AnalyticsTracker.logPresentationSeen();
            } else if (value.equals(ExtraKeys.KEY_FILES_DIAG)) {
                type = ExtraKeys.TARGET_FILES;
                AnalyticsTracker.logDiagnosticsOpened();
            } else if (value.equals(ExtraKeys.KEY_APPS_SEARCH)) {
                type = ExtraKeys.TARGET_APPS;
                AnalyticsTracker.logSearchDetail();
            } else if (value.equals(ExtraKeys.KEY_PHOTOS_SEARCH_FAIL)) {
                type = ExtraKeys.TARGET_PHOTOS;
                AnalyticsTracker.logSearchFailed();
            } else if (value.equals(ExtraKeys.KEY_CLIPBOARD_PROMO)) {
                type = ExtraKeys.TARGET_CLIPBOARD;
                AnalyticsTracker.logPromoDetail();
            } else if (value.equals(ExtraKeys.KEY_CLEAN_SOURCE)) {
                type = ExtraKeys.TARGET_CLEAN;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_BOOST_SOURCE)) {
                type = ExtraKeys.TARGET_BOOST;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_COOL_SOURCE)) {
                type = ExtraKeys.TARGET_COOL;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_BATTERY_SOURCE)) {
                type = ExtraKeys.TARGET_BATTERY;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_WIFI_SOURCE)) {
                type = ExtraKeys.TARGET_WIFI;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_SPEED_SOURCE)) {
                type = ExtraKeys.TARGET_SPEED;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_FILES_SOURCE)) {
                type = ExtraKeys.TARGET_FILES;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_APPS_SOURCE)) {
                type = ExtraKeys.TARGET_APPS;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_PHOTOS_SOURCE)) {
                type = ExtraKeys.TARGET_PHOTOS;
                AnalyticsTracker.logSourceUploadAlt(value);
            } else if (value.equals(ExtraKeys.KEY_CLEAN_ROUTE)) {
                // Route keys also cancel one ReminderNotifier notification before logging, and
                // which one is fixed per branch.
                type = ExtraKeys.TARGET_CLEAN;
                ReminderNotifier.getInstance().cancelClearNotification();
                AnalyticsTracker.logNewsOpened();
            } else if (value.equals(ExtraKeys.KEY_BOOST_ROUTE)) {
                type = ExtraKeys.TARGET_BOOST;
                ReminderNotifier.getInstance().cancelSpeedNotification();
                AnalyticsTracker.logEntryTapped();
            } else if (value.equals(ExtraKeys.KEY_COOL_ROUTE)) {
                type = ExtraKeys.TARGET_COOL;
                ReminderNotifier.getInstance().cancelSavingNotification();
                AnalyticsTracker.logSurveyOpened();
            } else if (value.equals(ExtraKeys.KEY_BATTERY_ROUTE)) {
                type = ExtraKeys.TARGET_BATTERY;
                ReminderNotifier.getInstance().cancelCpuCoolerNotification();
                AnalyticsTracker.logRateOpened();
            } else if (value.equals(ExtraKeys.KEY_WIFI_ROUTE)) {
                type = ExtraKeys.TARGET_WIFI;
                ReminderNotifier.getInstance().cancelClipboardNotification();
                AnalyticsTracker.logPrimaryEvent();
            } else if (value.equals(ExtraKeys.KEY_SPEED_ROUTE)) {
                type = ExtraKeys.TARGET_SPEED;
                ReminderNotifier.getInstance().cancelChargeNotification();
                AnalyticsTracker.logFlowEvent();
            } else if (value.equals(ExtraKeys.KEY_FILES_ROUTE)) {
                type = ExtraKeys.TARGET_FILES;
                ReminderNotifier.getInstance().cancelLargeFileNotification();
                AnalyticsTracker.logCategoryOpened();
            } else if (value.equals(ExtraKeys.KEY_APPS_ROUTE)) {
                type = ExtraKeys.TARGET_APPS;
                ReminderNotifier.getInstance().cancelAppManagerNotification();
                AnalyticsTracker.logRunSummary();
            } else if (value.equals(ExtraKeys.KEY_PHOTOS_ROUTE)) {
                type = ExtraKeys.TARGET_PHOTOS;
                ReminderNotifier.getInstance().cancelWifiTestNotification();
                AnalyticsTracker.logReminderShown();
            } else if (value.equals(ExtraKeys.KEY_CLIPBOARD_ROUTE)) {
                type = ExtraKeys.TARGET_CLIPBOARD;
                ReminderNotifier.getInstance().cancelResidualNotification();
                AnalyticsTracker.logPurchaseViewed();
            }
            // Only a recognised item key counts as a notification click. The hourly log and
            // markNotificationClicked are skipped when no branch matched, but the splash below
            // still opens with an empty target.
            if (!TextUtils.isEmpty(type)) {
                AnalyticsTracker.logSessionHourly(value);
                AppSettings.getInstance().markNotificationClicked();
            }
            launchSplashActivity(context, type);
        }
    }

    /**
     * Builds the splash intent for a notification-driven launch, starts it through
     * startActivityLogged, then calls ContextHelper.refreshContext with the same context.
     */
    private void launchSplashActivity(Context context, String type) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The receiver's context is not an Activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // EXTRA_SOURCE carries ACTION_NOTIFY_CLICK for every launch from here, bar entries
        // included. Only EXTRA_TYPE tells them apart.
        intent.putExtra(ExtraKeys.EXTRA_SOURCE, ExtraKeys.ACTION_NOTIFY_CLICK);
        intent.putExtra(ExtraKeys.EXTRA_TYPE, type);
        startActivityLogged(context, intent);
        ContextHelper.refreshContext(context);
    }

    // Logs the call through SafeDK before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written even when the intent is null and nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
