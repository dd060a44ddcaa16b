/*
 * Home-screen widget combining a clock and date with three tiles for RAM use, battery level and
 * storage use. Each tile inflates the same inner layout, sets its progress, icon and tint, and is
 * drawn into a bitmap. That bitmap goes into the remote layout with its own text and tap target.
 * No state is kept: every redraw reads the current time, memory, battery level and storage sizes.
 * A custom broadcast redraws all placed instances and onUpdate redraws the given ids.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;

import androidx.appcompat.content.res.AppCompatResources;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.MemoryInfoUtils;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;
import com.rennoren.cleaner.security.booster.boost.tools.StorageUtil;
import com.rennoren.cleaner.security.booster.boost.tools.crypto.CipherKeyManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implementation of App Widget functionality.
 */
public class ToolSetWidget extends AppWidgetProvider {


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        CipherKeyManager.getInstance().init(context);
        if (intent.getAction().equals(ExtraKeys.ACTION_TOOL_SET_WIDGET_UPDATE)){
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] batteryWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ToolSetWidget.class));
            for (int widgetId : batteryWidgetIds) {
                updateWidget(context, appWidgetManager, widgetId);
            }
        }
    }


    /**
     * The clock and date show the moment of this call and change only when updateWidget runs
     * again. The time uses a 24-hour "HH:mm" pattern, and the month name follows the default
     * locale.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId){

        // A single Calendar reading feeds both texts, so clock and date come from the same
        // instant.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd.yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_tool_set);
        remoteViews.setTextViewText(R.id.clockTextView, timeFormat.format(calendar.getTime()));
        remoteViews.setTextViewText(R.id.dateTextView, dateFormat.format(calendar.getTime()));


        // [BOOST]

        int ramBoostProgress = MemoryInfoUtils.getMemoryPercent();
        // The RAM tile is always tinted with disablePrimaryColor whatever its value. The other two
        // tiles take level-based colors.
        View boostView = LayoutInflater.from(context).inflate(R.layout.layout_widget_inner, null);
        ((ProgressBar)boostView.findViewById(R.id.progressBar)).setProgress(ramBoostProgress);
        ((ProgressBar)boostView.findViewById(R.id.progressBar)).setProgressTintList(AppCompatResources.getColorStateList(context, R.color.disablePrimaryColor));
        ((ImageView)boostView.findViewById(R.id.iconImageView)).setImageResource(R.mipmap.w_boost_icon);
        ((ImageView)boostView.findViewById(R.id.iconImageView)).setImageTintList(AppCompatResources.getColorStateList(context, R.color.disablePrimaryColor));

        remoteViews.setImageViewBitmap(R.id.boostImageView, WidgetHelper.viewToBitmap(boostView));
        // The RAM percent fills the set_text_ram string.
        remoteViews.setTextViewText(R.id.boostTextView, context.getString(R.string.set_text_ram, ramBoostProgress));
        remoteViews.setOnClickPendingIntent(R.id.boostImageView, WidgetHelper.buildSplashPendingIntent(context, WidgetHelper.WidgetTarget.TOOL_SET_PHONE_BOOST));

        // [BATTERY_SAVE]

        int batteryLevel = WidgetHelper.getInstance().getBatteryReceiver().level;
        // The level comes straight from the battery receiver on each redraw, with no stored value
        // and no zero fallback. One color list tints both the bar and the icon.
        int colorResId = WidgetHelper.getInstance().getLevelTextColor(batteryLevel);
        ColorStateList colorStateList = AppCompatResources.getColorStateList(context, colorResId);

        View batteryView = LayoutInflater.from(context).inflate(R.layout.layout_widget_inner, null);
        ((ProgressBar)batteryView.findViewById(R.id.progressBar)).setProgress(batteryLevel);
        ((ProgressBar)batteryView.findViewById(R.id.progressBar)).setProgressTintList(colorStateList);
        ((ImageView)batteryView.findViewById(R.id.iconImageView)).setImageResource(R.mipmap.w_battery_icon);
        ((ImageView)batteryView.findViewById(R.id.iconImageView)).setImageTintList(colorStateList);

        remoteViews.setImageViewBitmap(R.id.batteryImageView, WidgetHelper.viewToBitmap(batteryView));
        remoteViews.setTextViewText(R.id.batteryTextView, context.getString(R.string.percent, batteryLevel));
        remoteViews.setOnClickPendingIntent(R.id.batteryImageView, WidgetHelper.buildSplashPendingIntent(context, WidgetHelper.WidgetTarget.TOOL_SET_BATTERY_SAVE));


        // [JUNK_CLEAN]

        long totalBytes = StorageUtil.getTotalSize();
        // Used storage is total minus available, in bytes, as in JunkCleanWidget.
        long usedBytes = totalBytes - StorageUtil.getAvailableSize();
        // Float ratio truncated to a whole percent. Example: 96e9 used of 128e9 gives 75.
        int percent = (int)((usedBytes * 1.0f/ totalBytes) * 100);

        String textString;
        // The product is int until the last factor: 800*1000*1000 = 800,000,000 still fits an int,
        // then *1000L makes 8e11 as a long. Example: a 1e12-byte volume uses the large format, a
        // 256e9-byte one the compact format.
        if (totalBytes > (800 * 1000 * 1000 * 1000L)){
            textString = SizeFormatter.formatBytesLarge(usedBytes) + "/" + SizeFormatter.formatBytesLarge(totalBytes);
        }else{
            textString = SizeFormatter.formatBytesCompact(usedBytes) + "/" + SizeFormatter.formatBytesCompact(totalBytes);
        }

        View junkCleanView = LayoutInflater.from(context).inflate(R.layout.layout_widget_inner, null);
        // Reuses the battery tile's variables; the storage colors come from the temperature scale,
        // keyed by percent.
        colorResId = WidgetHelper.getInstance().getTemperatureTextColor(percent);
        colorStateList = AppCompatResources.getColorStateList(context, colorResId);
        ((ProgressBar)junkCleanView.findViewById(R.id.progressBar)).setProgress(percent);
        ((ProgressBar)junkCleanView.findViewById(R.id.progressBar)).setProgressTintList(colorStateList);
        ((ImageView)junkCleanView.findViewById(R.id.iconImageView)).setImageResource(R.mipmap.w_cleanup_icon);
        ((ImageView)junkCleanView.findViewById(R.id.iconImageView)).setImageTintList(colorStateList);
        remoteViews.setImageViewBitmap(R.id.junkCleanImageView, WidgetHelper.viewToBitmap(junkCleanView));
        remoteViews.setTextViewText(R.id.junkCleanTextView, textString);
        // Each tile has its own tap target, so the three pending intents are separate from the
        // whole-widget targets of the other providers.
        remoteViews.setOnClickPendingIntent(R.id.junkCleanImageView, WidgetHelper.buildSplashPendingIntent(context, WidgetHelper.WidgetTarget.TOOL_SET_JUNK_CLEAN));

        // One update pushes the clock, date and all three tiles together.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }





    @Override
    public void onEnabled(Context context) {
        // The TOOL_SET flag set below is separate from the flags of the three single-purpose
        // widgets.
        AppSettings.getInstance().markWidgetEnabled();


        AnalyticsTracker.logSearchTerm(ExtraKeys.EVENT_TOOL_SET_WIDGET_ENABLED);
        AppSettings.getInstance().setWidgetFlag(WidgetHelper.WidgetTarget.TOOL_SET, true);
    }

    @Override
    public void onDisabled(Context context) {
        AppSettings.getInstance().setWidgetFlag(WidgetHelper.WidgetTarget.TOOL_SET, false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
