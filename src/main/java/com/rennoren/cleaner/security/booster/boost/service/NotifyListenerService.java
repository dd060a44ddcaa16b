package com.rennoren.cleaner.security.booster.boost.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.manager.BoostNotificationManager;
import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanListActivity;
import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyRuleStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The notification cleaner's listener. While the feature is on, a clearable notification of a
 * selected app is stored in NOTIFY_CLEAN_LIST_TABLE, added to the front of the notifications list
 * and removed from the status bar; its content intent is kept under the row's notify id so that a
 * tap on the row can fire it. The summary notification shows the count. Screens bind with an
 * intent without action and get a LocalBinder; the system binds with SERVICE_INTERFACE.
 */
public class NotifyListenerService extends NotificationListenerService {

    public class LocalBinder extends Binder {
        public NotifyListenerService getService() {
            return NotifyListenerService.this;
        }
    }

    private final LocalBinder binder = new LocalBinder();
    private final MutableLiveData<List<AppTableRow>> notifications = new MutableLiveData<>(new ArrayList<>());
    private final Map<Integer, PendingIntent> pendingIntents = new HashMap<>();

    /** A tap on the summary notification opens the list. */
    private final BroadcastReceiver summaryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent open = new Intent(context, NotifyCleanListActivity.class);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            open.putExtra(ExtraKeys.EXTRA_FROM_NOTIFICATION, true);
            context.startActivity(open);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        notifications.setValue(NotifyRuleStore.loadNotifications());
        IntentFilter filter = new IntentFilter(ExtraKeys.ACTION_SUMMARY_CLICK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(summaryReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(summaryReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(summaryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    public MutableLiveData<List<AppTableRow>> getNotifications() {
        return notifications;
    }

    public Map<Integer, PendingIntent> getPendingIntents() {
        return pendingIntents;
    }

    /** Notifications already in the status bar when access is given are taken in too. */
    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        try {
            StatusBarNotification[] active = getActiveNotifications();
            if (active != null) {
                for (StatusBarNotification sbn : active) {
                    intercept(sbn);
                }
            }
        } catch (RuntimeException ignored) {
            // the listener was disconnected meanwhile
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        intercept(sbn);
    }

    /** Takes the notification in when it belongs to a selected app and may be cleared. */
    public boolean intercept(StatusBarNotification sbn) {
        if (sbn == null || !AppSettings.getInstance().isNotifyCleanEnabled()
                || getPackageName().equals(sbn.getPackageName()) || !sbn.isClearable()
                || (sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0
                || !NotifyRuleStore.getRulePackages().contains(sbn.getPackageName())) {
            return false;
        }
        AppTableRow row = toRow(sbn);
        NotifyRuleStore.saveNotification(row);
        List<AppTableRow> list = notifications.getValue();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getNotifyId() == row.getNotifyId()) {
                list.remove(i);
            }
        }
        list.add(0, row);
        if (sbn.getNotification().contentIntent != null) {
            pendingIntents.put(row.getNotifyId(), sbn.getNotification().contentIntent);
        }
        notifications.postValue(list);
        try {
            cancelNotification(sbn.getKey());
        } catch (RuntimeException ignored) {
            // not connected: the notification stays in the bar
        }
        BoostNotificationManager.getInstance().showSummaryNotification(list);
        return true;
    }

    private static AppTableRow toRow(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        AppTableRow row = new AppTableRow();
        // The key names the notification uniquely across apps; the table keeps notify ids unique.
        row.setNotifyId(sbn.getKey() == null ? sbn.getId() : sbn.getKey().hashCode());
        row.setNotifyKey(sbn.getKey());
        row.setPackageName(sbn.getPackageName());
        row.setNotifyTitle(text(extras, Notification.EXTRA_TITLE));
        String content = text(extras, Notification.EXTRA_TEXT);
        row.setNotifyContent(TextUtils.isEmpty(content) ? text(extras, Notification.EXTRA_BIG_TEXT) : content);
        long time = sbn.getPostTime() > 0 ? sbn.getPostTime() : System.currentTimeMillis();
        row.setSendTime(time);
        row.setFormatTimeStr(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time));
        return row;
    }

    private static String text(Bundle extras, String key) {
        CharSequence value = extras == null ? null : extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }
}
