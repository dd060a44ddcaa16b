/*
 * Shows the residual-files reminder as a full-width, centered window that the back key cannot
 * dismiss. Its HTML message is built from the notifier's residual text, and it can show an
 * optional checkbox. onDataReady binds the views and fields, and onClick later reads the checkbox
 * through saveCheckState, so clicks rely on onDataReady having run first. Both buttons save a
 * ticked, visible checkbox before leaving; only the action button records a click and sends a
 * result broadcast.
 */
package com.rennoren.cleaner.security.booster.boost.module.notification_activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.service.ReminderNotifier;
import com.rennoren.cleaner.security.booster.boost.spr.util.ReminderTimeUtil;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

public class ResidualNotificationActivity extends BaseNotificationActivity implements View.OnClickListener {
    /**
     * Assigned in onDataReady and null until then, so saveCheckState would throw if it were
     * reached earlier.
     */
    private CheckBox checkBox;
    private AppCompatTextView messageView;
    @Override
    protected void onCancel() {
        // Unlike the other notification screens, cancelling here logs no event.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_residual_notification;
    }

    @Override
    protected boolean allowsBackDismiss() {
        return false;
    }

    private void saveCheckState() {
        // A hidden box counts as unticked, so a ticked state on a GONE checkbox is never saved.
        if (checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
            AppSettings.getInstance().saveResidualOptionChecked();
            AnalyticsTracker.logResidualOptionChecked();
        }
    }
    // repeated clicks on the same view are filtered by the click aspect
    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.residual_action:
                // Only the action path records a click; the close path still saves the checkbox
                // but sends no result.
                AppSettings.getInstance().recordResidualActionClick();
                saveCheckState();
                performAction();
                break;
            case R.id.residual_close:
                saveCheckState();
                logEvent(ExtraKeys.RESIDUAL_CLOSE_CLICKED);
                finish();
                break;
        }
    }

    @Override
    protected void onDataReady(Bundle p_data) {
        super.onDataReady(p_data);
        // Width fills the screen and height wraps the content, and the window is centered, which
        // gives a dialog-like window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        findViewById(R.id.residual_action).setOnClickListener(this);
        findViewById(R.id.residual_close).setOnClickListener(this);
        messageView = findViewById(R.id.message);
        Spanned spanned = Html.fromHtml(getString(R.string.msg_residual_found, ReminderNotifier.getInstance().getResidualText()));
        messageView.setText(spanned);
        checkBox = findViewById(R.id.check);
        // When the remote flag is off, visibility stays as the layout declares it, and
        // saveCheckState follows whatever that is.
        if (RemoteConfig.getInstance().isCheckBoxEnabled()) {
            long lastSeen = AppSettings.getInstance().getResidualOptionTime();
            checkBox.setVisibility(ReminderTimeUtil.shouldShowOption(lastSeen) ? View.VISIBLE : View.GONE);
        }
        ReminderNotifier.getInstance().onResidualShown();
        customized = true;
        AnalyticsTracker.logResidualShown();
    }

    @Override
    protected void performAction() {
        sendResultBroadcast(ExtraKeys.RESIDUAL_BACK);
        finish();
    }
}
