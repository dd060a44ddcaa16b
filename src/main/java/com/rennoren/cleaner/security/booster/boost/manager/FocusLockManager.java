/*
 * App-lock controller driven by EventBus events. Each ForegroundAppEvent reloads the locked list
 * from AppLockRepository, records in flag 2 of lockState whether the new foreground package is
 * locked, then shows an AppLockFloatUnlockView bound to that package or hides it when an unlocked
 * app comes forward. currentPackage names the package the overlay is guarding and is cleared when
 * the overlay reports it was hidden. A screen-off event sends the locked foreground app through
 * the same path again. queryUnlockablePackages separately lists launchable, not yet locked
 * packages that appear in the ExtraKeys JSON list.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.event.AppListChangedEvent;
import com.rennoren.cleaner.security.booster.boost.event.ForegroundAppEvent;
import com.rennoren.cleaner.security.booster.boost.event.ScreenOffEvent;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockRepository;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;
import com.rennoren.cleaner.security.booster.boost.views.AppLockFloatUnlockView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusLockManager implements AppLockFloatUnlockView.StateListener {

    private static volatile FocusLockManager instance;
    /**
     * Result of the last scan; queryUnlockablePackages returns this object itself and refills it
     * in place on each rescan.
     */
    private final ArrayList<String> pendingPackages = new ArrayList<>();
    /**
     * Set after the first completed scan; later non-forced queries return the cached list.
     */
    private final AtomicBoolean scanCompleted = new AtomicBoolean(false);
    /**
     * Guards lockedPackages; pendingPackages uses its own monitor.
     */
    private final Object lock = new Object();
    /**
     * Package name to the time its overlay was last hidden; an entry is removed when the overlay
     * is shown for that package, and the map is cleared on screen off.
     */
    private final Map<String, Long> lastLaunchTimes = new HashMap<>();
    
    private List<String> lockedPackages;
    private AppLockFloatUnlockView overlayView;
    private Context appContext;
    /**
     * Empty string means no package is guarded; it is never set to null, so equals and isEmpty
     * need no null check.
     */
    private String currentPackage = "";
    /**
     * While true, both focus and screen-off events return at once.
     */
    private boolean suspended;
    // 位标记：2 表示当前前台应用已加锁
    private int lockState;

    /**
     * Last package seen by onFocusWindowChanged; the fallback when the detector cannot name the
     * foreground app on screen off.
     */
    private String focusedPackage;

    private FocusLockManager() {
        try {
            EventBus.getDefault().register(this);
            this.appContext = RennoRenApplication.getInstance();
            // The first scan runs through TaskScheduler rather than in the constructor; any
            // exception, including a failed registration, is swallowed and leaves the instance
            // partly set up.
            TaskScheduler.getInstance().execute(this::rescanPackages);
        }catch (Exception e){
        }
    }

    public static FocusLockManager getInstance() {
        if (null == instance) {
            synchronized (FocusLockManager.class) {
                if (null == instance) {
                    instance = new FocusLockManager();
                }
            }
        }
        return instance;
    }

    // --- 内部逻辑 ---

    private boolean isLocked(String packageName) {
        synchronized (lock) {
            if (lockedPackages == null) return false;
            return lockedPackages.contains(packageName);
        }
    }

    private void ensureOverlay(Context context) {
        // Created on the first focus event with the application context, then reused.
        if (overlayView == null) {
            overlayView = new AppLockFloatUnlockView(context);
            overlayView.setListener(this);
        }
    }

    private void rescanPackages() {
        queryUnlockablePackages(true, false);
    }

    private void updateLockState(String packageName) {
        // Reloads from the repository on every focus change, so a lock added elsewhere counts on
        // the next switch, then stores the result in flag 2, which onFocusWindowChanged tests.
        loadLockedPackages(true);
        boolean locked = isLocked(packageName);
        if (locked) {
            this.lockState = SizeFormatter.addFlag(lockState, 2);
        } else {
            this.lockState = SizeFormatter.removeFlag(lockState, 2);
        }
    }

    @Override
    public void onOverlayHidden() {
        // Acts only while a package is guarded: records the hide time, hides the view and clears
        // currentPackage, so the next focus on that package shows the overlay again.
        if (!currentPackage.isEmpty()) {
            lastLaunchTimes.put(currentPackage, System.currentTimeMillis());
            if (overlayView != null) {
                overlayView.hide();
            }
            currentPackage = "";
        }
    }

    @Override
    public void onOverlayShown() {

    }

    /**
     * Synchronized on the instance. With force false it returns the cached list after the first
     * scan; forceRefresh reloads the locked list before filtering. A package is kept only if it
     * has a launch intent, is not this app, is not locked, is not Settings on API 29+, and is in
     * the JSON list.
     */
    public synchronized ArrayList<String> queryUnlockablePackages(boolean force, boolean forceRefresh) {
        if (force || !scanCompleted.get()) {
            List<String> results = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            List<PackageInfo> installedPackages = PackageUtils.getInstalledPackages(true);
            loadLockedPackages(forceRefresh);

            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                String packageName = packageInfo.packageName;

                // On Android 10 (API Q) and newer the system Settings package is never offered.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                        && "com.android.settings".equals(packageName)) {
                    continue;
                }

                if (PackageUtils.getLaunchIntent(packageInfo.packageName) == null) {
                    continue;
                }
                if (packageInfo.packageName.equals(appContext.getPackageName())) {
                    continue;
                }
                if (isLocked(packageName)) {
                    continue;
                }
                if (seen.contains(packageName)) {
                    continue;
                }

                // The list is read from ExtraKeys.LOCKABLE_PACKAGES_JSON after removing
                // backslashes; Gson yields a raw ArrayList, whose contains matches package names
                // as strings.
                String config = ExtraKeys.LOCKABLE_PACKAGES_JSON.replace("\\", "");
                Gson gson = new Gson();

                List<String> list = gson.fromJson(config, ArrayList.class);

                if (list.contains(packageName)){
                    results.add(packageName);
                }
                // Marked as seen even when not in the list, so a duplicate entry is skipped either
                // way.
                seen.add(packageName);
            }
            // Cleared and refilled under its own monitor, so callers holding the returned list see
            // the new content.
            synchronized (pendingPackages) {
                pendingPackages.clear();
                pendingPackages.addAll(results);
                scanCompleted.set(true);
            }
        }

        return pendingPackages;


    }

    public boolean hasLockedPackages() {
        synchronized (lock) {
            return lockedPackages != null && lockedPackages.size() > 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    /**
     * reload true always queries AppLockRepository; false queries only on first use and otherwise
     * returns the cached list object.
     */
    public List<String> loadLockedPackages(boolean reload) {
        synchronized (lock) {
            if (reload || lockedPackages == null) {
                lockedPackages = AppLockRepository.getLockedPackages();
            }
            return lockedPackages;
        }
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    // --- 应用列表变更 ---

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(AppListChangedEvent event) {
        // Runs on an EventBus background thread and refreshes the locked list whenever the app
        // list changes.
        loadLockedPackages(true);
    }

    // --- 前台窗口变更 ---

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusWindowChanged(ForegroundAppEvent event) {
        if (suspended) {
            return;
        }
        focusedPackage = event.packageName;

        ensureOverlay(appContext);

        updateLockState(event.packageName);

        // True means the overlay already guards this package, so a repeated event for it does
        // nothing.
        boolean isCurrentApp = this.currentPackage.equals(event.packageName);
        boolean hasCurrentPackage = !this.currentPackage.isEmpty();

        if (lockState != 0) {
            if (isCurrentApp) {
                return;
            }
            // The overlay is shown only when bindAppInfo accepts the package; on false
            // currentPackage keeps its old value.
            if (overlayView != null && overlayView.bindAppInfo(event.packageName)) {
                try{
                    overlayView.refreshVisibility();

                    // Remembered so onOverlayHidden knows which package the overlay was guarding.
                    this.currentPackage = event.packageName;
                    lastLaunchTimes.remove(currentPackage);
                    if (AppSettings.getInstance().shouldLogLockShown()) {
                        AnalyticsTracker.logWidgetOpened();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        } else if (hasCurrentPackage) {
            // An unlocked app came forward while a locked one was guarded, so the overlay is
            // hidden and the guard cleared.
            if (overlayView != null) {
                overlayView.hide();
                this.currentPackage = "";
            }
        }
    }


    // --- 屏幕关闭事件 ---

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenOffEvent(ScreenOffEvent event) {
        // 检查锁定包名列表是否已加载
        synchronized (lock) {
            // Screen-off handling needs the list to have been loaded at least once; a null list
            // returns at once.
            if (lockedPackages == null) {
                return;
            }
        }

        // 检查是否挂起
        if (this.suspended) {
            return;
        }

        // 检查功能开关和权限
        if (!AppSettings.getInstance().isRelockOnScreenOffEnabled()
                || !PermissionUtils.hasUsageStatsPermission()
                || !hasLockedPackages()) {
            return;
        }

        // 清除上锁时间记录
        lastLaunchTimes.clear();
        // 尝试获取前台应用
        String currentForegroundPackage = ForegroundAppDetector.getForegroundPackage(appContext);
        // An empty detector result falls back to the last package seen on a focus event.
        if (TextUtils.isEmpty(currentForegroundPackage)) {
            currentForegroundPackage = focusedPackage;
        }
        // 前台应用已加锁时重新显示锁屏
        if (!TextUtils.isEmpty(currentForegroundPackage) && isLocked(currentForegroundPackage)) {
            // Sends the locked app back through onFocusWindowChanged; if currentPackage already
            // equals it, that call returns early, so the overlay is re-shown only when nothing is
            // being guarded.
            onFocusWindowChanged(new ForegroundAppEvent(currentForegroundPackage, ""));
        }
    }

}
