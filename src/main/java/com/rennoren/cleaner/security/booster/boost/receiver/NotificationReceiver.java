/*
 * Handles taps on app-posted notifications. It reads which feature the notification is about and
 * its notification id, logs an analytics event for that feature, opens SplashActivity with the
 * feature as EXTRA_TYPE, and cancels the notification. The residual type is the exception: it
 * calls DeviceStateChecker.launchOrOpenStore instead of opening the splash. The two accepted
 * actions share this code and differ only in which extras hold the type and the id.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.ContextHelper;
import com.rennoren.cleaner.security.booster.boost.tools.DeviceStateChecker;
import com.rennoren.cleaner.security.booster.boost.tools.VersionUpdateManager;
import com.safedk.android.utils.Logger;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A smart-notification item (BoostNotificationManager) sends its category as EXTRA_KEY and
        // its notification id as EXTRA_TYPE.
        boolean item = TextUtils.equals(action, ExtraKeys.ACTION_NOTIFY_ITEM);
        if (item || TextUtils.equals(action, ExtraKeys.ACTION_NOTIFY_CLICK)) {
            // Example: an ACTION_NOTIFY_CLICK with EXTRA_TYPE TARGET_COOL and EXTRA_NOTIFY_ID 5
            // gives type TARGET_COOL and id 5. It logs logNotificationOpened, opens the splash for
            // TARGET_COOL, and cancels notification 5.
            String type = intent.getStringExtra(item ? ExtraKeys.EXTRA_KEY : ExtraKeys.EXTRA_TYPE);
            AnalyticsTracker.logSourceEvaluated(type);
            // A missing id extra defaults to 0, and in that case notification 0 is the one
            // cancelled.
            int id = intent.getIntExtra(item ? ExtraKeys.EXTRA_TYPE : ExtraKeys.EXTRA_NOTIFY_ID, 0);
            // With the constant first in equals, a null type just fails every branch. A null or
            // unknown type logs only logSourceEvaluated, then still opens the splash and cancels
            // the notification.
            if (ExtraKeys.NOTIFY_RESIDUAL.equals(type)) {
                AnalyticsTracker.logHourlyMarker();
                // The target package name and store URL both come from VersionUpdateManager's
                // checker.
                DeviceStateChecker.launchOrOpenStore(context, VersionUpdateManager.getInstance().getChecker().packageName, VersionUpdateManager.getInstance().getChecker().storeUrl);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
                ContextHelper.refreshContext(context);
                // Returning here skips the per-type logging and the splash launch below.
                return;
            } else if (ExtraKeys.TARGET_CLEAN.equals(type)) {
                AnalyticsTracker.logStateHourly();
            } else if (ExtraKeys.TARGET_BOOST.equals(type)) {
                AnalyticsTracker.logWaitHour();
            } else if (ExtraKeys.TARGET_COOL.equals(type)) {
                AnalyticsTracker.logNotificationOpened();
            } else if (ExtraKeys.TARGET_CHARGE.equals(type)) {
                AnalyticsTracker.logHourlyActive();
            } else if (ExtraKeys.TARGET_CPU.equals(type)) {
                AnalyticsTracker.logReturnHourly();
            } else if (ExtraKeys.TARGET_LARGE_FILE.equals(type)) {
                AnalyticsTracker.logHourlyDevicePage();
            } else if (ExtraKeys.TARGET_APP_MANAGER.equals(type)) {
                AnalyticsTracker.logDailyHourlyB();
            } else if (ExtraKeys.TARGET_APPS.equals(type)) {
                AnalyticsTracker.logHourlyEventB();
            } else if (ExtraKeys.TARGET_SAVING.equals(type)) {
                AnalyticsTracker.logDailyHourly();
            } else if (ExtraKeys.TARGET_PHOTOS.equals(type)) {
                AnalyticsTracker.logPhoneHour();
            } else if (ExtraKeys.TARGET_FILES.equals(type)) {
                AnalyticsTracker.logScoreHourly();
            } else if (ExtraKeys.TARGET_WIFI_TEST.equals(type)) {
                AnalyticsTracker.logRangeHourly();
            }
            // This splash intent matches the one NotificationBarActionReceiver builds: a new task
            // because the context is not an Activity, and the source marked as a notification
            // click.
            Intent splashIntent = new Intent(context, SplashActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            splashIntent.putExtra(ExtraKeys.EXTRA_SOURCE, ExtraKeys.ACTION_NOTIFY_CLICK);
            splashIntent.putExtra(ExtraKeys.EXTRA_TYPE, type);
            startActivityLogged(context, splashIntent);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);

            ContextHelper.refreshContext(context);
        }
    }

    // Logs the call through SafeDK before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
