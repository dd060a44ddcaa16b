/*
 * Builds the list of user apps to act on by scanning installed packages and filtering them against
 * several package lists. collectInstalledApps keeps non-system, non-stopped packages. scan then
 * drops pending, excluded and whitelisted ones, optionally keeping whitelisted apps as hidden
 * entries, and stores the result as ItemGroups in scanResult. The excluded and whitelist lists are
 * built lazily from JSON string constants and cached for the singleton's life. scanAsync runs
 * scan(true) on a TaskScheduler thread and posts the listener to the main thread, after which the
 * count getters read the stored result.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.constants.BroadcastActions;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.config.ItemGroups;
import com.rennoren.cleaner.security.booster.boost.module.power_saving.BatterySaveRecords;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppScanner {
    private static volatile AppScanner instance;
    /**
     * Last scan result; null before any scan or after a scan that threw, in which case both counts
     * report 0.
     */
    private ItemGroups scanResult = null;
    /**
     * Lazily filled caches built once, so packages installed or changed later are not reflected in
     * them.
     */
    private List<String> excludedPackages = null;
    private List<String> cleanWhitelist = null;

    private AppScanner() {
    }

    public static AppScanner getInstance() {
        if (instance == null) {
            synchronized (AppScanner.class) {
                if (instance == null) {
                    instance = new AppScanner();
                }
            }
        }
        return instance;
    }

    /**
     * A null list returns an empty list. Names that are not found are logged and skipped, and
     * addAppItem drops apps without a label or icon, so the result can be shorter than the input.
     */
    public static List<AppItem> loadAppItems(Context context, List<String> packageNames) {
        ArrayList<AppItem> result = new ArrayList<>();
        if (packageNames != null) {
            PackageManager packageManager = context.getPackageManager();
            for (String packageName : packageNames) {
                try {
                    int sdkInt = Build.VERSION.SDK_INT;
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                    addAppItem(packageManager, result, packageInfo.applicationInfo);
                } catch (PackageManager.NameNotFoundException ignore) {
                    ignore.printStackTrace();
                }
            }
        }

        return result;
    }

    private List<String> getWhitelistPackages() {
        if (cleanWhitelist == null) {
            cleanWhitelist = new ArrayList<>();
            // Backslashes are stripped from the constant before Gson parses it as a JSON array of
            // package names.
            cleanWhitelist.addAll(new Gson().fromJson(ExtraKeys.CLEAN_WHITELIST.replace("\\", ""), ArrayList.class));
        }
        return cleanWhitelist;
    }

    /**
     * Skips apps whose label is empty or whose icon is null; otherwise appends an item that is
     * flagged system when FLAG_SYSTEM is set.
     */
    private static void addAppItem(PackageManager packageManager, ArrayList<AppItem> appItems, ApplicationInfo applicationInfo) {
        String name = applicationInfo.loadLabel(packageManager).toString();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Drawable icon = applicationInfo.loadIcon(packageManager);
        if (icon == null) {
            return;
        }
        AppItem appItem = new AppItem();
        appItem.setPackageName(applicationInfo.packageName);
        appItem.setLabel(name);
        appItem.setIcon(icon);
        // Each item is marked system according to its flags.
        int flags = applicationInfo.flags;
        appItem.setSystem((flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        appItems.add(appItem);
    }

    private List<String> getLauncherPackages() {
        List<String> result = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        PackageManager packageManager = RennoRenApplication.getInstance().getPackageManager();
        // Collects every package that handles the home intent. The launcher constant is removed
        // afterwards, first occurrence only.
        List<ResolveInfo> resolveInfos = new ArrayList<>(packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY));
        for (ResolveInfo resolveInfo : resolveInfos) {
            result.add(resolveInfo.activityInfo.packageName);

        }
        if (result.contains(BroadcastActions.LAUNCHER_PACKAGE)) {
            result.remove(BroadcastActions.LAUNCHER_PACKAGE);
        }
        return result;
    }

    private List<String> getInputMethodPackages() {
        List<String> result = new ArrayList<>();
        InputMethodManager inputMethodManager = (InputMethodManager) RennoRenApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input method service yields an empty list rather than an error.
        if (inputMethodManager != null) {
            List<InputMethodInfo> inputMethodInfoList = inputMethodManager.getInputMethodList();

            for (int i = 0; i < inputMethodInfoList.size(); i++) {
                result.add(inputMethodInfoList.get(i).getPackageName());
            }
        }
        return result;
    }

    /**
     * Order matters here. The keep list is removed after the input method, launcher and three
     * system lists are added, so it can take back entries from any of them. This app's own package
     * is added last and therefore always stays excluded.
     */
    private List<String> getExcludedPackages() {
        if (excludedPackages == null) {
            excludedPackages = new ArrayList<>();
            excludedPackages.addAll(getInputMethodPackages());
            excludedPackages.addAll(getLauncherPackages());
            excludedPackages.addAll(new Gson().fromJson(ExtraKeys.SYSTEM_APPS_A.replace("\\", ""), ArrayList.class));
            excludedPackages.addAll(new Gson().fromJson(ExtraKeys.SYSTEM_APPS_B.replace("\\", ""), ArrayList.class));
            excludedPackages.addAll(new Gson().fromJson(ExtraKeys.SYSTEM_APPS_C.replace("\\", ""), ArrayList.class));
            List<String> keepApps = new Gson().fromJson(ExtraKeys.KEEP_LIST.replace("\\", ""), ArrayList.class);
            if (!keepApps.isEmpty()) {
                excludedPackages.removeAll(keepApps);
            }
            excludedPackages.addAll(Collections.singletonList("com.rennoren.cleaner.security.booster.boost"));
        }
        return excludedPackages;
    }

    /**
     * Keeps only packages with neither FLAG_SYSTEM nor FLAG_STOPPED set, so system apps and
     * stopped apps never reach scan. MATCH_UNINSTALLED_PACKAGES also returns packages that were
     * uninstalled with their data kept.
     */
    private void collectInstalledApps(PackageManager packageManager, ArrayList<AppItem> result) {
        int sdkInt = Build.VERSION.SDK_INT;
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        for (PackageInfo packageInfo : packageInfos) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM)
                    != ApplicationInfo.FLAG_SYSTEM && (appInfo.flags & ApplicationInfo.FLAG_STOPPED)
                    != ApplicationInfo.FLAG_STOPPED) {
                addAppItem(packageManager, result, appInfo);
            }
        }

    }

    /**
     * scan(true) runs on the scheduler's thread, then onFinish is posted to the main thread; a
     * null listener just runs the scan.
     */
    public void scanAsync(final ScanFinishListener listener) {//异步扫描
        TaskScheduler.getInstance().execute(() -> notifyFinish(listener));
    }

    /**
     * includeIgnoredApps decides whether whitelisted apps are kept as hidden items in the second
     * list or just dropped; with false that list is null. Any exception makes the method return
     * null and clears scanResult.
     */
    public ItemGroups scan(boolean includeIgnoredApps) {
        ItemGroups result = null;
        try {
            PackageManager packageManager = RennoRenApplication.getInstance().getPackageManager();

            ArrayList<AppItem> apps = new ArrayList<>();
            collectInstalledApps(packageManager, apps);

            List<String> pendingApps = BatterySaveRecords.getPendingPackages();
            ArrayList<AppItem> persistApps = includeIgnoredApps ? new ArrayList<>() : null;

            // Checks run in the order pending, excluded, whitelist. An app in several lists is
            // removed by the first match, so only whitelisted apps that are neither pending nor
            // excluded become hidden items.
            for (Iterator<AppItem> iter = apps.iterator(); iter.hasNext(); ) {
                AppItem appItem = iter.next();
                if (pendingApps.contains(appItem.getPackageName())) {
                    iter.remove();
                } else if (getExcludedPackages().contains(appItem.getPackageName())) {
                    iter.remove();
                } else if (getWhitelistPackages().contains(appItem.getPackageName())) {
                    if (includeIgnoredApps) {
                        appItem.hidden = true;
                        persistApps.add(appItem);
                    }
                    iter.remove();
                }
            }

            result = new ItemGroups(apps, persistApps);
        } catch (Exception e) {
        }
        scanResult = result;
        return result;
    }

    private void notifyFinish(ScanFinishListener listener) {
        scan(true);
        if (listener != null) {
            TaskScheduler.getInstance().postToMain(listener::onFinish);
        }
    }

    /**
     * Both counts come from the last stored ItemGroups and fall back to 0 when no scan has
     * succeeded.
     */
    public int getCleanableCount() {
        return scanResult == null ? 0 : scanResult.getPrimaryCount();
    }

    public int getTotalCount() {
        return scanResult == null ? 0 : scanResult.getTotalCount();
    }

    public interface ScanFinishListener {
        void onFinish();
    }
}
