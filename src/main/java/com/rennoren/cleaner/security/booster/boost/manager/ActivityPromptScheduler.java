/*
 * Drives a permission prompt for a host activity. grantAndStart opens the usage-access settings
 * screen through BoostUtils, notifies the listener, logs the offer and, 500 ms later, floats a
 * BoostOverlayView guide. While the user is away, a 500 ms repeating check starts the host
 * activity class again once the accessibility service is enabled and the process check passes. An
 * optional 1 s repeating task does the same only while the screen is off. Each repeating task
 * cancels itself after its launch, or both are cancelled by cancelTasks or detach; scheduleClear
 * is a separate three-second flag read through isScheduled.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.app.Activity;
import android.content.Intent;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.BoostUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityPromptScheduler {
    /**
     * True from a scheduleClear call until the clearScheduled it posted runs three seconds later.
     */
    private final AtomicBoolean scheduled = new AtomicBoolean(false);
    private Activity activity;
    /**
     * Holds the exact runnable handed to TaskScheduler so cancelCheck can cancel that same
     * instance; non-null means the 500 ms check is scheduled.
     */
    private Runnable checkTask;
    private CompletionListener listener;
    private BoostOverlayView overlay;
    /**
     * Same role as checkTask for the 1 s screen-off relaunch task.
     */
    private Runnable relaunchTask;

    public ActivityPromptScheduler(Activity activity) {
        this.activity = activity;
    }

    private void showOverlay() {
        if (overlay == null) {
            overlay = new BoostOverlayView();
            // Value 2037 selects the BoostOverlayView.updateForMode branch with a title and
            // message; the text is set once, when the overlay is first built.
            overlay.updateForMode(2037);
        }
        overlay.show();
    }

    private void launchLockActivity() {
        // Runs on every 500 ms tick and does nothing until both checks pass, so the poll keeps
        // going while the user is still in settings.
        if (BoostUtils.isAccessibilityServiceEnabled() && BoostUtils.isAppProcessRunning(false)) {
            Intent intent = BoostUtils.newClearTaskIntent(RennoRenApplication.getInstance(),
                activity.getClass());
            activity.startActivity(intent);
            // Stops the poll after the first launch, so the activity is not started again on every
            // tick.
            cancelCheck();
        }
    }

    private void clearScheduled() {
        scheduled.set(false);
    }

    private void relaunchIfNeeded() {

            // Acts only while the screen is off; it starts the same activity class with
            // FLAG_ACTIVITY_NEW_TASK and then cancels itself, so it fires at most once per
            // schedule.
            if (RennoRenApplication.getInstance().isScreenOff()
                && BoostUtils.isAccessibilityServiceEnabled()
                && BoostUtils.isAppProcessRunning(false)) {
                Intent intent = new Intent(activity, activity.getClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                cancelRelaunch();
        }
    }

    private void grantAndStart(boolean launchImmediately) {
        // Everything below runs only when openUsageAccessSettings returns true, so a failed launch
        // schedules no polling and shows no overlay.
        if (BoostUtils.openUsageAccessSettings(activity, 5002)) {
            if (listener != null) {
                listener.onComplete();
            }
            AnalyticsTracker.logOfferShown();
            // requestPermission passes true and needsPermission passes false, so only
            // requestPermission adds the screen-off relaunch task.
            if (launchImmediately) {
                scheduleRelaunch();
            }
            scheduleCheck();
            TaskScheduler.getInstance().postDelayed(this::showOverlay, 500L);
        }
    }

    private void scheduleCheck() {
        // The null guard keeps repeated grantAndStart calls from stacking a second 500 ms poll.
        if (checkTask == null) {
            checkTask = this::launchLockActivity;
            TaskScheduler.getInstance().scheduleAtFixedRate(500L, 500L, checkTask);
        }
    }

    private void scheduleRelaunch() {
        if (relaunchTask == null) {
            // The runnable is created at most once under a lock on the activity's Class object;
            // the schedule call after the block runs whether or not it already existed.
            synchronized (activity.getClass()) {
                if (relaunchTask == null) {
                    relaunchTask = this::relaunchIfNeeded;
                }
            }
        }
        TaskScheduler.getInstance().scheduleAtFixedRate(1000L, 1000L, relaunchTask);
    }

    private void cancelCheck() {
        if (checkTask != null) {
            TaskScheduler.getInstance().cancel(checkTask);
            checkTask = null;
        }
    }

    private void cancelRelaunch() {
        if (relaunchTask != null) {
            TaskScheduler.getInstance().cancel(relaunchTask);
            relaunchTask = null;
        }
    }

    public void cancelTasks() {
        cancelCheck();
        cancelRelaunch();
    }

    /**
     * Returns false and starts the full prompt, including the screen-off relaunch, when the
     * accessibility service is off; true means nothing was started.
     */
    public boolean ensurePermission() {
        if (!BoostUtils.isAccessibilityServiceEnabled()) {
            requestPermission();
            return false;
        }
        return true;
    }

    /**
     * Clears the activity reference and cancels both repeating tasks.
     */
    public void detach() {
        this.activity = null;
        cancelTasks();
    }

    public void hideOverlay() {
        if (overlay != null) {
            overlay.hide(false);
        }
    }

    public boolean isScheduled() {
        return scheduled.get();
    }

    /**
     * Opposite return sense to ensurePermission: true means the prompt was started, without the
     * screen-off relaunch task.
     */
    public boolean needsPermission() {
        if (!BoostUtils.isAccessibilityServiceEnabled()) {
            grantAndStart(false);
            return true;
        }
        return false;
    }

    public void requestPermission() {
        grantAndStart(true);
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void scheduleClear() {
        // While a clear is already pending, returns without posting another, so at most one reset
        // is queued.
        if (scheduled.get()) {
            return;
        }
        scheduled.set(true);
        TaskScheduler.getInstance()
                .schedule(this::clearScheduled, 3, TimeUnit.SECONDS);
    }

    public interface CompletionListener {
        void onComplete();
    }
}
