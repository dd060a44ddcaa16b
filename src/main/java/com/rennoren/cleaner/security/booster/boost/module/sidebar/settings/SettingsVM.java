/*
 * Holds the two settings switches as LiveData seeded from AppSettings when the view model is
 * created, and writes changes back through its two setters.
 */
package com.rennoren.cleaner.security.booster.boost.module.sidebar.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;

public class SettingsVM extends AndroidViewModel {
    private final MutableLiveData<Boolean> autoClean = new MutableLiveData<>(AppSettings.getInstance().isAutoCleanEnabled());
    private final MutableLiveData<Boolean> notification = new MutableLiveData<>(AppSettings.getInstance().isNotificationEnabled());

    public SettingsVM(@NonNull final Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getAutoClean() {
        return autoClean;
    }

    public MutableLiveData<Boolean> getNotification() {
        return notification;
    }

    /**
     * Every call stores the flag. saveBoostState runs on each call with true, including the one
     * the activity makes with the initial value when it starts observing.
     */
    public void setAutoClean(final boolean enable) {
        AppSettings.getInstance().setAutoCleanEnabled(enable);
        if (enable) {
            AppSettings.getInstance().saveBoostState();
        }
    }

    public void setNotification(final boolean enable) {
        // Returning early on an unchanged value keeps a repeat of the stored value from touching
        // the disabled timestamp.
        if (enable == AppSettings.getInstance().isNotificationEnabled()) return;
        AppSettings.getInstance().setNotificationEnabled(enable);
        if (!enable) {
            AppSettings.getInstance().setNotificationDisabledTime(System.currentTimeMillis());
        }
    }
}
