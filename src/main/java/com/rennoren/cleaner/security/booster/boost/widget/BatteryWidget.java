/*
 * Home-screen widget showing the battery level as percent text and a tinted progress bar image. A
 * custom update broadcast stores the level from its extra in a shared static and redraws every
 * placed instance. A system onUpdate redraws the given ids with the last stored level. Enabling
 * and disabling record the widget's flag in AppSettings, and enabling also logs an event through
 * AnalyticsTracker.
 */
package com.rennoren.cleaner.security.booster.boost.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;

import androidx.appcompat.content.res.AppCompatResources;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.crypto.CipherKeyManager;

import java.util.Random;

public class BatteryWidget extends AppWidgetProvider {

    private Random random = new Random();
    /**
     * Static so the value outlives each provider object, since a manifest receiver gets a new
     * instance per broadcast. It is shared by every instance of this widget in the process.
     */
    private static int batteryLevel;


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super.onReceive has already dispatched standard widget actions such as onUpdate before
        // this initialization runs.
        CipherKeyManager.getInstance().init(context);
        if (intent.getAction().equals(ExtraKeys.ACTION_BATTERY_WIDGET_UPDATE)){
            // When the broadcast has no level extra, a random value from 0 to 99 is stored.
            batteryLevel = intent.getIntExtra(ExtraKeys.EXTRA_BATTERY_LEVEL, random.nextInt(100));
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] batteryWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, BatteryWidget.class));
            // An empty id array, meaning no widget is placed, leaves everything unchanged.
            for (int widgetId : batteryWidgetIds) {
                updateWidget(context, appWidgetManager, widgetId);
            }
        }
    }


    /**
     * Reads the stored level, picks a color resource for it and inflates a progress layout
     * off-screen. It sets progress and tint on that view, draws it into a bitmap and puts the
     * bitmap into the remote layout beside the percent text. Example: level 73 gives progress 73
     * and the percent string formatted with 73.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId){

        // 0 is treated as not yet known. Any stored 0, including a real or random 0, is replaced
        // by the battery receiver's current level.
        if (batteryLevel == 0){
            batteryLevel = WidgetHelper.getInstance().getBatteryReceiver().level;
        }

        int colorResId = WidgetHelper.getInstance().getLevelTextColor(batteryLevel);
        ColorStateList colorStateList = AppCompatResources.getColorStateList(context, colorResId);

        View innerView = LayoutInflater.from(context).inflate(R.layout.widget_progress_inner, null);
        ((ProgressBar)innerView.findViewById(R.id.progressBar)).setProgress(batteryLevel);
        ((ProgressBar)innerView.findViewById(R.id.progressBar)).setProgressTintList(colorStateList);

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.layout_widget_tray);
        widgetView.setTextViewText(R.id.textView, context.getString(R.string.percent, batteryLevel));
        // A tap on the background starts the splash pending intent for the BATTERY_SAVE target.
        widgetView.setOnClickPendingIntent(R.id.backgroundImageView, WidgetHelper.buildSplashPendingIntent(context, WidgetHelper.WidgetTarget.BATTERY_SAVE));
        widgetView.setImageViewBitmap(R.id.imageView, WidgetHelper.viewToBitmap(innerView));
        appWidgetManager.updateAppWidget(widgetId, widgetView);
    }


    @Override
    public void onEnabled(Context context) {
        AppSettings.getInstance().markWidgetEnabled();

        AnalyticsTracker.logSearchTerm(ExtraKeys.EVENT_BATTERY_WIDGET_ENABLED);
        AppSettings.getInstance().setWidgetFlag(WidgetHelper.WidgetTarget.BATTERY_SAVE, true);
    }

    @Override
    public void onDisabled(Context context) {
        AppSettings.getInstance().setWidgetFlag(WidgetHelper.WidgetTarget.BATTERY_SAVE, false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

}
