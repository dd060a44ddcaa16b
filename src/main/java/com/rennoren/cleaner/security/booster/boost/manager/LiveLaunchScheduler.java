package com.rennoren.cleaner.security.booster.boost.manager;

import android.content.Intent;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;
import com.rennoren.cleaner.security.booster.boost.tools.DeviceStateChecker;

public class LiveLaunchScheduler {
    private Runnable launchLiveActivityTask = () -> {
        if (!DeviceStateChecker.isInForeground()) {
            try {
                Intent intent = new Intent("com.rennoren.cleaner.security.booster.boost.live");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RennoRenApplication.getInstance().startActivity(intent);
            } catch (Exception e) {
            }
        }
    };

    private void launchLiveActivityRepeating() {
        TaskScheduler.getInstance().executeAtFixedRate(720000L, 720000L, this.launchLiveActivityTask);
    }

    public void scheduleInitialLaunch() {
        TaskScheduler.getInstance().executeDelayed(this::launchLiveActivityRepeating, 6000L);
    }
}
