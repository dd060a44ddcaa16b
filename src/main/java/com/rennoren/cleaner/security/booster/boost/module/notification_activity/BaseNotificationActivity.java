/*
 * Shared base for the notification prompt screens: it shapes the window, loads state and offers
 * the actions that subclasses call. onDataReady, which each subclass calls first, pins the window
 * to the top at full width, reads flagConsumed and reveals optional views. handleActionClick
 * chooses between the subclass's performAction and simply finishing, based on flagConsumed and the
 * remote popup config. Back presses are ignored. The home-key handler and the popup menu callback
 * both log the class's simple name and finish.
 */
package com.rennoren.cleaner.security.booster.boost.module.notification_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.ProfileConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.event.HomeKeyEvent;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.views.ItemPopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNotificationActivity extends BaseActivity {

    /**
     * Copied from AppSettings in onDataReady. While it is true, the action button only logs and
     * closes instead of running performAction.
     */
    protected boolean flagConsumed = false;

    private void showUsageViews() {
        // Each lookup is null-checked, so a layout variant without these ids is left alone;
        // nothing changes when the remote switch is off.
        if (RemoteConfig.getInstance().isUsageEnabled()) {
            View first = findViewById(R.id.iv_remote_usage_lock);
            if (first != null) first.setVisibility(View.VISIBLE);
            View second = findViewById(R.id.tv_remote_usage_desc);
            if (second != null) second.setVisibility(View.VISIBLE);
        }
    }

    private void showTrackViews() {
        if (RemoteConfig.getInstance().isTrackEnabled()) {
            View first = findViewById(R.id.iv_active_track_third);
            if (first != null) first.setVisibility(View.VISIBLE);
            View second = findViewById(R.id.tv_active_track_desc);
            if (second != null) second.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldPreloadAds() {
        return false;
    }

    /**
     * Popup menu callback: it opens the home screen from the application context, logs, and closes
     * this screen.
     */
    private void onPopupAction(View view) {
        ActivityNavigator.openHome(getApplicationContext());
        AnalyticsTracker.logSourceUpload(getClass().getSimpleName());
        finish();
    }

    protected void handleActionClick() {
        AnalyticsTracker.logActionClick(getClass().getSimpleName());
        ProfileConfig config = RemoteConfig.getInstance().getPopupConfig();
        // Example: with the flag false and the config enabled, the action is marked handled and
        // performAction runs. If the flag is true or the config is disabled, only the record log
        // and finish happen.
        if (!flagConsumed && config.isEnabled()) {
            AppSettings.getInstance().setActionHandled(true);
            performAction();
        } else {
            AnalyticsTracker.logSourceRecord(getClass().getSimpleName());
            finish();
        }
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    protected abstract void performAction();

    /**
     * A subclass returns false to skip the window changes in onDataReady.
     */
    protected boolean useCenteredWindow() {
        return true;
    }

    /**
     * This override and the navigation-bar one have empty bodies, so bar styling requested through
     * these hooks has no effect on these screens.
     */
    @Override
    protected void setStatusBarStyle(int backgroundColor, boolean isDarkStatusBar) {
    }

    @Override
    protected void setNavigationBarStyle(int backgroundColor, boolean isDarkNavigationBar) {
    }

    /**
     * Broadcasts ACTION_RESULT with the given type in EXTRA_RESULT_TYPE; the subclasses pass their
     * *_BACK or *_CLICK key.
     */
    protected void sendResultBroadcast(String type) {
        Intent intent = new Intent(ExtraKeys.ACTION_RESULT);
        intent.putExtra(ExtraKeys.EXTRA_RESULT_TYPE, type);
        sendBroadcast(intent);
    }

    /**
     * The empty body keeps the back key from closing the screen. It closes only through its own
     * views, the menu or the home-key event.
     */
    @Override
    public void onBackPressed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePress(HomeKeyEvent event) {
        // Skips the log and a second finish when the screen is already closing.
        if (isFinishing()) return;
        AnalyticsTracker.logSourceSession(getClass().getSimpleName());
        finish();
    }

    public void onMenuClick(View view) {
        ItemPopup.showItemPopup(view, R.string.effective_guarantee, 10, false,
                this::onPopupAction);
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        if (useCenteredWindow()) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Top gravity with full width and wrapped height shows the screen as a strip at the
            // top. FLAG_NOT_TOUCH_MODAL passes touches outside it to the windows behind.
            attributes.gravity = Gravity.TOP;
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setAttributes(attributes);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        flagConsumed = AppSettings.getInstance().isFlagConsumed();
        showTrackViews();
        showUsageViews();
        AnalyticsTracker.logSessionLabel(getClass().getSimpleName());
    }
}
