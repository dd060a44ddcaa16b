/*
 * Shows a fixed-width, centered dialog that guides the user to add the tool-set home-screen
 * widget, either by asking the launcher to pin it directly or by opening a guide screen. The
 * button handler picks the path from pinRequested, which setPinRequested sets, and from launcher
 * support. On the pin path it registers an inner receiver and gives the launcher a PendingIntent
 * that broadcasts back to that receiver. The receiver acts only while its enabled flag is set: the
 * click sets it, and dismissal or one handled result clears it. The receiver closes the dialog and
 * logs the result, and stays registered until the owner calls unregisterPinReceiver.
 */
package com.rennoren.cleaner.security.booster.boost.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;

public class WidgetGuideDialog extends Dialog implements View.OnClickListener {

    /**
     * Set through setPinRequested; while false, the enable button always takes the navigation
     * path.
     */
    private boolean pinRequested = false;

    /**
     * Created on the first pin attempt and reused on later clicks; it stays registered after
     * dismissal until unregisterPinReceiver runs.
     */
    private PinResultReceiver pinReceiver;

    /**
     * Cleared by unregisterPinReceiver, after which the button no longer navigates and the
     * receiver no longer dismisses the dialog.
     */
    private Activity activity;

    private boolean compact;

    public WidgetGuideDialog(@NonNull Activity context, boolean compact) {
        super(context);

        this.activity = context;

        this.compact = compact;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.view_widget_guide, null, false);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            // 316 dp converted to pixels for the current density, while the height follows the
            // content.
            winParams.width = DensityUtils.dpToPx(316);
            winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(winParams);
            window.setGravity(Gravity.CENTER);
        }
        // Together with the empty onBackPressed, this leaves the close button and the
        // enable-button flow as the only ways to close the dialog.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this::handleDismiss);
    }

    /**
     * Only disarms the receiver and leaves it registered, so a later click can re-arm the same
     * instance.
     */
    private void handleDismiss(DialogInterface dialog) {
        if (pinReceiver != null) {
            pinReceiver.enabled = false;
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close_l) {
            dismiss();
        } else if (id == R.id.tv_enable_text_id) {
            if (compact) {
                AnalyticsTracker.logGuideApplyClicked();
            } else {
                AnalyticsTracker.logHistoryOpened();
            }

            if (pinRequested) {
                AppWidgetManager manager = AppWidgetManager.getInstance(getContext());
                // Requires SDK O or above; older versions take the navigation path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
                    try {
                        registerPinReceiver();
                        pinReceiver.enabled = true;

                        Intent intent = new Intent(ExtraKeys.ACTION_PIN_RESULT);
                        intent.putExtra(ExtraKeys.EXTRA_PIN_RESULT, 4);
                        // Request code 1809 + TOOL_SET ordinal (3) + 1 = 1813; the result extra 4
                        // makes the receiver log SOURCE_PIN_3 when the launcher fires this intent.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 1809 + WidgetHelper.WidgetTarget.TOOL_SET.ordinal() + 1, intent
                                , PendingIntent.FLAG_UPDATE_CURRENT);
                        manager.requestPinAppWidget(new ComponentName(getContext(), ToolSetWidget.class), null, pendingIntent);

                        AnalyticsTracker.logCheckboxToggle(compact);
                        // Returning skips navigation and dismiss, so the dialog stays open until
                        // the receiver closes it; any exception instead falls through to the guide
                        // screen.
                        return;
                    } catch (Exception ignored) {

                    }
                }
            }

            // 跳转到引导界面
            if (activity != null) {
                ActivityNavigator.navigate(activity, compact ? ExtraKeys.DEST_WIDGET_ENABLED : ExtraKeys.DEST_WIDGET_DISABLED);
            }

            dismiss();
        }
    }

    private void registerPinReceiver() {
        // Keeps repeated clicks from registering a second receiver.
        if (pinReceiver != null) {
            return;
        }

        // 定义广播接收器
        pinReceiver = new PinResultReceiver();

        // 动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // 添加接收处Action（即接收哪个Action的广播）
        intentFilter.addAction(ExtraKeys.ACTION_PIN_RESULT);

        pinReceiver = new PinResultReceiver();
        getContext().registerReceiver(pinReceiver, intentFilter);
    }

    public void unregisterPinReceiver() {
        activity = null;

        if (pinReceiver != null) {
            try {
                // Failures while unregistering are ignored, and pinReceiver is cleared only when
                // unregistering succeeds.
                getContext().unregisterReceiver(pinReceiver);
                pinReceiver = null;
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * onCreate runs on the first show and sets the non-compact label to the next text, so on a
     * non-compact dialog a call made before showing is overwritten.
     */
    public void setPinRequested(boolean pinRequested) {
        this.pinRequested = pinRequested;
        // The label reads next when pinning is requested or the dialog is compact, and apply only
        // for a non-compact dialog without pinning.
        if (pinRequested || compact) {
            ((TextView) this.findViewById(R.id.tv_enable_text_id)).setText(R.string.key_widget_guide_button_next);
        } else {
            ((TextView) this.findViewById(R.id.tv_enable_text_id)).setText(R.string.key_widget_guide_button_apply);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The constructor has already set the content view, so these lookups find the inflated
        // views.
        findViewById(R.id.iv_close_l).setOnClickListener(this);
        findViewById(R.id.tv_enable_text_id).setOnClickListener(this);

        if (!compact) {
            ((TextView) this.findViewById(R.id.tv_widget_title_text_id)).setText(R.string.key_widget_title_2);
            ((TextView) this.findViewById(R.id.tv_widget_label_id)).setText(R.string.key_widget_guide_sub_title);
            ((TextView) this.findViewById(R.id.tv_enable_text_id)).setText(R.string.key_widget_guide_button_next);
        }

        // Logs one opening event per show, chosen by the dialog variant.
        if (compact) {
            AnalyticsTracker.logAdvertOpened();
        } else {
            AnalyticsTracker.logReviewOpened();
        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Inner (non-static) so it can read compact and activity and dismiss the enclosing dialog.
     */
    class PinResultReceiver extends BroadcastReceiver {

        public boolean enabled = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts while disarmed, for example after dismissal or after one result
            // has been handled.
            if (!enabled) {
                return;
            }

            // Closes the dialog only while it is showing and still holds an activity; the result
            // below is logged either way.
            if (WidgetGuideDialog.this.activity != null && WidgetGuideDialog.this.isShowing()) {
                WidgetGuideDialog.this.dismiss();
            }

            if (intent.getAction().equals(ExtraKeys.ACTION_PIN_RESULT)) {
                // Values 1 to 4 select the four source constants. A missing extra yields -1, which
                // logs nothing but still disarms the receiver.
                switch (intent.getIntExtra(ExtraKeys.EXTRA_PIN_RESULT, -1)) {
                    case 1:
                        AnalyticsTracker.logSourceChanged(compact, ExtraKeys.SOURCE_PIN_NONE);
                        break;
                    case 2:
                        AnalyticsTracker.logSourceChanged(compact, ExtraKeys.SOURCE_PIN_1);
                        break;
                    case 3:
                        AnalyticsTracker.logSourceChanged(compact, ExtraKeys.SOURCE_PIN_2);
                        break;
                    case 4:
                        AnalyticsTracker.logSourceChanged(compact, ExtraKeys.SOURCE_PIN_3);
                        break;
                }

                enabled = false;
            }
        }
    }
}
