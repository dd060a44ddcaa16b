/*
 * Loads installed apps on a background task and splits them into an enabled list and a disabled
 * list, based on whether NotifyRuleStore already holds a rule for each package. Each later toggle
 * is stored as a single AppRule. It also keeps the master on/off flag, mirrored into AppSettings,
 * and a fromList flag read from a bundle. The lists are filled in place on the worker thread and
 * then reposted, with loadedLive posted last to tell the activity that both lists are ready.
 */
package com.rennoren.cleaner.security.booster.boost.module.notify_clean;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.config.TaskPath;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.database.table.AppRule;
import com.rennoren.cleaner.security.booster.boost.event.RefreshEvent;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NotifyCleanSettingVM extends AndroidViewModel {

    /**
     * Null until loading finishes; startLoading treats null as meaning the apps were never loaded.
     */
    private final MutableLiveData<Boolean> loadedLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enabledLive = new MutableLiveData<>();
    private final MutableLiveData<List<TaskPath>> enabledApps = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<TaskPath>> disabledApps = new MutableLiveData<>(new ArrayList<>());

    private boolean fromList = false;

    public NotifyCleanSettingVM(@NonNull Application application) {
        super(application);
        // Set synchronously, so the activity can read the value as soon as the view model exists.
        enabledLive.setValue(AppSettings.getInstance().isNotifyCleanEnabled());
    }

    /**
     * Builds one AppRule per item, from its package path and name, and saves them all in one call.
     */
    private void saveEnabledApps(List<TaskPath> items) {
        List<AppRule> rules = new ArrayList<>();
        for (TaskPath item : items) {
            AppRule rule = new AppRule();
            rule.setPackageName(item.getPath());
            rule.setAppName(item.getName());
            rules.add(rule);
        }
        NotifyRuleStore.saveRules(rules);
    }

    private void loadApps() {
        List<String> existed = NotifyRuleStore.getRulePackages();
        List<PackageInfo> packageInfos = PackageUtils.getInstalledPackages(true);
        PackageManager pm = getApplication().getPackageManager();
        // With no saved rules yet, every listed app starts out selected and is saved.
        boolean addExisted = fromList && RemoteConfig.getInstance().isTestEnabled() && existed.isEmpty();
        // Keeps only apps with a non-empty package name and a launch intent, without the
        // FLAG_SYSTEM bit, and not this app itself; a system app with a launcher entry is
        // therefore skipped.
        for (PackageInfo info : packageInfos) {
            if (!TextUtils.isEmpty(info.packageName) && pm.getLaunchIntentForPackage(info.packageName) != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !info.packageName.equals(getApplication().getPackageName())) {
                TaskPath item = new TaskPath();
                item.setName(info.applicationInfo.loadLabel(pm).toString());
                item.setPath(info.packageName);
                // The first-time default needs all three conditions: opened from the list screen,
                // the remote test flag on, and no stored rules.
                if (addExisted) {
                    item.setSelected(true);
                    enabledApps.getValue().add(item);
                } else if (existed.contains(info.packageName)) {
                    item.setSelected(true);
                    enabledApps.getValue().add(item);
                } else {
                    item.setSelected(false);
                    disabledApps.getValue().add(item);
                }

            }
        }
        // Saved only in the first-time case, so those default selections become stored rules.
        if (addExisted) {
            saveEnabledApps(enabledApps.getValue());
        }
        // postValue is used because this runs on the worker thread; the same mutated list objects
        // are delivered again, and loadedLive follows them.
        enabledApps.postValue(enabledApps.getValue());
        disabledApps.postValue(disabledApps.getValue());
        loadedLive.postValue(true);
    }

    public void removeApp(String path) {
        NotifyRuleStore.removeRule(path);
    }

    public MutableLiveData<Boolean> getEnabledLive() {
        return enabledLive;
    }

    public MutableLiveData<Boolean> getLoadedLive() {
        return loadedLive;
    }

    public MutableLiveData<List<TaskPath>> getDisabledApps() {
        return disabledApps;
    }

    public MutableLiveData<List<TaskPath>> getEnabledApps() {
        return enabledApps;
    }

    public void readExtras(Bundle bundle) {
        // A null bundle, or one without the key, leaves fromList false.
        fromList = bundle != null ? bundle.getBoolean(ExtraKeys.EXTRA_FROM_LIST, false) : false;
    }

    public void addApp(TaskPath item) {
        AppRule appRule = new AppRule();
        appRule.setPackageName(item.getPath());
        appRule.setAppName(item.getName());
        NotifyRuleStore.addRule(appRule);
    }

    public boolean isFromList() {
        return fromList;
    }

    public void startLoading() {
        // A recreated screen keeps the lists already loaded; loading again would add every app twice.
        if (loadedLive.getValue() != null) {
            return;
        }
        TaskScheduler.getInstance().execute(this::loadApps);
    }

    /**
     * Posts the new value, persists it in AppSettings, and sends a RefreshEvent on the default
     * EventBus only when turning the feature on.
     */
    public void setEnabled(boolean enabled) {
        enabledLive.postValue(enabled);
        AppSettings.getInstance().setNotifyCleanEnabled(enabled);
        if (enabled) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }
}
