/*
 * Runs the power-saving screen. On start it either leaves at once, when a boost happened under 30
 * minutes ago and nothing is cleanable, or plays a scan whose result fills a selectable app list.
 * Tapping boost starts one BoostController, the in-page cover version or the broadcast-driven
 * service version, chosen from remote flags and accessibility state, with a permission dialog and
 * ActivityPromptScheduler covering the missing-permission path. Back, home and screen-off events
 * cancel a running boost. Every exit goes through finishWithReport, which logs a status code,
 * opens the result page and finishes this page once that page exists.
 */
package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.BroadcastActions;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.event.HomeKeyEvent;
import com.rennoren.cleaner.security.booster.boost.event.ScreenOffEvent;
import com.rennoren.cleaner.security.booster.boost.manager.ActivityPromptScheduler;
import com.rennoren.cleaner.security.booster.boost.manager.AppScanner;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultActivity;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.BoostUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;
import com.rennoren.cleaner.security.booster.boost.views.BoostAssisListView;
import com.rennoren.cleaner.security.booster.boost.views.BoostAssisScanView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatterySaverActivity extends BaseActivity<BatterySaverVM> implements BoostListener, BoostAssisScanView.ScanListener {
    /**
     * Set once the user goes through the permission dialog's cancel or settings path; onNewIntent
     * only restarts a boost when this is true.
     */
    private boolean usagePermitted = false;
    /**
     * True after returning from request 5002 with accessibility enabled, and cleared when a boost
     * starts.
     */
    private boolean settingsReturned = false;
    /**
     * Raised by the prompt scheduler's listener and consumed on the next onResume while the dialog
     * is showing.
     */
    private boolean pendingStart = false;
    /**
     * Set when the scan result arrives; tryStartScan does nothing before that, because startBoost
     * reads the list view's selection.
     */
    private boolean listReady = false;
    PmsRequestDialog permissionDialog = null;
    /**
     * Set when a boost is cancelled or has finished. onBoostFinished then skips its report, and
     * onDestroy closes request 99.
     */
    boolean cancelled = false;
    /**
     * Set by finishWithReport; the next onResume reports status "5" and clears it.
     */
    private boolean navigated = false;
    /**
     * Set by the lifecycle callback when a ResultActivity is created; onTransitionEnd only
     * finishes this page after that.
     */
    private boolean resultShown = false;

    private BoostAssisScanView scanView;
    private BoostAssisListView listView;
    private BoostController controller;
    private ActivityPromptScheduler boostAssistant;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Read once in onDataReady and used only in analytics calls in this class.
     */
    private boolean fromNotification;

    /**
     * Uses the absolute difference, so a last boost time 30 minutes or more in the future also
     * counts as stale. Example: a boost 40 minutes ago gives 2,400,000 ms, which is at least
     * 1,800,000, so the result is true.
     */
    public static boolean isScanStale() {
        long settingWanted = AppSettings.getInstance().getLastBoostTime();
        long currentNow = System.currentTimeMillis();
        return Math.abs(currentNow - settingWanted) >= 1800000L;
    }

    /**
     * Unlike isScanStale, the difference is signed: a last boost time ahead of the clock gives a
     * negative value and false.
     */
    public static boolean isScanOverdue() {
        long lastTime = AppSettings.getInstance().getLastBoostTime();
        long currentTime = System.currentTimeMillis();
        return currentTime - lastTime >= 1800000L;
    }

    /**
     * Service-mode start for the accessibility path; ensurePermission decides whether the boost
     * may begin now.
     */
    private void tryStartScan() {
        if (!listReady) {
            return;
        }
        ActivityPromptScheduler assistant = getBoostAssistant();
        if (assistant.ensurePermission()) {
            startBoost(false);
        }
    }

    /**
     * The null check makes a second call, or a call when nothing was registered, harmless.
     */
    private void unregisterLifecycle() {
        if (lifecycleCallbacks == null) {
            return;
        }
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;
    }

    /**
     * Used by the early-exit path of onDataReady: it reports status "0" and closes the page.
     */
    private void exitDelayed() {
        finishWithStatus("0");
        finishSafely();
    }

    private void registerLifecycle() {
        // Watches the whole application, not only this page, so it sees the ResultActivity opened
        // by finishWithReport.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                if (activity instanceof ResultActivity) {
                    resultShown = true;
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        };
        // Must be undone in onDestroy, otherwise the application keeps holding this callback and,
        // through it, this page.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Stores the last boost time that isScanStale compares against.
     */
    private void markScanShown() {
        AppSettings.getInstance().markBoostTime();
    }

    private void onBackButtonClick(View view) {
        handleBack();
    }

    /**
     * Entry point for the cover's back button and the service's cancel broadcast. Unlike
     * onBackPressed, it is not blocked while a boost runs.
     */
    @Override
    public void onBackRequested() {
        handleBack();
    }

    /**
     * Ignored while the scan animation runs. A running boost is cancelled, its packages are saved,
     * and the page leaves with status "2". Otherwise the placement's waiting ad, if any, is shown
     * before going back.
     */
    private void handleBack() {
        // Back does nothing while the scan animation is still playing.
        if (scanView != null && scanView.isScanning()) {
            return;
        }
        if (controller != null && controller.isRunning()) {
            // Set before cancelling, so an onBoostFinished that may follow only saves records and
            // skips its own report.
            cancelled = true;
            scanView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            // cancel stops the boost, then resume clears the controller's running state; the cover
            // mode also removes its overlay 600 ms later.
            controller.cancel();
            controller.resume();
            saveRecords();
            AnalyticsTracker.logKeyPairSent("back", String.valueOf(controller.getKilledApps().size()));
            finishWithStatus("2");
        } else {
            // tryShow returns false when no ad is shown, and the page then goes back at once;
            // otherwise the ad callback goes back afterwards.
            if (!PlacementAdHelper.tryShow(this, ActionKeys.USAGE_PERMISSION, new PlacementAdHelper.ShowCallback(ActionKeys.USAGE_PERMISSION) {
                @Override
                public void onResult(PlacementAd result, String permName, String description) {
                    super.onResult(result, permName, description);
                    // Calls the framework's back handling directly, so this class's onBackPressed
                    // override and its checks are skipped.
                    BatterySaverActivity.super.onBackPressed();
                }
            })) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back is ignored during a boost; cancelling a running boost is left to
        // onBackRequested and the home and screen-off events.
        if (controller != null && controller.isRunning()) {
            return;
        }
        handleBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_battery_save;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    @Override
    protected void onDataReady(Bundle bundle) {
        // Taken once here, so later changes to the setting do not affect this instance.
        fromNotification = AppSettings.getInstance().isLaunchedFromNotification();
        subscribeTopic(ExtraKeys.TOPIC_POWER_SAVING);
        AnalyticsTracker.logConsentCounter(fromNotification);
        setTitleRes(R.string.sett_power_save);
        applyStatusBarInset();
        setNavigationBarStyle(R.color.gray_14273B, true);
        // Boosted under 30 minutes ago and nothing cleanable: preload the placement's ad and leave
        // after 500 ms with status "0" instead of scanning again.
        if (!isScanStale() && AppScanner.getInstance().getCleanableCount() < 1) {
            PlacementAdHelper.load(this, ActionKeys.OVERLAY_PERMISSION);
            TaskScheduler.getInstance().postDelayed(() -> exitDelayed(), 500L);
            return;
        }
        // Preloads the ad that handleBack may show on leaving.
        PlacementAdHelper.load(BatterySaverActivity.this, ActionKeys.USAGE_PERMISSION);
        findViewById(R.id.titleRight).setOnClickListener(this::onBackButtonClick);
        scanView = findViewById(R.id.pro_assis_page2_scanview);
        listView = findViewById(R.id.pro_assis_page2_listview);
        scanView.setVisibility(View.VISIBLE);
        // Scan results come back through onScanStarted and onScanFinished, since this page is the
        // ScanListener.
        scanView.startScan(this);
        // Registered only on this path, because the early exit above returns before it;
        // unregisterLifecycle tolerates the missing registration.
        registerLifecycle();
        AnalyticsTracker.logPageDetail();
    }

    /**
     * True when the scan view is visible, or when both BoostUtils checks pass even with the scan
     * view hidden.
     */
    public boolean isScanVisible() {
        return scanView.getVisibility() == View.VISIBLE
                || BoostUtils.alwaysTrue() && BoostUtils.isAccessibilityServiceEnabled();
    }

    @Override
    public void onScanStarted(int size) {
        AnalyticsTracker.logSourceOpened(String.valueOf(size));
    }

    @Override
    public void onScanFinished(ArrayList<AppItem> result) {
        // Set before the empty check, so tryStartScan is enabled even on the path that finishes
        // the page.
        listReady = true;
        List<AppItem> listApps = new ArrayList<AppItem>();
        List<AppItem> hiddenApps = new ArrayList<AppItem>();
        // Shuffles the caller's list in place, so the order shown changes from one scan to the
        // next.
        Collections.shuffle(result);
        for (int i = 0; i < result.size(); i++) {
            if (!result.get(i).hidden) {
                listApps.add(result.get(i));
            } else {
                hiddenApps.add(result.get(i));
            }
        }
        // With no apps at all, the boost time is recorded so that isScanStale returns false for
        // the next 30 minutes. The page then reports status "1" and leaves.
        if (listApps.isEmpty() && hiddenApps.isEmpty()) {
            markScanShown();
            finishWithStatus("1");
            finishSafely();
            return;
        }
        scanView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setData(listApps, hiddenApps);
        listView.setOnBoostClickListener(this::onBoostClick);
        AnalyticsTracker.logTrialEnded();
    }

    private void onBoostClick(View view) {
        AnalyticsTracker.logFloatingOpened();
        // The remote flag comes first: when it is set, the cover mode runs without any
        // accessibility check. Otherwise an enabled accessibility service leads to the service
        // mode, and any other case opens the permission dialog.
        if (RemoteConfig.getInstance().isReadyToScan()) {
            startBoost(true);
        } else if (BoostUtils.alwaysTrue() && BoostUtils.isAccessibilityServiceEnabled()) {
            tryStartScan();
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        // Built once and reused; later calls only show it again with the current permission
        // states.
        if (permissionDialog == null) {
            permissionDialog = new PmsRequestDialog(this);
            permissionDialog.setListener(new PmsRequestDialog.PmsRequestDialogListener() {
                @Override
                public void onConfirm() {
                    // Confirm leads to the cover mode only when the remote flag allows it;
                    // otherwise nothing happens.
                    if (RemoteConfig.getInstance().isReadyToShow()) {
                        startBoost(true);
                    }
                }

                @Override
                public void onCancel() {
                    AnalyticsTracker.logMenuCounter();
                    // Marks that the user went through the dialog, which onNewIntent needs before
                    // it restarts a boost.
                    usagePermitted = true;
                    getBoostAssistant().scheduleClear();
                    tryStartScan();
                }

                @Override
                public void onSettings() {
                    AnalyticsTracker.logSummarySeen();
                    // Opens the permission request only while accessibility is still off;
                    // otherwise the tap is only logged.
                    if (!BoostUtils.isAccessibilityServiceEnabled()) {
                        usagePermitted = true;
                        getBoostAssistant().scheduleClear();
                        getBoostAssistant().requestPermission();
                    }
                }
            });
        }
        permissionDialog.showDialog(BoostUtils.alwaysTrue(), BoostUtils.isAccessibilityServiceEnabled());
        AnalyticsTracker.logRefreshPrompt();
    }

    private void startBoost(boolean coverMode) {
        // The mode is fixed by the first call, and a later call with the other flag reuses the
        // existing controller. Example: startBoost(true) and then startBoost(false) still run the
        // cover controller, while the analytics line logs false.
        if (controller == null) {
            if (coverMode) {
                controller = new CoverBoostController(this, this);
            } else {
                controller = new ServiceBoostController(this, this);
            }
        }
        List<AppItem> apps = listView.getSelectApp();
        // A false result means the controller refused, for example because it is busy or, in
        // service mode, because a permission is still missing. In that case no analytics, flag
        // reset or ad load happen.
        if (controller.startBoost(apps, getBoostAssistant())) {
            AnalyticsTracker.logFrontState(coverMode);
            settingsReturned = false;
            PlacementAdHelper.load(this, ActionKeys.OVERLAY_PERMISSION);
        }
        // Runs whether or not the boost started.
        if (boostAssistant != null) {
            boostAssistant.hideOverlay();
        }
    }

    private ActivityPromptScheduler getBoostAssistant() {
        if (boostAssistant == null) {
            boostAssistant = new ActivityPromptScheduler(this);
            // The scheduler's listener only raises pendingStart; onResume acts on it.
            boostAssistant.setListener(this::markPendingStart);
        }
        return boostAssistant;
    }

    private void markPendingStart() {
        pendingStart = true;
    }

    @Override
    public void onBoostFinished(int result) {
        // Saved before the cancelled check, so a boost that was cancelled still stores its
        // packages here as well.
        saveRecords();
        if (cancelled) {
            return;
        }
        boolean coverMode = controller != null && controller instanceof CoverBoostController;
        AnalyticsTracker.logFrontRemote(fromNotification, coverMode);
        // Marks the boost as handled, so onDestroy closes request 99 as it does after a cancel.
        cancelled = true;
        scanView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        markScanShown();
        if (controller != null) {
            controller.resume();
        }
        finishWithStatus("4");
    }

    private void saveRecords() {
        if (controller == null) {
            return;
        }
        // The cover flag is passed as BatterySaveRecords' fromNotification argument, so only
        // cover-mode packages get the remote-range delay.
        boolean fromCover = controller instanceof CoverBoostController;
        List<String> apps = controller.getKilledApps();
        // Once the write completes, or at once for an empty list, the app list is rescanned and
        // the cleaning tip is then refreshed.
        BatterySaveRecords.saveRecords(apps, fromCover, result -> AppScanner.getInstance().scanAsync(() -> {
            CleanManager.getInstance().refreshTip();
        }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A boost restarts here in service mode only if accessibility was confirmed on return from
        // settings and the user went through the permission dialog.
        if (settingsReturned) {
            if (usagePermitted) {
                startBoost(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5002 is the request whose result sets settingsReturned; with accessibility still off,
        // nothing changes.
        if (requestCode == 5002) {
            if (BoostUtils.isAccessibilityServiceEnabled()) {
                AnalyticsTracker.logDetailSeen();
                settingsReturned = true;
                if (boostAssistant != null) {
                    boostAssistant.hideOverlay();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dataLoaded is false when onDataReady never ran, and then there is nothing to release.
        if (!dataLoaded) {
            return;
        }
        unregisterLifecycle();
        if (controller != null) {
            // For the service mode this unregisters its receivers; both modes drop their
            // references to this page.
            controller.release();
        }
        if (scanView != null) {
            scanView.stopScan();
        }
        if (boostAssistant != null) {
            boostAssistant.detach();
        }
        // Once a boost was cancelled or finished, any activity started for request 99 is closed
        // without a transition.
        if (cancelled) {
            finishActivity(99);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finishWithStatus sets navigated again, so clearing it after the call stops each later
        // resume from reporting "5" once more.
        if (navigated) {
            finishWithStatus("5");
            navigated = false;
        }
        // Refreshes the dialog when the user comes back from the settings screens: with both
        // permissions granted it closes, otherwise its rows show the current state.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            boolean usageGranted = BoostUtils.alwaysTrue();
            boolean accessGranted = BoostUtils.isAccessibilityServiceEnabled();
            if (usageGranted && accessGranted) {
                permissionDialog.dismiss();
            } else {
                permissionDialog.updateStatus(usageGranted, accessGranted);
            }
            // A pending start from the scheduler goes to cover mode only if the remote flag allows
            // it and accessibility is still off; the flag is cleared either way.
            if (pendingStart) {
                if (RemoteConfig.getInstance().isReadyToShow()
                        && !BoostUtils.isAccessibilityServiceEnabled()) {
                    permissionDialog.dismiss();
                    startBoost(true);
                }
            }
            pendingStart = false;
        }
    }

    /**
     * Runs 700 ms after navigation; if no ResultActivity was created, the page stays open.
     */
    private void onTransitionEnd() {
        if (resultShown) {
            finishSafely();
            overridePendingTransition(0, 0);
        }
    }

    private void finishWithStatus(String status) {
        finishWithReport(status, false);
    }

    /**
     * Skips the whole report once the page is finishing. A silent exit (home or screen-off) passes
     * false as the last argument of navigateToResult.
     */
    private void finishWithReport(String status, boolean silent) {
        if (isFinishing()) {
            return;
        }
        AnalyticsTracker.logPackageEvent(status);
        overridePendingTransition(0, 0);
        // Number of packages the controller reports as stopped, or 0 when no boost was ever
        // created.
        long killed = controller != null ? controller.getKilledApps().size() : 0;
        ActivityNavigator.navigateToResult(this, 1002, killed, !silent);
        overridePendingTransition(0, 0);
        navigated = true;
        // Finishing is deferred until the result page exists; onTransitionEnd checks for it.
        new Handler(Looper.getMainLooper()).postDelayed(this::onTransitionEnd, 700);
    }

    void finishSafely() {
        if (isFinishing()) {
            return;
        }
        finish();
    }

    private void relaunchSelf() {
        if (isFinishing()) {
            return;
        }
        Intent i = new Intent(this, BatterySaverActivity.class);
        // CLEAR_TOP closes any activities above an existing instance of this page, and NEW_TASK
        // allows the start from the scheduled task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(BroadcastActions.EXTRA_RELAUNCH, true);
        startActivityWithLog(this, i);
    }

    public static void startActivityWithLog(Activity activity, Intent intent) {
        // Logs before the null check, so a null intent is logged but not started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHome(HomeKeyEvent event) {
        // A running boost is cancelled and the page leaves silently with status "3"; an idle
        // controller only has its cover hidden.
        if (controller != null) {
            if (controller.isRunning()) {
                cancelled = true;
                scanView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                controller.cancel();
                controller.resume();
                saveRecords();
                AnalyticsTracker.logKeyPairSent("home", String.valueOf(controller.getKilledApps().size()));
                finishWithReport("3", true);
                finishSafely();
                return;
            } else {
                controller.hideCover();
            }
        }
        // Reached only when no boost was running. If prompts are scheduled, they are cancelled and
        // this page is started again 3 s later.
        if (boostAssistant != null && boostAssistant.isScheduled()) {
            boostAssistant.cancelTasks();
            TaskScheduler.getInstance().postDelayed(this::relaunchSelf, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScreenOff(ScreenOffEvent event) {
        // Screen-off only acts on a running boost, leaving silently with status "6"; an idle page
        // is left as it is.
        if (controller != null) {
            if (controller.isRunning()) {
                cancelled = true;
                scanView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                controller.cancel();
                controller.resume();
                saveRecords();
                AnalyticsTracker.logKeyPairSent("scr_off", String.valueOf(controller.getKilledApps().size()));
                finishWithReport("6", true);
                finishSafely();
            }
        }
    }
}
