/*
 * Polls for the foreground app and publishes changes on EventBus. refresh decides from
 * usage-access permission, overlay permission and a non-empty locked list whether to track.
 * Tracking is counted per owner hash in pendingKeys and drives a single Timer that calls
 * getForegroundPackage every 500 ms and posts a ForegroundAppEvent carrying the new and previous
 * package when the result changes. Screen off stops this instance's own owner and sets
 * pendingRefresh when a timer was actually cancelled; the next PendingRefreshEvent then calls
 * refresh. App list changes also call refresh.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.event.AppListChangedEvent;
import com.rennoren.cleaner.security.booster.boost.event.ForegroundAppEvent;
import com.rennoren.cleaner.security.booster.boost.event.PendingRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.event.ScreenOffEvent;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForegroundAppDetector {
    @SuppressLint("StaticFieldLeak")
    private static volatile ForegroundAppDetector instance;
    private Timer timer;
    /**
     * Set only by the screen-off handler when it cancelled a timer; consumed by the next
     * PendingRefreshEvent.
     */
    private boolean pendingRefresh;
    /**
     * Keys are owner hash codes and only their presence counts; two owners with the same hash
     * share one entry.
     */
    private final ConcurrentHashMap<Integer, Integer> pendingKeys = new ConcurrentHashMap<>();
    private final Context appContext = RennoRenApplication.getInstance().getApplicationContext();
    /**
     * Last package posted; a tick posts only when its result differs, so staying in one app yields
     * one event.
     */
    private String lastForegroundPackage = "";
    /**
     * Used as this instance's owner in both refresh and the screen-off handler, so both touch the
     * same pendingKeys entry.
     */
    private final String selfPackage = ExtraKeys.FOREGROUND_TRACKER_TAG;
    private final List<String> selfPackages = new ArrayList<String>() {{
        add(selfPackage);
    }};

    private ForegroundAppDetector() {
        EventBus.getDefault().register(this);
        refresh();
    }

    public static String getForegroundPackage(Context context) {
        try {
            // Below API 22 the first running process entry is taken as the foreground app.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                ActivityManager am =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
                if (infos != null && !infos.isEmpty()) {
                    return infos.get(0).processName;
                }
            } else {
                UsageStatsManager usm =
                    (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                long end = System.currentTimeMillis();
                // Looks back over the last 10000 ms.
                long start = end - 10000;

                UsageEvents events = usm.queryEvents(start, end);
                if (events != null) {
                    String foregroundPackage = "";
                    UsageEvents.Event event = new UsageEvents.Event();
                    // Keeps the last MOVE_TO_FOREGROUND event in the window; with none, the method
                    // falls through to return an empty string.
                    while (events.hasNextEvent()) {
                        events.getNextEvent(event);
                        if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            foregroundPackage = event.getPackageName();
                        }
                    }
                    if (!TextUtils.isEmpty(foregroundPackage)) {
                        return foregroundPackage;
                    }
                } else {
                    // Used only when queryEvents returns null; picks the stat with the latest
                    // last-used time, so times 100, 300, 200 give index 1.
                    int interval = UsageStatsManager.INTERVAL_BEST;
                    List<UsageStats> stats = usm.queryUsageStats(interval, start, end);
                    if (stats != null && !stats.isEmpty()) {
                        int topIndex = 0;
                        for (int i = 0; i < stats.size(); i++) {
                            if (stats.get(i).getLastTimeUsed()
                                > stats.get(topIndex).getLastTimeUsed()) {
                                topIndex = i;
                            }
                        }
                        UsageStats topStats = stats.get(topIndex);
                        // 通过反射读取隐藏字段 mLaunchCount
                        Integer launchCount = (Integer) topStats.getClass()
                            .getDeclaredField("mLaunchCount")
                            .get(topStats);
                        if (launchCount > 0) {
                            return topStats.getPackageName();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Every failure path, including the catch, ends with this empty string.
        return "";
    }

    public static ForegroundAppDetector getInstance() {
        if (null == instance) {
            synchronized (ForegroundAppDetector.class) {
                if (null == instance) {
                    instance = new ForegroundAppDetector();
                }
            }
        }
        return instance;
    }

    private boolean canTrack() {
        boolean hasUsage = PermissionUtils.hasUsageStatsPermission();
        boolean hasOverlay = PermissionUtils.hasOverlayPermission();
        boolean hasLocked =
            FocusLockManager.getInstance().loadLockedPackages(false).size() > 0;
        return hasUsage && hasOverlay && hasLocked;
    }

    /**
     * This package is skipped only while AppOpenManager reports isHome3Resumed; every other
     * package passes.
     */
    private boolean isExcludedPackage(String pkg) {
        if ("com.rennoren.cleaner.security.booster.boost".equals(pkg)) {
            return AppOpenManager.getInstance(RennoRenApplication.getInstance()).isHome3Resumed();
        }
        return false;
    }

    private synchronized void startTracking(Object owner) {
        // The owner is recorded first; the timer starts only when this owner is the sole entry and
        // none runs. A second owner makes the size 2 and returns without a new timer. On API 22+
        // without usage permission the key stays but no timer starts.
        int key = owner.hashCode();
        if (!pendingKeys.containsKey(key)) {
            pendingKeys.put(key, 1);
        }
        if (pendingKeys.size() > 1 || timer != null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
            && !PermissionUtils.hasUsageStatsPermission()) {
            return;
        }
        timer = new Timer();
        // Runs on the Timer thread, immediately and then every 500 ms; posts go out from that
        // thread and EventBus routes MAIN subscribers to the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                String foreground = getForegroundPackage(appContext);
                if (!TextUtils.isEmpty(foreground) && !foreground.equals(lastForegroundPackage)
                    && !isExcludedPackage(foreground)) {
                    EventBus.getDefault()
                        .post(new ForegroundAppEvent(foreground, lastForegroundPackage));
                    // Updated only after posting, so each event carries the previous package as
                    // its second value.
                    lastForegroundPackage = foreground;
                }
                // 权限被收回时停止轮询
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && TextUtils.isEmpty(foreground)
                    && !PermissionUtils.hasUsageStatsPermission()) {
                    // Cancels the timer only if no other owner remains registered.
                    stopTracking(owner);
                }
            }
        }, 0L, 500L);
    }

    private void setTracking(boolean enable, Object owner) {
        if (enable) {
            startTracking(owner);
        } else {
            stopTracking(owner);
        }
    }

    private synchronized boolean stopTracking(Object owner) {
        // Removes the owner and cancels only when the map is then empty; returns true only if a
        // timer was actually cancelled.
        int key = owner.hashCode();
        pendingKeys.remove(key);
        boolean cancelled = false;
        if (pendingKeys.size() > 0) return false;
        if (timer != null) {
            timer.cancel();
            timer = null;
            cancelled = true;
        }
        return cancelled;
    }

    public void refresh() {
        // Passing selfPackage as owner lets refresh both start and stop the same entry depending
        // on canTrack.
        setTracking(canTrack(), selfPackage);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(PendingRefreshEvent event) {
        // Cleared after refreshing, so one screen-off stop leads to one refresh.
        if (pendingRefresh) {
            refresh();
            pendingRefresh = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppListChangedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ScreenOffEvent event) {
        // selfPackages holds only selfPackage, whose hash matches the key refresh registered; the
        // OR keeps pendingRefresh true if it was already set.
        for (String pkg : selfPackages) {
            pendingRefresh = pendingRefresh | stopTracking(pkg);
        }
    }
}
