/*
 * Home-screen widget showing a CPU temperature number and a progress image that switches to a hot
 * version at 40 or above. A custom update broadcast stores the temperature from its extra in a
 * shared static and redraws every placed instance. onUpdate redraws the given ids with the stored
 * value. Enabling and disabling set this widget's flag in AppSettings, and enabling also logs an
 * event.
 */
package com.rennoren.cleaner.security.booster.boost.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.crypto.CipherKeyManager;

import java.util.Random;

public class CpuCoolerWidget extends AppWidgetProvider {

    private Random random = new Random();
    /**
     * Static so it survives across the provider objects created per broadcast.
     */
    private static int cpuTemp;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        CipherKeyManager.getInstance().init(context);
        if (intent.getAction().equals(ExtraKeys.ACTION_CPU_WIDGET_UPDATE)){
            // With no extra, nextInt(24) gives 0 to 23, so the fallback falls between 18 and 41.
            cpuTemp = intent.getIntExtra(ExtraKeys.EXTRA_CPU_TEMPERATURE, random.nextInt(24) + 18);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Holds the ids of placed CpuCoolerWidget instances.
            int[] batteryWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CpuCoolerWidget.class));
            for (int widgetId : batteryWidgetIds) {
                updateWidget(context, appWidgetManager, widgetId);
            }
        }
    }

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId){


        // 0 means unset, so the value is read from the temperature field of WidgetHelper's battery
        // receiver.
        if (cpuTemp == 0){
            cpuTemp = WidgetHelper.getInstance().getBatteryReceiver().temperature;
        }

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.layout_widget_coldown);
        widgetView.setOnClickPendingIntent(R.id.backgroundImageView, WidgetHelper.buildSplashPendingIntent(context, WidgetHelper.WidgetTarget.CPU_COOLER));
        widgetView.setTextViewText(R.id.tempTextView, String.valueOf(cpuTemp));
        // Example: 39 shows the normal progress image, 40 the hot one.
        widgetView.setImageViewResource(R.id.progressImageView, cpuTemp >= 40 ? R.mipmap.w_cpu_progress_hot : R.mipmap.w_cpu_progress);
        appWidgetManager.updateAppWidget(widgetId, widgetView);
    }


    @Override
    public void onEnabled(Context context) {
        AppSettings.getInstance().markWidgetEnabled();

        AnalyticsTracker.logSearchTerm(ExtraKeys.EVENT_CPU_WIDGET_ENABLED);
        AppSettings.getInstance().setWidgetFlag(WidgetHelper.WidgetTarget.CPU_COOLER, true);
    }

    @Override
    public void onDisabled(Context context) {
        AppSettings.getInstance().setWidgetFlag(WidgetHelper.WidgetTarget.CPU_COOLER, false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }


}
