package com.rennoren.cleaner.security.booster.boost.module.phone_boost;

import android.app.ActivityManager;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.config.ItemGroups;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.manager.AppScanner;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone (RAM) boost: stops the background processes of the running non-system apps that
 * AppScanner lists, and gives the boosted percentage from CleanManager.computeBoostProgress.
 */
public class PhoneBoostVM extends ViewModel {

    /** A boost within this time (30 minutes) counts as recent for the reminders. */
    static final long RECENT_MILLIS = 30 * 60 * 1000L;

    private static volatile boolean boostRunning = false;

    /** The apps whose processes the boost stops; set once the scan is done. */
    public final MutableLiveData<ArrayList<AppItem>> apps = new MutableLiveData<>();
    /** The boosted percentage; set once the processes are stopped. */
    public final MutableLiveData<Integer> boostedPercent = new MutableLiveData<>();

    /** True from startBoost until finishBoost (the toolbar notification hides its check mark). */
    public static boolean isBoostRunning() {
        return boostRunning;
    }

    public static boolean isRecentlyBoosted() {
        long last = AppSettings.getInstance().getLastPhoneBoostTime();
        return last > 0 && Math.abs(System.currentTimeMillis() - last) < RECENT_MILLIS;
    }

    /** Same as isRecentlyBoosted. */
    public static boolean isBoostedRecently() {
        return isRecentlyBoosted();
    }

    /** Scans and stops the apps on a worker thread; the results arrive in apps and boostedPercent. */
    public void startBoost() {
        boostRunning = true;
        TaskScheduler.getInstance().execute(() -> {
            int percent = Math.round(CleanManager.getInstance().computeBoostProgress());
            ItemGroups groups = AppScanner.getInstance().scan(false);
            ArrayList<AppItem> list = groups == null || groups.getPrimary() == null
                    ? new ArrayList<>() : new ArrayList<>(groups.getPrimary());
            apps.postValue(list);
            killBackgroundProcesses(RennoRenApplication.getInstance(), list);
            boostedPercent.postValue(percent);
        });
    }

    /**
     * Asks the system to kill the background processes of each app (KILL_BACKGROUND_PROCESSES);
     * returns how many requests were made.
     */
    static int killBackgroundProcesses(Context context, List<AppItem> list) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        if (am == null) {
            return 0;
        }
        for (AppItem item : list) {
            if (item.getPackageName() == null || item.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            try {
                am.killBackgroundProcesses(item.getPackageName());
                count++;
            } catch (Exception ignored) {
            }
        }
        return count;
    }

    /** Records the boost time and ends the running state. */
    public void finishBoost() {
        AppSettings.getInstance().setLastPhoneBoostTime(System.currentTimeMillis());
        boostRunning = false;
    }

    @Override
    protected void onCleared() {
        boostRunning = false;
    }
}
