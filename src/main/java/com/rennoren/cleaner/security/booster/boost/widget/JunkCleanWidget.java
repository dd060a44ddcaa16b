/*
 * Home-screen widget showing storage use as a tinted progress bar image plus "used/total" text. In
 * that text, the character before the slash and the last character are shrunk to 11 dp. It keeps
 * no state, and each redraw reads the storage sizes fresh. A custom broadcast redraws every placed
 * instance and onUpdate redraws the given ids. Enabling and disabling set this widget's flag in
 * AppSettings, and enabling also logs an event.
 */
package com.rennoren.cleaner.security.booster.boost.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;

import androidx.appcompat.content.res.AppCompatResources;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;
import com.rennoren.cleaner.security.booster.boost.tools.StorageUtil;
import com.rennoren.cleaner.security.booster.boost.tools.crypto.CipherKeyManager;

public class JunkCleanWidget extends AppWidgetProvider {



    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        CipherKeyManager.getInstance().init(context);
        if (intent.getAction().equals(ExtraKeys.ACTION_JUNK_WIDGET_UPDATE)){
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] batteryWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, JunkCleanWidget.class));
            for (int widgetId : batteryWidgetIds) {
                updateWidget(context, appWidgetManager, widgetId);
            }
        }
    }


    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId){

        long totalBytes = StorageUtil.getTotalSize();
        // Used space is total minus available, in bytes.
        long usedBytes = totalBytes - StorageUtil.getAvailableSize();
        // The ratio is taken in float, then scaled and truncated. Example: 128e9 total and 32e9
        // available give 96e9 used, 0.75, so 75. A result of 74.9 would become 74.
        int percent = (int)((usedBytes * 1.0f/ totalBytes) * 100);

        // The bar and its color are picked from WidgetHelper's temperature color scale, keyed by
        // the used percent.
        int colorResId = WidgetHelper.getInstance().getTemperatureTextColor(percent);
        ColorStateList colorStateList = AppCompatResources.getColorStateList(context, colorResId);

        View innerView = LayoutInflater.from(context).inflate(R.layout.widget_progress_inner, null);
        ((ProgressBar)innerView.findViewById(R.id.progressBar)).setProgress(percent);
        ((ProgressBar)innerView.findViewById(R.id.progressBar)).setProgressTintList(colorStateList);

        String textString = SizeFormatter.formatBytes(usedBytes) + "/" + SizeFormatter.formatBytes(totalBytes);
        // Finds the first "/", which is the separator only when the formatted used size contains
        // none.
        int dividerIdx = textString.indexOf("/");
        SpannableString spannableString = new SpannableString(textString);
        // The true flag makes 11 a dp size. Example: in a 10-character string with the slash at
        // index 5, the spans cover index 4 and index 9, the last character of each size.
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), dividerIdx - 1, dividerIdx, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), textString.length() - 1, textString.length(), android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.layout_widget_junk_clean);
        // RemoteViews takes a CharSequence here, so the size spans are carried into the widget
        // text.
        widgetView.setTextViewText(R.id.textView, spannableString);
        widgetView.setOnClickPendingIntent(R.id.backgroundImageView, WidgetHelper.buildSplashPendingIntent(context, WidgetHelper.WidgetTarget.JUNK_CLEAN));
        widgetView.setImageViewBitmap(R.id.imageView, WidgetHelper.viewToBitmap(innerView));
        appWidgetManager.updateAppWidget(widgetId, widgetView);
    }


    @Override
    public void onEnabled(Context context) {
        AppSettings.getInstance().markWidgetEnabled();

        AnalyticsTracker.logSearchTerm(ExtraKeys.EVENT_JUNK_WIDGET_ENABLED);
        AppSettings.getInstance().setWidgetFlag(WidgetHelper.WidgetTarget.JUNK_CLEAN, true);
    }

    @Override
    public void onDisabled(Context context) {
        AppSettings.getInstance().setWidgetFlag(WidgetHelper.WidgetTarget.JUNK_CLEAN, false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

}
