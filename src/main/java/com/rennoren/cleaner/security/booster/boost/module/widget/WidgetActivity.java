/*
 * Screen that lists the app's home-screen widgets and lets the user pin them. onDataReady must run
 * first: it gets the AppWidgetManager, registers an AppWidgetBroadcastReceiver for the pinned
 * action, and attaches one click listener per item, each of which calls requestPinWidget with its
 * target. requestPinWidget asks the launcher to pin the widget and passes a broadcast
 * PendingIntent carrying a type number, which the receiver turns back into an analytics event.
 * When pinning is unsupported or throws, a WidgetAddDialog is shown instead. The
 * dialog_container_view overlay is shared state: the dialog callback and one listener show it, and
 * back and exit hide it first.
 */
package com.rennoren.cleaner.security.booster.boost.module.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.widget.BatteryWidget;
import com.rennoren.cleaner.security.booster.boost.widget.CpuCoolerWidget;
import com.rennoren.cleaner.security.booster.boost.widget.JunkCleanWidget;
import com.rennoren.cleaner.security.booster.boost.widget.ToolSetWidget;
import com.rennoren.cleaner.security.booster.boost.widget.WidgetHelper;

public class WidgetActivity extends BaseActivity {

    private AppWidgetManager appWidgetManager;
    /**
     * Created on the first fallback and reused after that, so its callback is built only once.
     */
    private WidgetAddDialog addDialog;
    /**
     * Registered in onDataReady and unregistered in onDestroy; requestPinWidget raises its
     * pinPending flag before each request.
     */
    private AppWidgetBroadcastReceiver widgetReceiver;

