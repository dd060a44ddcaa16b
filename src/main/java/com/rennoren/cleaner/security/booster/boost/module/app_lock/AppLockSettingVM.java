/*
 * Exposes the app lock enabled flag as LiveData seeded from AppSettings. setLockEnabled writes
 * changes back to AppSettings; the activity's observer calls it for each value.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;

public class AppLockSettingVM extends AndroidViewModel {

    private final MutableLiveData<Boolean> lockEnabled = new MutableLiveData<>();

    public AppLockSettingVM(@NonNull Application application) {
        super(application);
        // setValue must run on the main thread, so this constructor relies on being called there.
        lockEnabled.setValue(AppSettings.getInstance().isLockEnabled());
    }

    public MutableLiveData<Boolean> getLockEnabled() {
        return lockEnabled;
    }

    /**
     * Persists only; the LiveData is not updated here, so observers are not notified again.
     */
    public void setLockEnabled(boolean enabled) {
        AppSettings.getInstance().setLockEnabled(enabled);
    }

}
