/*
 * Drives a boost that runs outside the page through broadcasts sent by ActionGuard. The
 * constructor registers six receivers that keep this object in step with the other side: the
 * running state, the latest stopped-package list, the start and finish of a boost (with
 * FocusLockManager suspended in between), a cancel request routed to onBackRequested, and a
 * request to open an app's details page. Each outgoing call sends one broadcast. release also
 * unregisters every receiver and leaves activity and listener null.
 */
package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.constants.BroadcastActions;
import com.rennoren.cleaner.security.booster.boost.manager.ActivityPromptScheduler;
import com.rennoren.cleaner.security.booster.boost.manager.FocusLockManager;
import com.rennoren.cleaner.security.booster.boost.tools.ActionGuard;
import com.rennoren.cleaner.security.booster.boost.tools.BoostUtils;

import java.util.ArrayList;
import java.util.List;

class ServiceBoostController implements BoostController {

    /**
     * Null until the first update broadcast arrives, and each update replaces the whole list.
     */
    private List<String> killedApps = null;
    private BoostListener listener;
    /**
     * running mirrors the running broadcast and is what isRunning returns; busy is set by the
     * start broadcast and cleared by the finish broadcast.
     */
    private boolean running = false, busy = false;

    private BroadcastReceiver runningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // False when the extra is missing.
            running = intent.getBooleanExtra(BroadcastActions.EXTRA_VALUE, false);
        }
    };

    private BroadcastReceiver killedAppsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            killedApps = intent.getStringArrayListExtra(BroadcastActions.EXTRA_VALUE);
        }
    };

    private BroadcastReceiver finishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            busy = false;
            FocusLockManager.getInstance().setSuspended(false);
            if (listener != null) {
                // The result is -1 when the finish broadcast carries no value.
                listener.onBoostFinished(intent.getIntExtra(BroadcastActions.EXTRA_VALUE, -1));
            }
        }
    };

    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onBackRequested();
            }
        }
    };

    private BroadcastReceiver openAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra(BroadcastActions.EXTRA_VALUE);
            // An empty or missing package name is ignored.
            if (!TextUtils.isEmpty(value)) {
                BoostUtils.openAppDetails(activity, value);
            }
        }
    };

    private BroadcastReceiver startReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            busy = true;
            FocusLockManager.getInstance().setSuspended(true);
            if (listener != null) {
                // The extra gives the number of apps, or 0 if it is absent.
                listener.onScanStarted(intent.getIntExtra(BroadcastActions.EXTRA_VALUE, 0));
            }
        }
    };

    private Activity activity;

    public ServiceBoostController(Activity activity, BoostListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Registered with the activity as context; release must unregister these same objects.
        ActionGuard.registerCancelReceiver(activity, runningReceiver);
        ActionGuard.registerUpdateReceiver(activity, killedAppsReceiver);
        ActionGuard.registerStopReceiver(activity, finishedReceiver);
        ActionGuard.registerResumeReceiver(activity, cancelReceiver);
        ActionGuard.registerPauseReceiver(activity, openAppReceiver);
        ActionGuard.registerStatusReceiver(activity, startReceiver);
    }

    @Override
    public boolean startBoost(List<AppItem> apps, ActivityPromptScheduler boostAssist) {
        // Refuses while the scheduler still needs a permission or a boost is in progress. busy is
        // only set once the start broadcast arrives, so two calls made before that both send the
        // list.
        if (boostAssist.needsPermission()) {
            return false;
        }
        if (busy) {
            return false;
        }
        ArrayList<String> packages = new ArrayList<>();
        if (apps != null) {
            for (AppItem item : apps) {
                packages.add(item.getPackageName());
            }
        }
        // Sent with the application context. The result is true even for an empty list, and the
        // outcome comes back later through the receivers.
        ActionGuard.sendAppListBroadcast(RennoRenApplication.getInstance(), packages);
        return true;
    }

    @Override
    public void hideCover() {
        ActionGuard.sendDoneBroadcast(activity);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void cancel() {
        // Only sends a broadcast; running changes only when the running broadcast comes back.
        ActionGuard.sendCompleteBroadcast(activity);
    }

    @Override
    public void resume() {
        ActionGuard.sendAlertBroadcast(activity);
    }

    @Override
    public void release() {
        // The cancel broadcast goes out before the receivers are removed.
        ActionGuard.sendCancelBroadcast(activity);
        ActionGuard.unregisterReceiver(activity, runningReceiver);
        ActionGuard.unregisterReceiver(activity, killedAppsReceiver);
        ActionGuard.unregisterReceiver(activity, finishedReceiver);
        ActionGuard.unregisterReceiver(activity, cancelReceiver);
        ActionGuard.unregisterReceiver(activity, openAppReceiver);
        ActionGuard.unregisterReceiver(activity, startReceiver);
        activity = null;
        listener = null;
    }

    @Override
    public List<String> getKilledApps() {
        // An empty new list, never null, when no update has arrived.
        return killedApps == null ? new ArrayList<>() : killedApps;
    }
}