    /**
     * Maps each target to its widget provider class and to a type number from 1 to 4 that travels
     * in the callback intent.
     */
    final void requestPinWidget(WidgetHelper.WidgetTarget target) {
        // The check includes API 26, where pinning first became available. Pinning
        // also needs launcher support, checked through appWidgetManager, which is only set in
        // onDataReady.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
            try {
                // All targets share one action and are told apart by EXTRA_WIDGET_TYPE, so the
                // numbers set here must match the cases in AppWidgetBroadcastReceiver.onReceive.
                Intent intent = new Intent(ExtraKeys.ACTION_WIDGET_PINNED);
                switch (target) {
                    case JUNK_CLEAN:
                        // Raised before the request so that the receiver accepts the callback; it
                        // stays true until a broadcast with this action arrives.
                        widgetReceiver.pinPending = true;
                        intent.putExtra(ExtraKeys.EXTRA_WIDGET_TYPE, 1);
                        // Each target gets its own request code, from its ordinal plus 1810. This
                        // keeps the PendingIntents separate, because intents that differ only in
                        // extras would match, and FLAG_UPDATE_CURRENT would then overwrite the
                        // type from an earlier request.
                        appWidgetManager.requestPinAppWidget(new ComponentName(this, JunkCleanWidget.class), null, PendingIntent.getBroadcast(this, WidgetHelper.WidgetTarget.JUNK_CLEAN.ordinal() + 1810, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        break;
                    case CPU_COOLER:
                        widgetReceiver.pinPending = true;
                        intent.putExtra(ExtraKeys.EXTRA_WIDGET_TYPE, 2);
                        appWidgetManager.requestPinAppWidget(new ComponentName(this, CpuCoolerWidget.class), null, PendingIntent.getBroadcast(this, WidgetHelper.WidgetTarget.CPU_COOLER.ordinal() + 1810, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        break;
                    case BATTERY_SAVE:
                        widgetReceiver.pinPending = true;
                        intent.putExtra(ExtraKeys.EXTRA_WIDGET_TYPE, 3);
                        appWidgetManager.requestPinAppWidget(new ComponentName(this, BatteryWidget.class), null, PendingIntent.getBroadcast(this, WidgetHelper.WidgetTarget.BATTERY_SAVE.ordinal() + 1810, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        break;
                    case TOOL_SET:
                        widgetReceiver.pinPending = true;
                        intent.putExtra(ExtraKeys.EXTRA_WIDGET_TYPE, 4);
                        appWidgetManager.requestPinAppWidget(new ComponentName(this, ToolSetWidget.class), null, PendingIntent.getBroadcast(this, WidgetHelper.WidgetTarget.TOOL_SET.ordinal() + 1810, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        break;
                }
            } catch (Exception ignored) {
                showAddDialog();
                AnalyticsTracker.logPhoneInfoViewed();
            }

        } else {
            showAddDialog();
            AnalyticsTracker.logPhoneInfoViewed();
        }
    }

    private void showAddDialog() {
        // Its callback shows the same overlay that ShowOverlayClickListener shows.
        if (addDialog == null) {
            addDialog = new WidgetAddDialog(this, new WidgetAddDialog.DeleteCallback() {
                @Override
                public void delete() {
                    findViewById(R.id.dialog_container_view).setVisibility(View.VISIBLE);
                    AnalyticsTracker.logWidgetViewed();
                }
            });
        }
        addDialog.show();
    }

    @Override
    protected void exitActivity() {
        // An open overlay is closed first. Otherwise PlacementAdHelper decides: true means the exit
        // waits for its callback, false means exit now.
        if (findViewById(R.id.dialog_container_view).getVisibility() == View.VISIBLE) {
            findViewById(R.id.dialog_container_view).setVisibility(View.INVISIBLE);
        } else if (!PlacementAdHelper.tryShow(this, ActionKeys.WIDGET_PAGE, new PlacementAdHelper.ShowCallback(ActionKeys.WIDGET_PAGE) {
            @Override
            public void onAdResult(PlacementAd ad, String permission, String option) {
                super.onAdResult(ad, permission, option);
                // WidgetActivity.super reaches BaseActivity's exitActivity from the anonymous
                // class, so this override, and its ad, is not entered again.
                WidgetActivity.super.exitActivity();
            }
        })) {
            super.exitActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back hides the overlay first; only a press made while the overlay is hidden reaches
        // BaseActivity.
        if (findViewById(R.id.dialog_container_view).getVisibility() == View.VISIBLE) {
            findViewById(R.id.dialog_container_view).setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered; catching that lets
        // super.onDestroy still run.
        try {
            unregisterReceiver(widgetReceiver);
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    protected void onDataReady(Bundle bundle) {
        // Set before any listener is attached below, so a click that reaches requestPinWidget
        // finds it.
        appWidgetManager = AppWidgetManager.getInstance(this);
        setTitleRes(R.string.widget);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ExtraKeys.ACTION_WIDGET_PINNED);
        // Created and registered before the listeners, because requestPinWidget writes its
        // pinPending field.
        widgetReceiver = new AppWidgetBroadcastReceiver();
        registerReceiver(widgetReceiver, filter);

        ((TextView) findViewById(R.id.widget_item1).findViewById(R.id.tv_name)).setText(R.string.fifth_step_text_1);
        ((ImageView) findViewById(R.id.widget_item1).findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_fifth_tool);
        ((ImageView) findViewById(R.id.widget_item2).findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_fifth_widget);
        ((ImageView) findViewById(R.id.widget_item3).findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_fifth_battery);

        // Each of the four items pins one widget type; the customize text opens the overlay
        // instead.
        findViewById(R.id.widget_item1).findViewById(R.id.view_add_to_home).setOnClickListener(new ToolSetClickListener(this));
        findViewById(R.id.widget_item2).findViewById(R.id.view_add_to_home).setOnClickListener(new JunkCleanClickListener(this));
        findViewById(R.id.widget_item3).findViewById(R.id.view_add_to_home).setOnClickListener(new BatterySaveClickListener(this));
        findViewById(R.id.widget_item4).findViewById(R.id.view_add_to_home).setOnClickListener(new CpuCoolerClickListener(this));
        findViewById(R.id.layout_customize_text).setOnClickListener(new ShowOverlayClickListener(this));

        ((TextView) findViewById(R.id.step1).findViewById(R.id.tv_index)).setText("2");
        ((TextView) findViewById(R.id.step1).findViewById(R.id.tv_title)).setText(getString(R.string.title_select_shortcut));
        ((TextView) findViewById(R.id.step1).findViewById(R.id.tv_content)).setText(getString(R.string.content_select_shortcut));
        ((ImageView) findViewById(R.id.step1).findViewById(R.id.iv_preview)).setImageResource(R.drawable.ic_fifth_step_2);

        // Loaded here so that exitActivity can later try to show it through
        // PlacementAdHelper.tryShow with the same key.
        PlacementAdHelper.load(this, ActionKeys.WIDGET_PAGE);
        subscribeTopic(ExtraKeys.WIDGET_TOPIC);
        // getStringExtra returns null when the extra is absent, and that null is what gets passed
        // to the logger.
        AnalyticsTracker.logIssueReported(getIntent().getStringExtra(ExtraKeys.EXTRA_SOURCE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_widget;
    }

    @Override
    protected Class getParentActivityClass() {
        return null;
    }

    @Override
    protected boolean useImmersiveMode() {
        return false;
    }

    /**
     * Receives the broadcast sent through the PendingIntent from requestPinWidget and logs which
     * widget type it names.
     */
    public static class AppWidgetBroadcastReceiver extends BroadcastReceiver {

        /**
         * Flag shared with the activity: it is set just before each pin request and cleared after
         * a broadcast with the pinned action is handled, so a broadcast that arrives without a
         * pending request is dropped.
         */
        public boolean pinPending = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!pinPending) {
                return;
            }
            if (intent.getAction().equals(ExtraKeys.ACTION_WIDGET_PINNED)) {

                // Type numbers mirror requestPinWidget: 1 junk clean, 2 CPU cooler, 3 battery, 4
                // tool set. A missing extra yields -1, which logs nothing but still clears
                // pinPending.
                switch (intent.getIntExtra(ExtraKeys.EXTRA_WIDGET_TYPE, -1)) {
                    case 1:
                        AnalyticsTracker.logWidgetPinned(ExtraKeys.JUNK_CLEAN_WIDGET);
                        break;
                    case 2:
                        AnalyticsTracker.logWidgetPinned(ExtraKeys.CPU_COOLER_WIDGET);
                        break;
                    case 3:
                        AnalyticsTracker.logWidgetPinned(ExtraKeys.BATTERY_WIDGET);
                        break;
                    case 4:
                        AnalyticsTracker.logWidgetPinned(ExtraKeys.TOOL_SET_WIDGET);
                        break;
                }
                pinPending = false;
            }
        }
    }
}
