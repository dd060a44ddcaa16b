package com.rennoren.cleaner.security.booster.boost.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config.ScheduleConfig;
import com.rennoren.cleaner.security.booster.boost.config.TextConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.manager.AppScanner;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.module.clipboard_manager.ClipboardManagerVM;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.AppManagerNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.ChargeNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.ClearNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.ClipboardNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.CpuCoolerNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.LargeFileNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.ResidualNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.SavingNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.SpeedNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.notification_activity.WifiTestNotificationActivity;
import com.rennoren.cleaner.security.booster.boost.module.phone_boost.PhoneBoostVM;
import com.rennoren.cleaner.security.booster.boost.spr.util.TimeUtils;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReminderNotifier {
    private final ReminderConfig config;
    private long lastShownTime = 0L;
    private int networkType = -1;
    private long residualSize = 0L;
    private final AtomicBoolean checkPending = new AtomicBoolean(true);
    private Context context = RennoRenApplication.getInstance();
    private NotificationManager notificationManager;
    private static ReminderNotifier instance;
    private final List<String> enabledTypes = new ArrayList<>();
    private boolean wifiConnected = false;
    private String[] residualTexts;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                notifyNextType();
            } else if (msg.what == 2) {
                showChargeNotification();
            } else if (msg.what == 3) {
                showWifiTestNotification();
            } else if (msg.what == 4) {
                showResidualNotification((String) msg.obj);
            }
        }
    };

    class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context1, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
                boolean scanEnabled = RemoteConfig.getInstance().isScanEnabled();
                if (!scanEnabled && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
                // Ignore removals reported right after the app started
                if (System.currentTimeMillis() - RennoRenApplication.getInstance().getStartTime() < 5000L) {
                    return;
                }
                try {
                    String dataString = intent.getDataString();
                    if (TextUtils.isEmpty(dataString)) {
                        return;
                    }
                    Message message = new Message();
                    message.what = 4;
                    message.obj = dataString;
                    handler.sendMessageDelayed(message, scanEnabled ? 0L : 3500L);
                } catch (Exception e) {
                }
            }
        }
    }

    // Each reminder: its notification type, its pop-up's result types, the screen that
    // NotificationReceiver opens for it and its notification id
    private static final Object[][] REMINDER_TARGETS = {
            {ExtraKeys.TYPE_CLEAN, ExtraKeys.CLEAR_CLICK, ExtraKeys.CLEAR_BACK, ExtraKeys.TARGET_CLEAN, 83011},
            {ExtraKeys.TYPE_SPEED, null, ExtraKeys.SPEED_BACK, ExtraKeys.TARGET_BOOST, 83012},
            {ExtraKeys.TYPE_SAVING, null, ExtraKeys.SAVING_BACK, ExtraKeys.TARGET_SAVING, 83013},
            {ExtraKeys.TYPE_CPU_COOLER, ExtraKeys.CPU_COOLER_CLICK, ExtraKeys.CPU_COOLER_BACK, ExtraKeys.TARGET_CPU, 83014},
            {ExtraKeys.TYPE_CLIPBOARD, ExtraKeys.CLIPBOARD_CLICK, ExtraKeys.CLIPBOARD_BACK, ExtraKeys.TARGET_CLIPBOARD, 83015},
            {ExtraKeys.TYPE_CHARGE, ExtraKeys.CHARGE_CLICK, ExtraKeys.CHARGE_BACK, ExtraKeys.TARGET_CHARGE, 83016},
            {ExtraKeys.TYPE_LARGE_FILE, null, ExtraKeys.LARGE_FILE_BACK, ExtraKeys.TARGET_LARGE_FILE, 83017},
            {ExtraKeys.TYPE_APP_MANAGER, ExtraKeys.APP_MANAGER_CLICK, ExtraKeys.APP_MANAGER_BACK, ExtraKeys.TARGET_APP_MANAGER, 83024},
            {ExtraKeys.TYPE_WIFI_TEST, null, ExtraKeys.WIFI_TEST_BACK, ExtraKeys.TARGET_WIFI_TEST, 83025},
            {ExtraKeys.TYPE_RESIDUAL, null, ExtraKeys.RESIDUAL_BACK, ExtraKeys.NOTIFY_RESIDUAL, 83036}};

    // A tap on a reminder notification (ACTION_NOTIFICATION) or a pop-up button (ACTION_RESULT)
    // opens the reminder's feature through NotificationReceiver, as the other notifications do
    class ReminderActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context1, Intent intent) {
            String type = TextUtils.equals(intent.getAction(), ExtraKeys.ACTION_RESULT)
                    ? intent.getStringExtra(ExtraKeys.EXTRA_RESULT_TYPE) : intent.getStringExtra(ExtraKeys.EXTRA_TYPE);
            for (Object[] reminder : REMINDER_TARGETS) {
                if (type != null && (type.equals(reminder[0]) || type.equals(reminder[1]) || type.equals(reminder[2]))) {
                    Intent click = new Intent(ExtraKeys.ACTION_NOTIFY_CLICK).setPackage(context1.getPackageName());
                    click.putExtra(ExtraKeys.EXTRA_TYPE, (String) reminder[3]);
                    click.putExtra(ExtraKeys.EXTRA_NOTIFY_ID, (int) reminder[4]);
                    context1.sendBroadcast(click);
                    return;
                }
            }
        }
    }

    private void scheduleWifiTestCheck() {
        handler.sendEmptyMessageDelayed(3, 1000L);
    }

    private ReminderNotifier() {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode()) {
            networkType = 1;
        } else {
            networkType = 2;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        config = new ReminderConfig();
        reloadTypes();
    }

    private void reloadTypes() {
        synchronized (enabledTypes) {
            enabledTypes.clear();
            List<String> list = RemoteConfig.getInstance().getPackageList();
            if (list != null) {
                enabledTypes.addAll(list);
            } else {
                enabledTypes.add(AdSourceNames.CLEAN);
                enabledTypes.add(AdSourceNames.SPEED);
                enabledTypes.add(AdSourceNames.SAVING);
                enabledTypes.add(AdSourceNames.CPU_COOLER);
                enabledTypes.add(AdSourceNames.CLIPBOARD);
                enabledTypes.add(AdSourceNames.LARGE_FILE);
                enabledTypes.add(AdSourceNames.APP_MANAGER);
            }
        }
    }

    public static void refreshConfig() {
        ReminderNotifier rn = instance;
        if (rn != null) {
            rn.config.reloadSettings();
            instance.reloadTypes();
        }
    }

    private boolean showAppManagerNotification() {
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastReminderTime() < config.intervalMillis)
            return false;
        ScheduleConfig rule = config.appManagerRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getAppManagerShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getAppManagerLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, AppManagerNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_app_manager_notify_a) : new RemoteViews(context.getPackageName(), R.layout.activity_app_manager_notify_b);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_APP_MANAGER);
            view.setOnClickPendingIntent(R.id.app_manager_notify_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 17, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, AppManagerNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83024, mBuilder.build());
        }
        AppSettings.getInstance().recordAppManagerShown(System.currentTimeMillis());
        AppSettings.getInstance().setLastReminderTime(System.currentTimeMillis());
        return true;
    }

    private boolean showClearNotification() {
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastReminderTime() < config.intervalMillis)
            return false;
        ScheduleConfig rule = config.clearRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getCleanShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getCleanLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (!CleanManager.getInstance().hasBoostableState()) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, ClearNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_clear_notify_a) : new RemoteViews(context.getPackageName(), R.layout.activity_clear_notify_b);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_CLEAN);
            view.setOnClickPendingIntent(R.id.clear_notify_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 10, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Long value = (Long) CleanManager.getInstance().getSelectedBytesLiveData().getValue();
            Spanned fromHtml = Html.fromHtml(context.getString(R.string.clear_junk_found, SizeFormatter.formatSize(value.longValue())));
            view.setTextViewText(R.id.clear_notify_size, fromHtml);
            Intent intent2 = new Intent(context, ClearNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83011, mBuilder.build());
        }
        AppSettings.getInstance().recordCleanShown(System.currentTimeMillis());
        AppSettings.getInstance().setLastReminderTime(System.currentTimeMillis());
        return true;
    }

    private boolean showClipboardNotification() {
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastReminderTime() < config.intervalMillis)
            return false;
        ScheduleConfig rule = config.clipboardRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getClipboardShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getClipboardLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (!ClipboardManagerVM.hasClipText()) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, ClipboardNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_clipboard_notify_a) : new RemoteViews(context.getPackageName(), R.layout.activity_clipboard_notify_b);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_CLIPBOARD);
            view.setOnClickPendingIntent(R.id.clipboard_notify_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 14, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, ClipboardNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83015, mBuilder.build());
        }
        AppSettings.getInstance().recordClipboardShown(System.currentTimeMillis());
        AppSettings.getInstance().setLastReminderTime(System.currentTimeMillis());
        return true;
    }

    private boolean showCpuCoolerNotification() {
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastReminderTime() < config.intervalMillis)
            return false;
        ScheduleConfig rule = config.cpuCoolerRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getCpuCoolerShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getCpuCoolerLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, CpuCoolerNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_cpu_cooler_notify_a) : new RemoteViews(context.getPackageName(), R.layout.activity_cpu_cooler_notify_b);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_CPU_COOLER);
            view.setOnClickPendingIntent(R.id.cpu_cooler_notify_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 13, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, CpuCoolerNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83014, mBuilder.build());
        }
        AppSettings.getInstance().recordCpuCoolerShown(System.currentTimeMillis());
        AppSettings.getInstance().setLastReminderTime(System.currentTimeMillis());
        return true;
    }

    private boolean showLargeFileNotification() {
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastReminderTime() < config.intervalMillis)
            return false;
        ScheduleConfig rule = config.largeFileRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getLargeFileShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getLargeFileLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, LargeFileNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_large_file_notify_v1) : new RemoteViews(context.getPackageName(), R.layout.activity_large_file_notify_v2);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_LARGE_FILE);
            view.setOnClickPendingIntent(R.id.large_file_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 16, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, LargeFileNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83017, mBuilder.build());
        }
        AppSettings.getInstance().recordLargeFileShown(System.currentTimeMillis());
        AppSettings.getInstance().setLastReminderTime(System.currentTimeMillis());
        return true;
    }

    // Shows the first reminder type in the configured order whose conditions are met
    private void notifyNextType() {
        if (context.getResources().getConfiguration().orientation == 2) return;
        if (System.currentTimeMillis() - lastShownTime < 30000L) return;
        if (networkType != 2) return;
        if (!config.deviceState.isAllowed(System.currentTimeMillis())) return;
        if (!canNotifyNow()) return;
        synchronized (enabledTypes) {
            for (String type : enabledTypes) {
                boolean ok = false;
                if (AdSourceNames.CLEAN.equals(type))
                    ok = showClearNotification();
                else if (AdSourceNames.SPEED.equals(type))
                    ok = showSpeedNotification();
                else if (AdSourceNames.SAVING.equals(type))
                    ok = showSavingNotification();
                else if (AdSourceNames.CPU_COOLER.equals(type))
                    ok = showCpuCoolerNotification();
                else if (AdSourceNames.CLIPBOARD.equals(type))
                    ok = showClipboardNotification();
                else if (AdSourceNames.LARGE_FILE.equals(type))
                    ok = showLargeFileNotification();
                else if (AdSourceNames.APP_MANAGER.equals(type))
                    ok = showAppManagerNotification();

                if (ok) {
                    lastShownTime = System.currentTimeMillis();
                    AppSettings.getInstance().increaseReminderCount();
                    AnalyticsTracker.logAdSourceEvent(type);
                    return;
                }
            }
        }
    }

    private boolean showSavingNotification() {
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastReminderTime() < config.intervalMillis)
            return false;
        ScheduleConfig rule = config.savingRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getSavingShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getSavingLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (!CleanManager.getInstance().isPowerSavingAvailable()) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, SavingNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_saving_notify_v1) : new RemoteViews(context.getPackageName(), R.layout.activity_saving_notify_v2);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_SAVING);
            view.setOnClickPendingIntent(R.id.saving_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 12, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, SavingNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83013, mBuilder.build());
        }
        AppSettings.getInstance().recordSavingShown(System.currentTimeMillis());
        AppSettings.getInstance().setLastReminderTime(System.currentTimeMillis());
        return true;
    }

    private boolean showSpeedNotification() {
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastReminderTime() < config.intervalMillis)
            return false;
        ScheduleConfig rule = config.speedRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getSpeedShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getSpeedLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (PhoneBoostVM.isBoostedRecently()) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, SpeedNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_speed_notify_v1) : new RemoteViews(context.getPackageName(), R.layout.activity_speed_notify_v2);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_SPEED);
            view.setOnClickPendingIntent(R.id.speed_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 11, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, SpeedNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83012, mBuilder.build());
        }
        AppSettings.getInstance().recordSpeedShown(System.currentTimeMillis());
        AppSettings.getInstance().setLastReminderTime(System.currentTimeMillis());
        return true;
    }

    private boolean showWifiTestNotification() {
        if (context.getResources().getConfiguration().orientation == 2) return false;
        if (System.currentTimeMillis() - lastShownTime < 30000L) return false;
        if (networkType != 2) return false;
        if (!config.deviceState.isAllowed(System.currentTimeMillis())) return false;
        if (!canNotifyNow()) return false;
        ScheduleConfig rule = config.wifiTestRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getWifiTestShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getWifiTestLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (!wifiConnected) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, WifiTestNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_wifi_test_notify_v1) : new RemoteViews(context.getPackageName(), R.layout.activity_wifi_test_notify_v2);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_WIFI_TEST);
            view.setOnClickPendingIntent(R.id.wifi_test_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 18, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, WifiTestNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);
            notificationManager.notify(83025, mBuilder.build());
        }
        lastShownTime = System.currentTimeMillis();
        AppSettings.getInstance().recordWifiTestShown(System.currentTimeMillis());
        AppSettings.getInstance().increaseReminderCount();
        AnalyticsTracker.logAdSourceEvent(AdSourceNames.WIFI_TEST);
        return true;
    }

    private long estimateMemoryBytes() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return (memoryInfo.totalMem - memoryInfo.availMem) * ((long) (new Random().nextInt(15) + 1)) / 100;
    }

    // Reminders stay off until the configured number of hours has passed since first launch
    private boolean canNotifyNow() {
        boolean hasRetried = AppSettings.getInstance().isReminderUnlocked();
        if (!hasRetried) {
            int hours = RemoteConfig.getInstance().getRetryCount();
            if (hours > 0) {
                long elapsed = Math.abs(System.currentTimeMillis() - AppSettings.getInstance().getFirstLaunchTime());
                if (elapsed > hours * 3600000L) {
                    AppSettings.getInstance().setReminderUnlocked(true);
                    hasRetried = true;
                }
            }
        }
        return hasRetried;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel channel = new NotificationChannel(
                ExtraKeys.CHANNEL_ID,
                context.getPackageName(),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(null, null);
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
    }

    public static ReminderNotifier getInstance() {
        synchronized (ReminderNotifier.class) {
            if (instance == null) {
                instance = new ReminderNotifier();
            }
        }
        return instance;
    }

    private boolean canShowSaving() {
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastReminderTime() < config.intervalMillis)
            return false;
        ScheduleConfig rule = config.savingRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getSavingShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getSavingLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        return true;
    }

    private void scheduleChargeCheck() {
        checkPending.set(true);
        handler.sendEmptyMessageDelayed(2, 1000L);
    }

    private void scheduleNotifyNext() {
        checkPending.set(true);
        handler.sendEmptyMessageDelayed(1, 1000L);
    }

    public void setWifiConnected(boolean connected) {
        wifiConnected = connected;
    }

    public void setNetworkType(int type) {
        networkType = type;
    }

    public void requestChargeCheck() {
        if (!checkPending.get()) return;
        if (System.currentTimeMillis() - lastShownTime < 30000L) return;
        if (networkType != 2) return;
        if (!config.deviceState.isAllowed(System.currentTimeMillis())) return;
        if (!canNotifyNow()) return;
        ScheduleConfig rule = config.chargeRule;
        if (rule.enabled == 0) return;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return;
        if (AppSettings.getInstance().getChargeShowCount() >= rule.maxCount) return;
        if (System.currentTimeMillis() - AppSettings.getInstance().getChargeLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return;
        checkPending.set(false);
        AppScanner.getInstance().scanAsync(() -> scheduleChargeCheck());
    }

    public void onScreenOn() {
        if (context.getResources().getConfiguration().orientation == 2) return;
        if (!checkPending.get()) return;
        if (canShowSaving()) {
            checkPending.set(false);
            AppScanner.getInstance().scanAsync(() -> scheduleNotifyNext());
        } else {
            notifyNextType();
        }
    }

    public void scheduleWifiTest() {
        if (System.currentTimeMillis() - lastShownTime < 30000L) return;
        if (networkType != 2) return;
        if (!config.deviceState.isAllowed(System.currentTimeMillis())) return;
        if (!canNotifyNow()) return;
        ScheduleConfig rule = config.wifiTestRule;
        if (rule.enabled == 0) return;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return;
        if (AppSettings.getInstance().getWifiTestShowCount() >= rule.maxCount) return;
        if (System.currentTimeMillis() - AppSettings.getInstance().getWifiTestLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return;
        AppScanner.getInstance().scanAsync(() -> scheduleWifiTestCheck());
    }

    public boolean showChargeNotification() {
        if (context.getResources().getConfiguration().orientation == 2) return false;
        if (System.currentTimeMillis() - lastShownTime < 30000L) return false;
        if (networkType != 2) return false;
        if (!config.deviceState.isAllowed(System.currentTimeMillis())) return false;
        if (!canNotifyNow()) return false;
        ScheduleConfig rule = config.chargeRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 60 * 60 * 1000L)
            return false;
        if (AppSettings.getInstance().getChargeShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getChargeLastShowTime() < rule.intervalHours * 60 * 60 * 1000)
            return false;
        if (AppScanner.getInstance().getTotalCount() <= 0) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, ChargeNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = rule.style == 1 ? new RemoteViews(context.getPackageName(), R.layout.activity_charge_notify_a) : new RemoteViews(context.getPackageName(), R.layout.activity_charge_notify_b);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_CHARGE);
            view.setOnClickPendingIntent(R.id.charge_notify_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 15, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, ChargeNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83016, mBuilder.build());
        }
        lastShownTime = System.currentTimeMillis();
        AppSettings.getInstance().recordChargeShown(System.currentTimeMillis());
        AppSettings.getInstance().increaseReminderCount();
        AnalyticsTracker.logAdSourceEvent(AdSourceNames.CHARGE);
        return true;
    }

    public boolean showResidualNotification(String pkg) {
        if (context.getResources().getConfiguration().orientation == 2) return false;
        if (System.currentTimeMillis() - lastShownTime < 30000L) return false;
        if (networkType != 2) return false;
        if (!config.deviceState.isAllowed(System.currentTimeMillis())) return false;
        if (!canNotifyNow()) return false;
        ScheduleConfig rule = config.residualRule;
        if (rule.enabled == 0) return false;
        if (System.currentTimeMillis() - ActivityLifecycleTracker.getInstance().getLaunchTime() < rule.delayHours * 3600000L)
            return false;
        if (AppSettings.getInstance().getResidualShowCount() >= rule.maxCount) return false;
        if (System.currentTimeMillis() - AppSettings.getInstance().getResidualLastShowTime() < rule.intervalHours * 3600000L)
            return false;
        if (TimeUtils.isToday(AppSettings.getInstance().getResidualTime())) return false;
        // The shown size is an estimate derived from the used memory
        residualSize = estimateMemoryBytes();
        residualTexts = SizeFormatter.formatSizeParts(residualSize);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, ResidualNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.activity_residual_notify);
            Intent i = new Intent(ExtraKeys.ACTION_NOTIFICATION);
            i.putExtra(ExtraKeys.EXTRA_TYPE, ExtraKeys.TYPE_RESIDUAL);
            view.setOnClickPendingIntent(R.id.residual_action, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), 27, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Spanned fromHtml = Html.fromHtml(context.getString(R.string.residual_found_msg, getResidualText()));
            view.setTextViewText(R.id.residual_body, fromHtml);
            Intent intent2 = new Intent(context, ResidualNotificationActivity.class);
            PendingIntent intent1 = PendingIntent.getActivity(context, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.flake_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(view)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(intent1, true);

            notificationManager.notify(83036, mBuilder.build());
        }
        lastShownTime = System.currentTimeMillis();
        AppSettings.getInstance().recordResidualShown(System.currentTimeMillis());
        AppSettings.getInstance().increaseReminderCount();
        AnalyticsTracker.logAdSourceEvent(AdSourceNames.RESIDUAL);
        return true;
    }

    public void cancelAppManagerNotification() {
        notificationManager.cancel(83024);
    }

    public void cancelChargeNotification() {
        notificationManager.cancel(83016);
    }

    public void cancelClearNotification() {
        notificationManager.cancel(83011);
    }

    public void cancelClipboardNotification() {
        notificationManager.cancel(83015);
    }

    public void cancelCpuCoolerNotification() {
        notificationManager.cancel(83014);
    }

    public void cancelLargeFileNotification() {
        notificationManager.cancel(83017);
    }

    public void cancelSavingNotification() {
        notificationManager.cancel(83013);
    }

    public void cancelSpeedNotification() {
        notificationManager.cancel(83012);
    }

    public void cancelResidualNotification() {
        notificationManager.cancel(83036);
    }

    public void cancelWifiTestNotification() {
        notificationManager.cancel(83025);
    }

    /*
     * Called by each reminder screen once it is up. The show itself was already recorded when the
     * reminder went out, so, as the other reminder screens do with their cancel calls, these only
     * take down the notification that launched the screen.
     */
    public void onLargeFileShown() {
        cancelLargeFileNotification();
    }

    public void onResidualShown() {
        cancelResidualNotification();
    }

    public void onSavingShown() {
        cancelSavingNotification();
    }

    public void onSpeedShown() {
        cancelSpeedNotification();
    }

    public void onWifiTestShown() {
        cancelWifiTestNotification();
    }

    public long getResidualSize() {
        return residualSize;
    }

    public String getResidualText() {
        if (residualTexts != null) {
            return residualTexts[0] + residualTexts[1];
        }
        return "";
    }

    public void register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createChannel();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        RennoRenApplication.getInstance().registerReceiver(new PackageRemovedReceiver(), intentFilter);
        IntentFilter actionFilter = new IntentFilter(ExtraKeys.ACTION_NOTIFICATION);
        actionFilter.addAction(ExtraKeys.ACTION_RESULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            RennoRenApplication.getInstance().registerReceiver(new ReminderActionReceiver(), actionFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            RennoRenApplication.getInstance().registerReceiver(new ReminderActionReceiver(), actionFilter);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RennoRenApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) return;
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                setWifiConnected(activeNetworkInfo.isConnected());
            }
        }
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    // Per-type reminder schedules and the global interval, read from the remote config
    static class ReminderConfig {
        long intervalMillis;
        TextConfig deviceState;
        ScheduleConfig chargeRule;
        ScheduleConfig clearRule;
        ScheduleConfig speedRule;
        ScheduleConfig savingRule;
        ScheduleConfig cpuCoolerRule;
        ScheduleConfig clipboardRule;
        ScheduleConfig largeFileRule;
        ScheduleConfig appManagerRule;
        ScheduleConfig wifiTestRule;
        ScheduleConfig residualRule;

        ReminderConfig() {
            reloadSettings();
        }

        void reloadSettings() {
            chargeRule = RemoteConfig.getInstance().getChargeSchedule();
            clearRule = RemoteConfig.getInstance().getCleanSchedule();
            speedRule = RemoteConfig.getInstance().getSpeedSchedule();
            savingRule = RemoteConfig.getInstance().getSecondarySchedule();
            cpuCoolerRule = RemoteConfig.getInstance().getCpuCoolerSchedule();
            clipboardRule = RemoteConfig.getInstance().getClipboardSchedule();
            largeFileRule = RemoteConfig.getInstance().getScanSchedule();
            appManagerRule = RemoteConfig.getInstance().getAppManagerSchedule();
            wifiTestRule = RemoteConfig.getInstance().getWifiTestSchedule();
            residualRule = RemoteConfig.getInstance().getResidualSchedule();
            intervalMillis = RemoteConfig.getInstance().getSampleCount() * 60000L;
            deviceState = RemoteConfig.getInstance().getSource();
        }
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
