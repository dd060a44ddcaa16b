package com.rennoren.cleaner.security.booster.boost.module.app_manager;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app manager's list of installed user apps (this app left out). reloadPackages loads the list
 * in the background, publishes it, then works out each app's size (from storage stats with usage
 * access, else the APK's length) and, sorted by size, publishes it again. selectState is the sort:
 * 0 by size, largest first; 1 by install time, newest first. refreshFlag tells whether sizes can
 * be read in full (usage access, or below Android O); loadPackages checks it and reports it
 * through loadResult. Uninstalling asks the system through Intent.ACTION_DELETE per checked app.
 */
public class AppManagerVM extends AndroidViewModel {

    public static final int SORT_SIZE = 0;
    public static final int SORT_DATE = 1;

    public final MutableLiveData<List<AppManagerBean>> items = new MutableLiveData<>();
    public final MutableLiveData<Integer> count = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> selectState = new MutableLiveData<>(SORT_SIZE);
    private final MutableLiveData<Boolean> loadResult = new MutableLiveData<>();

    /** Bumped by each reload and by stopMonitoring, so a stale background pass drops its result. */
    private volatile int generation;

    public AppManagerVM(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> loadResult() {
        return loadResult;
    }

    /** Checks whether sizes can be read, and reports it through refreshFlag and loadResult. */
    public void loadPackages() {
        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || PermissionUtils.hasUsageStatsPermission();
        refreshFlag.setValue(granted);
        loadResult.setValue(granted);
    }

    public void reloadPackages() {
        final int run = ++generation;
        final Context context = getApplication();
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = context.getPackageManager();
                List<AppManagerBean> beans = new ArrayList<>();
                for (PackageInfo info : PackageUtils.getInstalledPackages(false)) {
                    if (info.packageName.equals(context.getPackageName()) || info.applicationInfo == null) {
                        continue;
                    }
                    CharSequence label = info.applicationInfo.loadLabel(pm);
                    beans.add(new AppManagerBean(info, label == null ? info.packageName : label.toString()));
                }
                if (run != generation) return;
                publish(beans);
                for (AppManagerBean bean : beans) {
                    if (run != generation) return;
                    bean.size = sizeOf(context, bean.getPackageInfo());
                    bean.isLoading.postValue(false);
                }
                if (run != generation) return;
                publish(beans);
            }
        });
    }

    /** Sorts a copy of the list by the current sort and posts it. */
    private void publish(List<AppManagerBean> beans) {
        Integer state = selectState.getValue();
        List<AppManagerBean> sorted = sort(beans, state == null ? SORT_SIZE : state);
        items.postValue(sorted);
        count.postValue(sorted.size());
    }

    static List<AppManagerBean> sort(List<AppManagerBean> beans, int state) {
        List<AppManagerBean> sorted = new ArrayList<>(beans);
        if (state == SORT_DATE) {
            Collections.sort(sorted, new Comparator<AppManagerBean>() {
                @Override
                public int compare(AppManagerBean a, AppManagerBean b) {
                    return Long.compare(b.getInstallTime(), a.getInstallTime());
                }
            });
        } else {
            final Map<AppManagerBean, Long> sizes = new IdentityHashMap<>();
            for (AppManagerBean bean : sorted) {
                sizes.put(bean, bean.getSize());
            }
            Collections.sort(sorted, new Comparator<AppManagerBean>() {
                @Override
                public int compare(AppManagerBean a, AppManagerBean b) {
                    int bySize = Long.compare(sizes.get(b), sizes.get(a));
                    return bySize != 0 ? bySize : a.getName().compareToIgnoreCase(b.getName());
                }
            });
        }
        return sorted;
    }

    /** App, data and cache bytes with usage access (Android O+), else the APK's length. */
    static long sizeOf(Context context, PackageInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PermissionUtils.hasUsageStatsPermission()) {
            try {
                StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT,
                        info.packageName, Process.myUserHandle());
                return stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
            } catch (Exception ignored) {
            }
        }
        String apk = info.applicationInfo == null ? null : info.applicationInfo.sourceDir;
        return apk == null ? 0 : new File(apk).length();
    }

    /** Sorts the shown list by size (0) or install time (1). */
    public void selectSort(int state) {
        selectState.setValue(state);
        List<AppManagerBean> current = items.getValue();
        if (current != null) {
            items.setValue(sort(current, state));
        }
    }

    public int selectedCount() {
        int selected = 0;
        List<AppManagerBean> current = items.getValue();
        if (current != null) {
            for (AppManagerBean bean : current) {
                if (bean.isChecked()) selected++;
            }
        }
        return selected;
    }

    /**
     * Asks the system to uninstall each checked app (Intent.ACTION_DELETE on package:&lt;name&gt;);
     * the screen's PACKAGE_REMOVED receiver then takes each removed app off the list.
     */
    public void uninstallSelected(Context context) {
        List<AppManagerBean> current = items.getValue();
        if (current == null) return;
        for (AppManagerBean bean : current) {
            if (bean.isChecked()) {
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + bean.getPackageName()));
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    /** Drops the result of any background pass still running. */
    public void stopMonitoring() {
        generation++;
    }

    @Override
    protected void onCleared() {
        stopMonitoring();
    }
}
