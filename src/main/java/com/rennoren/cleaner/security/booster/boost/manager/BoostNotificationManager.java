/*
 * Builds and posts the app's notifications through the system NotificationManager: a persistent
 * bar under id 1 with a custom collapsed layout, a non-clearable summary under id 3 showing up to
 * four app icons, and auto-cancelling single item notifications whose id is computed from the item
 * type. The posting methods rebuild their RemoteViews on every call from current state (settings,
 * permission, CleanManager and PhoneBoostVM flags), so nothing is cached between posts. Taps on
 * bar buttons and item notifications come back as broadcasts limited to this app's package and
 * carrying an action or key/type extra. A tap on the bar body opens SplashActivity. One lazily
 * created instance holds the application context for all of this.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.CleanItemConfig;
import com.rennoren.cleaner.security.booster.boost.constants.BoostTaskType;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.module.phone_boost.PhoneBoostVM;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;

import java.util.List;

public class BoostNotificationManager {
    /**
     * The static instance holds the object returned by RennoRenApplication.getInstance() for the
     * life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile BoostNotificationManager instance;
    /**
     * Posting again under this id replaces the bar in place instead of adding a second bar;
     * updateBarNotification both posts and cancels under it.
     */
    public static final int BAR_NOTIFICATION_ID = 1;
    private final Context context;
    private BoostNotificationManager() {
        context = RennoRenApplication.getInstance();
    }
    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the second null check inside the lock stops two racing callers from each
     * creating one.
     */
    public static BoostNotificationManager getInstance() {
        if (instance == null) {
            synchronized (BoostNotificationManager.class) {
                if (instance == null) {
                    instance = new BoostNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * The bar is built from scratch on each call, so it reflects the permission, boost and battery
     * state of that moment. Tapping the body starts SplashActivity as a launcher entry in a new
     * task.
     */
    public Notification buildNotification() {
        RemoteViews remoteViews = buildCollapsedView();
        Intent intent = new Intent(RennoRenApplication.getInstance(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        PendingIntent maintenancePendingIntent = PendingIntent.getActivity(RennoRenApplication.getInstance(), 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(RennoRenApplication.getInstance(), ExtraKeys.CHANNEL_ONGOING);
        builder.setCustomContentView(remoteViews).setContentIntent(maintenancePendingIntent).setSmallIcon(R.drawable.n_main).setWhen(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * Posts the persistent bar while the notification setting is on, and removes it otherwise.
     */
    public void updateBarNotification() {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (AppSettings.getInstance().isNotificationEnabled()) {
            // A fresh build is posted each time, so calling this after any state change refreshes
            // the bar's visible rows.
            notificationManager.notify(BAR_NOTIFICATION_ID, buildNotification());
        } else {
            notificationManager.cancel(BAR_NOTIFICATION_ID);
        }
    }

    /**
     * Removes only the summary, which showSummaryNotification posts under id 3; the bar and the
     * single item notifications stay.
     */
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(3);
        }
    }

    /**
     * The boost row is shown only when PermissionUtils reports the permission and CleanManager
     * reports a boostable state; both other paths set it to GONE, so a lost permission hides the
     * row even if a boost is possible.
     */
    private RemoteViews buildCollapsedView() {
        RemoteViews notificationLayout = new RemoteViews(RennoRenApplication.getInstance().getPackageName(), R.layout.layout_small_notification);
        // App name
        notificationLayout.setTextViewText(R.id.title_text,RennoRenApplication.getInstance().getString(R.string.app_name));
        // Phone Boost
        if (PermissionUtils.hasPermission()){
            if (CleanManager.getInstance().hasBoostableState()) {
                notificationLayout.setViewVisibility(R.id.phone_boost_layout, View.VISIBLE);
            }  else {
                notificationLayout.setViewVisibility(R.id.phone_boost_layout, View.GONE);
            }
        }else {
            notificationLayout.setViewVisibility(R.id.phone_boost_layout, View.GONE);
        }
        notificationLayout.setTextViewText(R.id.phone_boost_iv, RennoRenApplication.getInstance().getString(R.string.smart_clean_msg));
        // The completed mark follows PhoneBoostVM alone: hidden while a boost is running, shown
        // otherwise, whether or not the boost row itself is visible.
        if (PhoneBoostVM.isBoostRunning()){
            notificationLayout.setViewVisibility(R.id.phone_boost_completed, View.GONE);
        }else {
            notificationLayout.setViewVisibility(R.id.phone_boost_completed, View.VISIBLE);
        }
        // Battery Saver
        notificationLayout.setTextViewText(R.id.battery_saver_tv, RennoRenApplication.getInstance().getString(R.string.battery_saver_msg));
        // The battery row is shown or hidden purely by CleanManager's power-saving check, with no
        // permission gate.
        if (CleanManager.getInstance().isPowerSavingAvailable()){
            notificationLayout.setViewVisibility(R.id.battery_saver_layout, View.VISIBLE);
        }else {
            notificationLayout.setViewVisibility(R.id.battery_saver_layout, View.GONE);
        }
        // Quick Boost Button
        bindActionButton(notificationLayout,R.id.btn_quick_boost, ExtraKeys.BAR_ACTION_BOOST,2);

        // Clean Junk
        bindActionButton(notificationLayout, R.id.btn_clean_junk, ExtraKeys.BAR_ACTION_CLEAN,3);

        // Clean Memory
        bindActionButton(notificationLayout, R.id.btn_memory_boost, ExtraKeys.BAR_ACTION_COOL,4);
        return notificationLayout;
    }
    /**
     * clearExtraImages must run before bindItemIcons: for five or more rows it hides slots 2 to 4
     * and bindItemIcons then shows them again, so reversing the order would leave them hidden. The
     * boost button and the notification body share bodyIntent.
     */
    private RemoteViews buildExpandedView(List<AppTableRow> appTableRows, PendingIntent bodyIntent, Spanned message) {
        RemoteViews customView = new RemoteViews(RennoRenApplication.getInstance().getPackageName(), R.layout.layout_body_notification);
        // Summary message
        customView.setTextViewText(R.id.summary_text,message);
        // Quick Boost Button
        customView.setTextViewText(R.id.boost_btn_text, RennoRenApplication.getInstance().getString(R.string.boost));
        clearExtraImages(appTableRows,customView);
        bindItemIcons(appTableRows, customView);
        customView.setOnClickPendingIntent(R.id.boost_btn_text, bodyIntent);
        return customView;
    }
    /**
     * The cases fall through on purpose. One row (or none) hides slots 2, 3 and 4; two rows hide 3
     * and 4; three rows hide only 4; four rows hide nothing. Five or more also hide 2 to 4, which
     * bindItemIcons then shows again. Slot 1 is never touched here.
     */
    private void clearExtraImages(List<AppTableRow> appTableRows, RemoteViews customView) {
        switch (appTableRows.size()) {
            case 0:
            case 1:
                customView.setImageViewBitmap(R.id.image_apkItem2, null);
                customView.setViewVisibility(R.id.image_apkItem2, View.GONE);
            case 2:
                customView.setImageViewBitmap(R.id.image_apkItem3, null);
                customView.setViewVisibility(R.id.image_apkItem3, View.GONE);
            case 3:
                customView.setImageViewBitmap(R.id.image_apkItem4, null);
                customView.setViewVisibility(R.id.image_apkItem4, View.GONE);
                break;
            case 4:
                break;
            default:
                customView.setImageViewBitmap(R.id.image_apkItem2, null);
                customView.setViewVisibility(R.id.image_apkItem2, View.GONE);
                customView.setImageViewBitmap(R.id.image_apkItem3, null);
                customView.setViewVisibility(R.id.image_apkItem3, View.GONE);
                customView.setImageViewBitmap(R.id.image_apkItem4, null);
                customView.setViewVisibility(R.id.image_apkItem4, View.GONE);
                break;
        }
        // The overflow indicator starts hidden on every build; only the default case of
        // bindItemIcons shows it.
        customView.setViewVisibility(R.id.image_apkItemEtc, View.GONE);
    }
    private Bitmap getEntryBitmap(AppTableRow entry) {

        // Entries of this special type are drawn with the bundled clean-app icon
        if (entry.getType() == -12138) {
            return PackageUtils.drawableToBitmap(ResourcesCompat.getDrawable(RennoRenApplication.getInstance().getResources(), R.drawable.img_clean_app_drawable, null));
        }
        Bitmap iconBitmap;
        // An icon already stored on the row wins; otherwise the icon is loaded from the installed
        // package by name.
        if (entry.getIcon()!=null){
            iconBitmap = entry.getIcon();
        }else {
            iconBitmap = PackageUtils.loadIconBitmap(entry.getPackageName());
        }
        return iconBitmap;
    }
    /**
     * Slots are filled from the first rows in order. With n rows and n at most 4, slots 1 to n are
     * filled. More rows fill all four slots and show the overflow indicator; seven rows, for
     * example, show rows 0 to 3 plus the indicator. An empty list returns early and leaves slot 1
     * as the layout defines it.
     */
    private void bindItemIcons(List<AppTableRow> appTableRows, RemoteViews rvExpanded) {
        if (appTableRows.size()==0){
            return;
        }
        switch (appTableRows.size()) {
            case 1:
                rvExpanded.setImageViewBitmap(R.id.image_apkItem1, getEntryBitmap(appTableRows.get(0)));
                rvExpanded.setViewVisibility(R.id.image_apkItem1, View.VISIBLE);
                break;
            case 2:
                rvExpanded.setImageViewBitmap(R.id.image_apkItem1, getEntryBitmap(appTableRows.get(0)));
                rvExpanded.setViewVisibility(R.id.image_apkItem1, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem2, getEntryBitmap(appTableRows.get(1)));
                rvExpanded.setViewVisibility(R.id.image_apkItem2, View.VISIBLE);
                break;
            case 3:
                rvExpanded.setImageViewBitmap(R.id.image_apkItem1, getEntryBitmap(appTableRows.get(0)));
                rvExpanded.setViewVisibility(R.id.image_apkItem1, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem2, getEntryBitmap(appTableRows.get(1)));
                rvExpanded.setViewVisibility(R.id.image_apkItem2, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem3, getEntryBitmap(appTableRows.get(2)));
                rvExpanded.setViewVisibility(R.id.image_apkItem3, View.VISIBLE);
                break;
            case 4:
                rvExpanded.setImageViewBitmap(R.id.image_apkItem1, getEntryBitmap(appTableRows.get(0)));
                rvExpanded.setViewVisibility(R.id.image_apkItem1, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem2, getEntryBitmap(appTableRows.get(1)));
                rvExpanded.setViewVisibility(R.id.image_apkItem2, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem3, getEntryBitmap(appTableRows.get(2)));
                rvExpanded.setViewVisibility(R.id.image_apkItem3, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem4, getEntryBitmap(appTableRows.get(3)));
                rvExpanded.setViewVisibility(R.id.image_apkItem4, View.VISIBLE);
                break;
            default:
                rvExpanded.setImageViewBitmap(R.id.image_apkItem1, getEntryBitmap(appTableRows.get(0)));
                rvExpanded.setViewVisibility(R.id.image_apkItem1, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem2, getEntryBitmap(appTableRows.get(1)));
                rvExpanded.setViewVisibility(R.id.image_apkItem2, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem3, getEntryBitmap(appTableRows.get(2)));
                rvExpanded.setViewVisibility(R.id.image_apkItem3, View.VISIBLE);
                rvExpanded.setImageViewBitmap(R.id.image_apkItem4, getEntryBitmap(appTableRows.get(3)));
                rvExpanded.setViewVisibility(R.id.image_apkItem4, View.VISIBLE);
                rvExpanded.setViewVisibility(R.id.image_apkItemEtc, View.VISIBLE);
                break;
        }
    }
    /**
     * Every button fires the same broadcast action. NotificationBarActionReceiver tells them apart
     * only by EXTRA_BAR_ACTION.
     */
    private void bindActionButton(RemoteViews notificationLayout, int buttonResourceId, String action, int requestCode) {
        Intent intent = new Intent(ExtraKeys.ACTION_BAR_ENTRY);
        // Limiting the intent to this package means only this app's receivers get the broadcast.
        intent.setPackage(context.getPackageName());
        intent.putExtra(ExtraKeys.EXTRA_BAR_ACTION ,action);
        // The distinct request codes 2, 3 and 4 keep the three PendingIntents apart. The system
        // matches PendingIntents by their intent without extras, so a shared code would let
        // FLAG_UPDATE_CURRENT overwrite one button's action extra with another's.
        notificationLayout.setOnClickPendingIntent(buttonResourceId, PendingIntent.getBroadcast(RennoRenApplication.getInstance(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
    private PendingIntent createActionIntent(String packageName, int type) {
        Intent notifyItemIntent = new Intent(ExtraKeys.ACTION_NOTIFY_ITEM).setPackage(context.getPackageName());
        notifyItemIntent.putExtra(ExtraKeys.EXTRA_KEY, packageName);
        notifyItemIntent.putExtra(ExtraKeys.EXTRA_TYPE, type);
        // The request code is the current time cut to an int, so each call usually gets its own
        // PendingIntent instead of updating an earlier one. FLAG_ONE_SHOT lets it fire only once.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), notifyItemIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }
    /**
     * Builds one item notification from the config: a layout with or without a title, an
     * HTML-rendered description, a button label and an image. A tap sends a broadcast with the
     * item's category and computed type. The notification is then posted and the item key logged.
     */
    public void showSingleNotification(CleanItemConfig itemConfig, String webFormattedTitle) {
        // When the remote blocked-list flag is set, the layout resource id
        // R.layout.one_small_notification takes the place of the item type. finalType is that
        // value plus two and serves both as the broadcast's type extra and as the notification id.
        // For example, type 5 gives id 7, and a later item with the same finalType replaces the
        // earlier one.
        int showable = RemoteConfig.getInstance().getBlockedList() ? R.layout.one_small_notification : itemConfig.getType();
        int finalType = showable + 2;
        PendingIntent bodyIntent = createActionIntent(itemConfig.getCategory(), finalType);
        final boolean isHot = itemConfig.isShowable();
        CharSequence historyMessage = Html.fromHtml(itemConfig.buildMessage(webFormattedTitle));
        // Only the titled layout has its title text set; the other layout gets the description,
        // button label and image alone.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), isHot ? R.layout.one_small_notification: R.layout.one_no_noti_small_notification);
        if (isHot) {
            remoteViews.setTextViewText(R.id.one_tv_title, itemConfig.getTitle());
        }
        remoteViews.setTextViewText(R.id.one_tv_description, historyMessage);
        remoteViews.setTextViewText(R.id.btn_clean, itemConfig.getMessage());
        remoteViews.setImageViewResource(R.id.one_iv_image, itemConfig.getLayoutResId());
        // Only these five task keys turn the highlight view on; for other keys it keeps the
        // layout's default visibility.
        if (BoostTaskType.TYPE_JUNK.equals(itemConfig.getKey())
                || BoostTaskType.TYPE_CACHE.equals(itemConfig.getKey())
                || BoostTaskType.TYPE_APP.equals(itemConfig.getKey())
                || BoostTaskType.TYPE_MEMORY.equals(itemConfig.getKey())
                || BoostTaskType.TYPE_BATTERY.equals(itemConfig.getKey())) {
            remoteViews.setViewVisibility(R.id.one_tv_title_highlight, View.VISIBLE);
        }
        // The raw item type goes to showNotification for grouping and finalType as the id. The
        // empty-string fallback keeps null out of setContentText.
        showNotification(remoteViews, bodyIntent, historyMessage == null ? "" : historyMessage, itemConfig.getType(), finalType);
        AnalyticsTracker.logLaunchHourKey(itemConfig.getKey());
    }
    /**
     * The row count and a fixed color are formatted into the HTML summary string, so three rows
     * yield a message built with 3. The body intent uses a time-based request code, and the result
     * is posted under id 3, the same id cancelNotification removes.
     */
    public void showSummaryNotification(List<AppTableRow> appTableRows) {
        Spanned message = Html.fromHtml(RennoRenApplication.getInstance().getString(R.string.summary_html_message,"#EF4983",appTableRows.size()));
        Intent serviceIntent = new Intent(ExtraKeys.ACTION_SUMMARY_CLICK);
        PendingIntent bodyIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), serviceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ExtraKeys.CHANNEL_SUMMARY);
        builder.setSmallIcon(R.drawable.n_main).setCustomContentView(buildExpandedView(appTableRows,bodyIntent, message)).setContentTitle("")
                .setContentText(message).setOngoing(true)
                .setAutoCancel(false).setOnlyAlertOnce(true).setContentIntent(bodyIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Notification notification = builder.build();
        // Plain assignment replaces every flag the builder set, which leaves FLAG_NO_CLEAR as the
        // only flag on the posted notification.
        notification.flags = Notification.FLAG_NO_CLEAR;


        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(3, notification);
        }
    }
    /**
     * Notifications are grouped per item type, e.g. type 5 goes into the group named
     * CHANNEL_SINGLE plus "_5". The id is finalType, so posting the same finalType again replaces
     * the earlier notification.
     */
    private void showNotification(RemoteViews remoteViews, PendingIntent intent, CharSequence message, int type, int finalType) {
        String channelId = ExtraKeys.CHANNEL_SINGLE;
        String group = channelId + "_" + type;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.n_main).setCustomContentView(remoteViews).setContentTitle("")
                .setContentText(message)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setGroup(group)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Notification notification = builder.build();
        // Plain assignment leaves FLAG_AUTO_CANCEL as the only flag, so a tap dismisses the
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(finalType, notification);
        }
    }

}
