package com.rennoren.cleaner.security.booster.boost.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.BoostTaskType;
import com.rennoren.cleaner.security.booster.boost.config.CleanItemConfig;
import com.rennoren.cleaner.security.booster.boost.event.NetStateEvent;
import com.rennoren.cleaner.security.booster.boost.event.LanguageChangedEvent;
import com.rennoren.cleaner.security.booster.boost.event.StatusRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.junk_clean.scan.JunkCleaner;
import com.rennoren.cleaner.security.booster.boost.junk_clean.scan.CleanProgressListener;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.module.clipboard_manager.ClipboardManagerVM;
import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostManager;
import com.rennoren.cleaner.security.booster.boost.module.phone_boost.PhoneBoostVM;
import com.rennoren.cleaner.security.booster.boost.module.power_saving.BatterySaverActivity;
import com.rennoren.cleaner.security.booster.boost.module.speed_test.engine.SpeedTestConfig;
import com.rennoren.cleaner.security.booster.boost.tools.ResourceCounter;
import com.rennoren.cleaner.security.booster.boost.tools.VersionUpdateManager;
import com.rennoren.cleaner.security.booster.boost.tools.LaunchCounter;
import com.rennoren.cleaner.security.booster.boost.tools.MemoryInfoUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;
import com.rennoren.cleaner.security.booster.boost.tools.BoostItemManager;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;
import com.rennoren.cleaner.security.booster.boost.tools.StorageUtil;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.worker.RefreshStatusWorker;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanManager {
    private static volatile CleanManager instance;
    private final MutableLiveData<Boolean> boostNeeded;
    private final MutableLiveData<Spanned> summaryText;
    private final MutableLiveData<Spanned> tipText;
    private final String TAG = getClass().getSimpleName();
    private final MutableLiveData<Long> selectedBytes;
    private final Handler uiHandler;
    private boolean junkCleanReady;
    private boolean refreshPending;

    private CleanManager() {
        summaryText = new MutableLiveData<>();
        tipText = new MutableLiveData<>();
        selectedBytes = new MutableLiveData<>(0L);
        boostNeeded = new MutableLiveData<>();
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                CleanManager.this.tryRunAutoTasks();
            }
        };
        EventBus.getDefault().register(this);
    }

    public static CleanManager getInstance() {
        if (instance == null) {
            synchronized (CleanManager.class) {
                if (instance == null) {
                    instance = new CleanManager();
                }
            }
        }
        return instance;
    }

    private void showDefaultTip() {
        tipText.postValue(Html.fromHtml(RennoRenApplication.getInstance().getString(R.string.phone_has_outdated_software, ResourceCounter.getCount())));
    }

    private void refreshSummary() {
        updateSummary();
    }

    private boolean hasSavedPattern() {
        String key = AppSettings.getInstance().getTextByKey("pattern");
        return !TextUtils.isEmpty(AppSettings.getInstance().getTextForKey(key));
    }

    public void start() {
        AnalyticsTracker.logStart();
        scanJunk();
        listenBatteryChanges();
    }

    private void requestRefresh() {
        refreshPending = true;
        uiHandler.sendEmptyMessage(1);
    }

    // Runs the notification checks once both the junk scan and the app scan have reported back.
    private void tryRunAutoTasks() {
        if (junkCleanReady && refreshPending) {
            refreshPending = false;
            junkCleanReady = false;
            TaskScheduler.getInstance().execute(this::runAutoTasks);
        }
    }

    public void setSelectedBytes(long bytes) {
        selectedBytes.setValue(bytes);
        updateMainText(hasBoostableState());
        EventBus.getDefault().post(new StatusRefreshEvent());
    }

    public float computeBoostProgress() {
        long diff = (System.currentTimeMillis() - AppSettings.getInstance().getLastPhoneBoostTime()) / 1000L;
        int base_value;
        float progress;
        if (diff < 30L) {
            base_value = (int) (Math.random() * 10.0 + 30.0);
        } else if (diff < 60L) {
            base_value = (int) (Math.random() * 10.0 + 45.0);
        } else if (diff < 120L) {
            base_value = (int) (Math.random() * 10.0 + 55.0);
        } else if (diff < 240L) {
            base_value = (int) (Math.random() * 10.0 + 65.0);
        } else {
            base_value = (int) (Math.random() * 10.0 + 75.0);
        }

        AppScanner scanner = AppScanner.getInstance();
        int count = (scanner.scan(false)).getPrimaryCount();
        if (count < 4) {
            progress = (float) count * 1.0F;
        } else if (count < 9) {
            progress = (float) count * 0.8F;
        } else if (count < 15) {
            progress = (float) count * 0.72F;
        } else if (count < 21) {
            progress = (float) count * 0.64F;
        } else {
            progress = (float) count * 0.56F;
        }
        progress = Math.min(progress, 25.0F);
        if (progress >= (float) base_value) {
            progress = (float) base_value / 2.0F;
        }
        long bonusTime = AppSettings.getInstance().getBoostBonusTime();
        if (LaunchCounter.daysBetween(bonusTime, System.currentTimeMillis()) < 2) {
            progress = progress + AppSettings.getInstance().getBoostBonus();
        } else {
            int r = Math.round(Math.round(Math.random() * 5.0 + 3.0));
            progress = progress + r;
            AppSettings.getInstance().saveBoostBonusTime();
            AppSettings.getInstance().setBoostBonus(r);
        }
        return progress;
    }

    public void refreshTip() {
        updateTip(isPowerSavingAvailable());
        EventBus.getDefault().post(new StatusRefreshEvent());
    }

    public MutableLiveData<Spanned> getTipLiveData() {
        return this.tipText;
    }

    public MutableLiveData<Spanned> getSummaryLiveData() {
        return this.summaryText;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onLanguageChanged(LanguageChangedEvent event) {
        updateMainText(hasBoostableState());
        updateTip(isPowerSavingAvailable());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onNetStateChange(NetStateEvent event) {
        if (event.state == 4096) {
            for (CleanItemConfig config : BoostItemManager.getInstance().getItems())
                if (BoostTaskType.NETWORK.equals(config.getType())) {
                    if (this.runNetworkTask(config)) {
                        AppSettings.getInstance().setLastNotifyTime(System.currentTimeMillis());
                    }
                    return;
                }
        }
    }

    public MutableLiveData<Boolean> getBoostNeededLiveData() {
        return boostNeeded;
    }

    public MutableLiveData<Long> getSelectedBytesLiveData() {
        return selectedBytes;
    }

    private void updateSummary() {
        if (hasBoostableState()) {
            summaryText.postValue(Html.fromHtml(RennoRenApplication.getInstance().getString(R.string.accelerate_to_save_m_of_memory, "#EF4983", SizeFormatter.formatSizeCompact(selectedBytes.getValue()))));
            boostNeeded.postValue(true);
        } else {
            long total = StorageUtil.getTotalBytes();
            long used = total - StorageUtil.getFreeBytes();
            summaryText.postValue(Html.fromHtml(SizeFormatter.formatSize(used) + "/" + SizeFormatter.formatSize(total)));
            boostNeeded.postValue(false);
        }
    }

    private void updateTip(boolean isSavingPower) {
        if (isSavingPower) {
            tipText.postValue(Html.fromHtml(RennoRenApplication.getInstance().getString(R.string.features_need_to_be_closed, AppScanner.getInstance().getTotalCount() + "")));
        } else {
            showDefaultTip();
        }
    }

    private void updateMainText(boolean needBoost) {
        if (needBoost) {
            updateSummary();
        } else {
            refreshSummary();
        }
    }

    private void schedulePeriodicRefresh() {
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(RefreshStatusWorker.class, 20L, TimeUnit.MINUTES);
        builder.setInitialDelay(20L, TimeUnit.MINUTES);
        PeriodicWorkRequest request = builder.build();
        WorkManager.getInstance(RennoRenApplication.getInstance()).enqueueUniquePeriodicWork(RefreshStatusWorker.class.getSimpleName(), ExistingPeriodicWorkPolicy.KEEP, request);
    }

    private void listenBatteryChanges() {
        AppScanner.getInstance().scanAsync(this::requestRefresh);
    }

    // True once at least the given number of days have passed since the first launch; -1 disables the item.
    private boolean meetsDailyLimit(int limit) {
        int todayCount = LaunchCounter.daysBetween(ActivityLifecycleTracker.getInstance().getFirstLaunchTime(), System.currentTimeMillis());
        return limit != -1 && todayCount >= limit;
    }

    private void scanJunk() {
        if (!PermissionUtils.hasStoragePermission()) {
            junkCleanReady = true;
            uiHandler.sendEmptyMessage(1);
            return;
        }
        JunkCleaner.getInstance(RennoRenApplication.getInstance()).startScan(29, new EmptyCleanCallback() {
            @Override
            public void onScanStopped(int totalJunkSize) {
                junkCleanReady = true;
                uiHandler.sendEmptyMessage(1);
            }

            @Override
            public void onScanFinished(int totalUninstallJunk) {
                selectedBytes.setValue(JunkCleaner.getInstance(RennoRenApplication.getInstance()).getTotalJunkSize());
                junkCleanReady = true;
                uiHandler.sendEmptyMessage(1);
            }
        });
    }

    private boolean runNetworkTask(CleanItemConfig config) {
        if (SpeedTestConfig.getInstance().getNetworkState() != 4096) return false;
        if (!meetsDailyLimit(RemoteConfig.getInstance().getNetworkStartDay())) return false;
        if (config.isSuppressed(
                AppSettings.getInstance().getNetworkNotifyCount(),
                AppSettings.getInstance().getNetworkNotifyTime(),
                0L))
            return false;
        BoostNotificationManager.getInstance().showSingleNotification(config, null);
        AppSettings.getInstance().recordNetworkNotify(System.currentTimeMillis());
        AnalyticsTracker.logNetworkNotify();
        return true;
    }

    private boolean canAutoBoost() {
        if (!LaunchCounter.isNowBetween("08:00", "22:00")) return false;
        if (Math.abs(System.currentTimeMillis() - RennoRenApplication.getInstance().getStartTime()) < 60000L) {
            return false;
        }
        return Math.abs(System.currentTimeMillis() - AppSettings.getInstance().getLastNotifyTime()) >= RemoteConfig.getInstance().getIntervalMillis();
    }

    private void runAutoTasks() {
        synchronized (this) {
            boolean canBoost = hasBoostableState();
            updateMainText(canBoost);
            boolean canSave = isPowerSavingAvailable();
            updateTip(canSave);
            EventBus.getDefault().post(new StatusRefreshEvent());
            // Only notify during the allowed hours and after the start-up and notification cooldowns
            if (!canAutoBoost()) return;
            if (Math.abs(System.currentTimeMillis() - RennoRenApplication.getInstance().getStartTime()) < 60000L) return;
            if (Math.abs(System.currentTimeMillis() - AppSettings.getInstance().getLastNotifyTime())
                    < RemoteConfig.getInstance().getIntervalMillis()) return;
            boolean enableAutoSync = RemoteConfig.getInstance().isSyncEnabled();
            // At most one notification per run: the first item that qualifies wins
            for (CleanItemConfig config : BoostItemManager.getInstance().getItems()) {
                boolean success = false;
                if (BoostTaskType.JUNK_CLEAN_PERMISSION.equals(config.getType())) {
                    if (!PermissionUtils.hasStoragePermission()) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getJunkCleanStartDay())) {
                            if (!config.isSuppressed(
                                    AppSettings.getInstance().getJunkNotifyCount(),
                                    AppSettings.getInstance().getJunkNotifyTime(),
                                    Math.max(
                                            AppSettings.getInstance().getLastCleanTime(),
                                            AppSettings.getInstance().getLastScanTime()
                                    )
                            )) {
                                BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                AppSettings.getInstance().recordJunkNotify(System.currentTimeMillis());
                                success = true;
                                AnalyticsTracker.logJunkCleanNotify("open");
                            }
                        }
                    }
                } else if (BoostTaskType.JUNK_CLEAN.equals(config.getType())) {
                    if (canBoost) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getJunkCleanStartDay())) {
                            if (!enableAutoSync || !RemoteConfig.getInstance().getJunkCleanSchedule().isActive()) {
                                if (config.isSuppressed(
                                        AppSettings.getInstance().getJunkNotifyCount(),
                                        AppSettings.getInstance().getJunkNotifyTime(),
                                        Math.max(
                                                AppSettings.getInstance().getLastCleanTime(),
                                                AppSettings.getInstance().getLastScanTime()
                                        )
                                )) {
                                } else {
                                    BoostNotificationManager.getInstance().showSingleNotification(config, SizeFormatter.formatSize(selectedBytes.getValue()));
                                    AppSettings.getInstance().recordJunkNotify(System.currentTimeMillis());
                                    success = true;
                                    AnalyticsTracker.logJunkCleanNotify("normal");
                                }
                            }
                        }
                    }
                } else if (BoostTaskType.PHONE_BOOST.equals(config.getType())) {
                    if (!PhoneBoostVM.isRecentlyBoosted()) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getPhoneBoostStartDay())) {
                            if (!enableAutoSync || !RemoteConfig.getInstance().getPhoneBoostSchedule().isActive()) {
                                if (config.isSuppressed(
                                        AppSettings.getInstance().getPhoneBoostNotifyCount(),
                                        AppSettings.getInstance().getPhoneBoostNotifyTime(),
                                        AppSettings.getInstance().getLastPhoneBoostTime()
                                )) {
                                } else {
                                    BoostNotificationManager.getInstance().showSingleNotification(config, MemoryInfoUtils.getUsedMemoryPercent() + "");
                                    AppSettings.getInstance().recordPhoneBoostNotify(System.currentTimeMillis());
                                    success = true;
                                    AnalyticsTracker.logPhoneBoostNotify();
                                }
                            }
                        }
                    }
                } else if (BoostTaskType.BATTERY_SAVER.equals(config.getType())) {
                    if (canSave) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getBatterySaverStartDay())) {
                            if (!enableAutoSync || !RemoteConfig.getInstance().getBatterySaverSchedule().isActive()) {
                                if (config.isSuppressed(
                                        AppSettings.getInstance().getBatteryNotifyCount(),
                                        AppSettings.getInstance().getBatteryNotifyTime(),
                                        AppSettings.getInstance().getLastBatterySaveTime()
                                )) {
                                } else {
                                    BoostNotificationManager.getInstance().showSingleNotification(config, AppScanner.getInstance().getTotalCount() + "");
                                    AppSettings.getInstance().recordBatteryNotify(System.currentTimeMillis());
                                    success = true;
                                    AnalyticsTracker.logBatterySaverNotify();

                                }
                            }
                        }
                    }
                } else if (BoostTaskType.APP_LOCK.equals(config.getType())) {
                    if (!hasSavedPattern()) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getAppLockStartDay())) {
                            if (config.isSuppressed(AppSettings.getInstance().getAppLockNotifyCount(), AppSettings.getInstance().getAppLockNotifyTime(), 0L)) {
                            } else {
                                BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                AppSettings.getInstance().recordAppLockNotify(System.currentTimeMillis());
                                success = true;
                                AnalyticsTracker.logAppLockNotify();
                            }
                        }
                    }
                } else if (BoostTaskType.NOTIFICATION_CLEAN.equals(config.getType())) {
                    if (!AppSettings.getInstance().isNotificationCleanEnabled()) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getNotificationCleanStartDay())) {
                            if (config.isSuppressed(AppSettings.getInstance().getNotificationCleanNotifyCount(), AppSettings.getInstance().getNotificationCleanNotifyTime(), 0L)) {
                            } else {
                                BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                AppSettings.getInstance().recordNotificationCleanNotify(System.currentTimeMillis());
                                success = true;
                                AnalyticsTracker.logNotificationCleanNotify();
                            }
                        }
                    }
                } else if (BoostTaskType.GAME_BOOST.equals(config.getType())) {
                    if (GameBoostManager.getGameList().size() == 0) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getGameBoostStartDay())) {
                            if (config.isSuppressed(AppSettings.getInstance().getGameBoostNotifyCount(), AppSettings.getInstance().getGameBoostNotifyTime(), 0L)) {
                            } else {
                                BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                AppSettings.getInstance().recordGameBoostNotify(System.currentTimeMillis());
                                success = true;
                                AnalyticsTracker.logGameBoostNotify();

                            }
                        }
                    }
                } else if (BoostTaskType.CPU_COOLER.equals(config.getType())) {
                    if (System.currentTimeMillis() - AppSettings.getInstance().getLastCpuCoolTime() >= 1800000L) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getCpuCoolerStartDay())) {
                            if (!enableAutoSync || !RemoteConfig.getInstance().getCpuCoolerSchedule().isActive()) {
                                if (config.isSuppressed(AppSettings.getInstance().getCpuCoolerNotifyCount(), AppSettings.getInstance().getCpuCoolerNotifyTime(), 0L)) {
                                } else {
                                    BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                    AppSettings.getInstance().recordCpuCoolerNotify(System.currentTimeMillis());
                                    success = true;
                                    AnalyticsTracker.logCpuCoolerNotify();
                                }
                            }
                        }
                    }
                } else if (BoostTaskType.DEEP_CLEAN.equals(config.getType())) {
                    if (AppSettings.getInstance().getLastDeepCleanTime() == 0L) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getDeepCleanStartDay())) {
                            if (config.isSuppressed(AppSettings.getInstance().getDeepCleanNotifyCount(), AppSettings.getInstance().getDeepCleanNotifyTime(), 0L)) {
                            } else {
                                BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                AppSettings.getInstance().recordDeepCleanNotify(System.currentTimeMillis());
                                success = true;
                                AnalyticsTracker.logDeepCleanNotify();
                            }
                        }
                    }
                } else if (BoostTaskType.CLIPBOARD.equals(config.getType())) {
                    if (ClipboardManagerVM.hasClipboardContent()) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getClipboardStartDay())) {
                            if (!enableAutoSync || !RemoteConfig.getInstance().getClipboardSchedule().isActive()) {
                                if (config.isSuppressed(AppSettings.getInstance().getClipboardNotifyCount(), AppSettings.getInstance().getClipboardNotifyTime(), 0L)) {
                                } else {
                                    BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                    AppSettings.getInstance().recordClipboardNotify(System.currentTimeMillis());
                                    success = true;
                                    AnalyticsTracker.logClipboardNotify();
                                }
                            }
                        }
                    }
                } else if (BoostTaskType.APP_MANAGER.equals(config.getType())) {
                    if (AppSettings.getInstance().getLastAppManagerTime() == 0L) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getAppManagerStartDay())) {
                            if (config.isSuppressed(AppSettings.getInstance().getAppManagerNotifyCount(), AppSettings.getInstance().getAppManagerNotifyTime(), 0L)) {
                            } else {
                                BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                AppSettings.getInstance().recordAppManagerNotify(System.currentTimeMillis());
                                success = true;
                                AnalyticsTracker.logAppManagerNotify();
                            }
                        }
                    }
                } else if (BoostTaskType.PHOTO_CLEAN.equals(config.getType())) {
                    if (AppSettings.getInstance().getLastPhotoCleanTime() == 0L) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getPhotoCleanStartDay())) {
                            if (config.isSuppressed(AppSettings.getInstance().getPhotoCleanNotifyCount(), AppSettings.getInstance().getPhotoCleanNotifyTime(), 0L)) {
                            } else {
                                BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                AppSettings.getInstance().recordPhotoCleanNotify(System.currentTimeMillis());
                                success = true;
                                AnalyticsTracker.logPhotoCleanNotify();
                            }
                        }
                    }
                } else if (BoostTaskType.SOFTWARE_UPDATE.equals(config.getType())) {
                    if (VersionUpdateManager.getInstance().getUpdateInfo().hasUpdate()) {
                        if (meetsDailyLimit(RemoteConfig.getInstance().getUpdateStartDay())) {
                            if (config.isSuppressed(AppSettings.getInstance().getUpdateNotifyCount(), AppSettings.getInstance().getUpdateNotifyTime(), 0L)) {
                            } else {
                                BoostNotificationManager.getInstance().showSingleNotification(config, null);
                                AppSettings.getInstance().recordUpdateNotify(System.currentTimeMillis());
                                success = true;
                                AnalyticsTracker.logUpdateNotify();
                            }
                        }
                    }
                } else if (BoostTaskType.NETWORK.equals(config.getType())) {
                    success = runNetworkTask(config);
                }

                if (success) {
                    AppSettings.getInstance().setLastNotifyTime(System.currentTimeMillis());
                    break;
                }
            }

        }
    }

    public CleanManager init() {
        schedulePeriodicRefresh();
        refreshSummary();
        showDefaultTip();
        return this;
    }

    public boolean isIdleLongEnough() {
        long lastAction = System.currentTimeMillis() - Math.max(AppSettings.getInstance().getLastCleanTime(), AppSettings.getInstance().getLastScanTime());
        return lastAction > 7200000L;
    }

    public boolean wasBoostedOverHourAgo() {
        return System.currentTimeMillis() - AppSettings.getInstance().getLastCleanTime() > 3600000L;
    }

    public boolean isPowerSavingAvailable() {
        return BatterySaverActivity.isScanOverdue() && AppScanner.getInstance().getTotalCount() > 0;
    }

    public boolean hasBoostableState() {
        return isIdleLongEnough()
                && selectedBytes.getValue() > 0L;
    }

    public static class EmptyCleanCallback implements CleanProgressListener {
        @Override
        public void onItemScanned(int size, String packageName) {

        }

        @Override
        public void onScanStarted(int size) {

        }

        @Override
        public void onScanProgress(int currentProgress, int total) {

        }

        @Override
        public void onUninstallProgress(int currentUninstallProgress, int totalUninstallProgress) {

        }
    }

}
