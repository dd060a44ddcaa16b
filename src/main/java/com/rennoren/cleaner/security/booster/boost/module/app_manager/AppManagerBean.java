package com.rennoren.cleaner.security.booster.boost.module.app_manager;

import android.content.pm.PackageInfo;

import androidx.lifecycle.MutableLiveData;

/**
 * One installed app of the app manager: its package, label and install time, its size (-1 until
 * known; isLoading is true until then) and whether it is checked for uninstalling.
 */
public class AppManagerBean {

    public final MutableLiveData<Boolean> isCheck = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(true);

    private final PackageInfo packageInfo;
    private final String name;
    volatile long size = -1;

    public AppManagerBean(PackageInfo packageInfo, String name) {
        this.packageInfo = packageInfo;
        this.name = name;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public String getPackageName() {
        return packageInfo.packageName;
    }

    public String getName() {
        return name;
    }

    /** Bytes, or -1 while not known. */
    public long getSize() {
        return size;
    }

    public long getInstallTime() {
        return packageInfo.firstInstallTime;
    }

    public boolean isChecked() {
        Boolean value = isCheck.getValue();
        return value != null && value;
    }
}
