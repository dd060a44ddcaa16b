/*
 * Records each completed clean, in bytes, and turns the stored totals into analytics events.
 * recordCleanedSize is the only entry point. It adds to a lifetime total, checks once-only remote
 * item configs against that total, updates a per-day total and checks per-day remote group configs
 * against it. It then logs a clean event and value events. Every total and flag persists in
 * AppSettings, and remote thresholds are in megabytes, converted at 1,000,000 bytes each.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.os.Bundle;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config.ItemConfig;
import com.rennoren.cleaner.security.booster.boost.config.NamedValue;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.Constants;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsLogger;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.LaunchCounter;

import java.util.List;

public class CleanStatsTracker {
    private static CleanStatsTracker instance;

    /**
     * The lock is taken on every call, so the lazy creation happens once even under concurrent
     * first calls.
     */
    public static CleanStatsTracker getInstance() {
        synchronized (CleanStatsTracker.class) {
            if (instance == null) {
                instance = new CleanStatsTracker();
            }
        }
        return instance;
    }

    private void addToTotal(long cleanedSize) {
        long total = AppSettings.getInstance().getTotalCleanedSize() + cleanedSize;
        AppSettings.getInstance().setTotalCleanedSize(total);
    }

    /**
     * The stored daily total counts only when its stored time is today; otherwise counting starts
     * from zero. Example: 40,000,000 stored from yesterday plus 5,000,000 cleaned now stores and
     * returns 5,000,000.
     */
    private long updateTotalSaved(long cleanedSize) {
        long totalSize = AppSettings.getInstance().getDailyCleanedSize();
        totalSize = LaunchCounter.isToday(AppSettings.getInstance().getDailyCleanedTime()) ? totalSize : 0;
        AppSettings.getInstance().setDailyCleanedSize(totalSize + cleanedSize);
        return totalSize + cleanedSize;
    }

    private long getTotalSaved() {
        return AppSettings.getInstance().getTotalCleanedSize();
    }

    /**
     * Each item config fires at most once ever: its event flag is set after logging and checked
     * first on later runs. Any exception ends the loop silently, so analytics failures never reach
     * the clean flow.
     */
    private void runScheduledTasks() {
        try {
            List<ItemConfig> groups = RemoteConfig.getInstance().getItemConfigs();
            long currentTime = System.currentTimeMillis();
           for (ItemConfig group : groups) {
                if (isTaskDone(group.getPackageName())) {
                    continue;
                }
                // The window is (days + 24) hours since the last active time. For days = 2 that is
                // 26 × 3,600,000 = 93,600,000 ms; at or beyond it the config is skipped.
                if (currentTime - ActivityLifecycleTracker.getInstance().getLastActiveTime() >= ((long) (group.getDays() + 24)) * 60L * 60L * 1000L) {
                    continue;
                }
                // Compares the lifetime total, already raised by addToTotal, with the threshold;
                // 1.5 MB becomes 1,500,000 bytes.
                if (getTotalSaved() < Math.round(group.getThresholdMb() * 1_000_000.0)) {
                    continue;
                }
                String scheduledEvent = group.getPackageName();
                AnalyticsTracker.logSessionEvent(RennoRenApplication.getInstance(),scheduledEvent);
                markPackage(scheduledEvent, true);
                AnalyticsLogger.getInstance().logEvent(scheduledEvent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Despite the method's name it only logs events. Each group config whose threshold today's
     * total reaches is logged at most once per day, because unmarkPackage stores today's time and
     * isPackageSkipped checks it.
     */
    private void killQualifyingApps(long totalCleaned) {
        try {
            List<ItemConfig> packageConfigs = RemoteConfig.getInstance().getGroupConfigs();
            for (ItemConfig packageConfig : packageConfigs) {
                if (isPackageSkipped(packageConfig.getPackageName())) {
                    continue;
                }
                if (totalCleaned < Math.round(packageConfig.getThresholdMb() * 1_000_000.0)) {
                    continue;
                }
                String scheduledEvent = packageConfig.getPackageName();
                AnalyticsTracker.logSessionEvent(RennoRenApplication.getInstance(),scheduledEvent);
                unmarkPackage(scheduledEvent);
                AnalyticsLogger.getInstance().logEvent(scheduledEvent);
            }
        } catch (Exception ignored) {
        }
    }

    private void reportCleanEvent(long savedBytes) {
        try {
            Bundle cleanParams = new Bundle();
            cleanParams.putString(Constants.PARAM_KEY, Constants.PARAM_VALUE_STRING);
            cleanParams.putDouble(Constants.PARAM_AMOUNT, savedBytes / 1_000_000.0);
            AnalyticsLogger.getInstance().logEventWithParams(Constants.EVENT_NAME, cleanParams);

        } catch (Exception ignored) {
        }
    }

    /**
     * Zero or negative sizes are ignored. The order matters: the lifetime total is raised before
     * runScheduledTasks reads it, and the daily total returned here is what killQualifyingApps
     * compares against.
     */
    public void recordCleanedSize(long cleanedBytes) {
        if (cleanedBytes > 0) {
            addToTotal(cleanedBytes);
            runScheduledTasks();
            long newTotalSaved = updateTotalSaved(cleanedBytes);
            killQualifyingApps(newTotalSaved);

            reportCleanEvent(cleanedBytes);
            reportRevenue(cleanedBytes);
        }
    }

    /**
     * Bytes build up in a pending total until they reach the remote rule's megabyte value. Then
     * the rule's event is logged with the whole sum and the pending total resets to zero. Example:
     * 3,000,000 pending plus 2,500,000 with a rule of 5 gives 5,500,000, which is logged as 5.5
     * and stores 0.
     */
    private void reportRevenue(long revenueBytes) {

        long remainder = 0;
        long revenueSaved = AppSettings.getInstance().getPendingRevenue();
        long newRevenueTotal = revenueSaved + revenueBytes;
        NamedValue rule = RemoteConfig.getInstance().getOptimizeRule();
        if (newRevenueTotal >= rule.getValue() * 1_000_000.0) {
            Bundle revenueParams = new Bundle();
            revenueParams.putDouble("value", newRevenueTotal / 1_000_000.0);
            revenueParams.putString("currency", ActionKeys.CURRENCY_CODE);
            AnalyticsLogger.getInstance().logEventWithParams(rule.getName(), revenueParams);
        } else {
            remainder = newRevenueTotal;
        }
        // Below the threshold the full sum is kept for the next clean; this method has no
        // try/catch, so an exception here reaches the caller.
        AppSettings.getInstance().setPendingRevenue(remainder);
        Bundle revenueParams = new Bundle();
        revenueParams.putDouble("value", revenueBytes / 1_000_000.0);
        revenueParams.putString("currency", ActionKeys.CURRENCY_CODE);
        // Logged on every clean regardless of the threshold, with this clean's megabytes alone as
        // the value.
        AnalyticsLogger.getInstance().logEventWithParams(ActionKeys.EVENT_PURCHASE, revenueParams);
    }

    private boolean isTaskDone(String packageName) {
        return AppSettings.getInstance().isEventFlagged(packageName);
    }

    private void markPackage(String packageName, boolean completed) {
        AppSettings.getInstance().setEventFlag(packageName, completed);
    }

    /**
     * True when this package's event time was saved today, which makes killQualifyingApps skip it
     * until the date changes.
     */
    private boolean isPackageSkipped(String packageName) {
        return LaunchCounter.isToday(AppSettings.getInstance().getEventTime(packageName));
    }

    private void unmarkPackage(String packageName) {
        AppSettings.getInstance().saveEventTime(packageName);
    }
}
