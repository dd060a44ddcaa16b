package com.rennoren.cleaner.security.booster.boost.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

/**
 * Counts the app's launches and remembers the first one, the previous one and the install
 * referrer; as activity callbacks it also knows whether an activity of the app is started.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;
    private static volatile ActivityLifecycleTracker instance;
    private boolean firstLaunch;
    private long lastActiveTime;
    private int startedCount;

    private ActivityLifecycleTracker() {
        lastActiveTime = prefs().getLong("last_launch_time", 0L);
    }

    private static SharedPreferences prefs() {
        return RennoRenApplication.getInstance().getSharedPreferences("lifecycle_tracker", Context.MODE_PRIVATE);
    }

    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Records one launch: the first ever also stores the first launch time. The time of the
     * launch before this one stays readable through getLastActiveTime.
     */
    public void init() {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = prefs();
        firstLaunch = !prefs.contains("first_launch_time");
        lastActiveTime = prefs.getLong("last_launch_time", now);
        SharedPreferences.Editor editor = prefs.edit()
                .putInt("launch_count", getCount() + 1)
                .putLong("last_launch_time", now);
        if (firstLaunch) {
            editor.putLong("first_launch_time", now);
        }
        editor.apply();
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public int getCount() {
        return prefs().getInt("launch_count", 0);
    }

    /** The launch count as the launch analytics report it. */
    public int getDelayCount() {
        return getCount();
    }

    public long getFirstLaunchTime() {
        return prefs().getLong("first_launch_time", System.currentTimeMillis());
    }

    /** Reminders count their delay hours from the first launch. */
    public long getLaunchTime() {
        return getFirstLaunchTime();
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    /** A user stays new during the first day after the first launch. */
    public boolean isNewUser() {
        return System.currentTimeMillis() - getFirstLaunchTime() < DAY_MILLIS;
    }

    /** 1 while an activity of the app is started (foreground), else 0. */
    public int getCurrentState() {
        return startedCount > 0 ? 1 : 0;
    }

    public void recordReferrer(String referrer) {
        prefs().edit().putString("referrer", referrer).apply();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
