/*
 * Runs a boost inside the page by laying a BoostAssisCoverView over the activity's cover container
 * and stepping through the apps it lists. startBoost attaches the cover, and 500 ms after its
 * animation starts beginScan hands the first top stoppable app to scanApp. Each time the view
 * invokes its callback, onCoverShown takes the next app, until none is left and the listener gets
 * code 1. After a cancel, the next step ends with code -2. Package names enter killedApps one at a
 * time, and the activity reads that same list.
 */
package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.manager.ActivityPromptScheduler;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;
import com.rennoren.cleaner.security.booster.boost.views.BoostAssisCoverView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

class CoverBoostController implements BoostController {
    private BoostAssisCoverView coverView;
    private final List<String> killedApps = new ArrayList<>();
    private ViewGroup container;
    /**
     * Size of the list passed to the last startBoost, reported to the listener as the scan size.
     */
    private int killCount;
    private Activity activity;
    private BoostListener listener;
    /**
     * What isRunning reports. The first scanApp sets it, so it stays false during the 500 ms
     * before beginScan, and only resume clears it.
     */
    private boolean scanning = false;
    /**
     * Blocks a second startBoost until finishWithCode runs.
     */
    private boolean busy = false;
    /**
     * Once cancel sets it, nothing in this class clears it, so every later step ends with code -2.
     */
    private AtomicBoolean cancelled = new AtomicBoolean();
    private boolean coverAdded = false;

    public CoverBoostController(Activity activity, BoostListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.container = activity.findViewById(R.id.cl_cover_container);
    }

    /**
     * Creates the cover view only once per controller; later boosts reuse it.
     */
    private void showCover(Context context) {
        if (coverAdded) {
            return;
        }
        coverAdded = true;
        coverView = new BoostAssisCoverView(context.getApplicationContext());
        coverView.setOnBackClickListener(this::onCoverBackClick);
        coverView.setCallback(() -> onCoverShown());
    }

    private void scanApp(AppItem app) {
        if (cancelled.get()) {
            finishWithCode(-2);
            return;
        }
        scanning = true;
        if (app == null) {
            finishWithCode(-1);
        } else {
            coverView.setScanningApp(app.getPackageName());
            Random rand = new Random();
            // nextInt(8) + 7 gives 7 to 14, so each app waits 700 to 1400 ms before its animation
            // starts and its package is recorded.
            int delay = rand.nextInt(8) + 7;
            long boostDelay = delay * 100;
            TaskScheduler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    coverView.startScanAnimation();
                    // Added when the delayed task runs, so a cancel after scanApp still lets this
                    // package be added.
                    killedApps.add(app.getPackageName());
                }
            }, boostDelay);
        }
    }

    private void onCoverBackClick(View view) {
        BoostListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onBackRequested();
        }
    }

    private void onCoverShown() {
        AppItem app = coverView.getTopStoppableApp();
        // With no app left, code 1 is reported after 500 ms and the done state is shown.
        if (app == null) {
            TaskScheduler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithCode(1);
                    coverView.showDone();
                }
            }, 500L);
        } else {
            scanApp(app);
        }
    }

    private void hideCoverLater() {
        hideCover();
    }

    private void beginScan() {
        busy = true;
        if (listener != null) {
            listener.onScanStarted(killCount);
        }
        scanApp(coverView.getTopStoppableApp());
    }

    private void finishWithCode(int result) {
        busy = false;
        if (listener != null) {
            listener.onBoostFinished(result);
        }
    }

    private void attachCover() {
        try {
            // Removes a copy left from an earlier boost, so that addView is not given a view that
            // already has a parent; errors here are ignored.
            container.removeView(coverView);
        } catch (Exception ignored) {
        }
        try {
            container.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            coverView.startAnimation();
            TaskScheduler.getInstance().postDelayed(this::beginScan, 500);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean startBoost(List<AppItem> apps, ActivityPromptScheduler boostAssistant) {
        if (busy) {
            return false;
        }
        ArrayList<String> packages = new ArrayList<>();
        if (apps != null) {
            for (AppItem item : apps) {
                packages.add(item.getPackageName());
            }
        }
        int count = apps != null ? apps.size() : 0;
        this.killCount = count;
        // An empty or null list finishes at once with code 0 and still counts as started.
        if (count < 1) {
            finishWithCode(0);
            return true;
        }
        showCover(activity);
        coverView.setKillApp(apps);
        // Cleared before attaching, so the list only holds packages from this boost.
        killedApps.clear();
        attachCover();
        return true;
    }

    @Override
    public void hideCover() {
        try {
            // Only removes the cover while it is attached.
            if (coverView.getParent() != null) {
                container.removeView(coverView);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isRunning() {
        return scanning;
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }

    @Override
    public void resume() {
        // Clears the running state at once; the cover is taken off 600 ms later if it is still
        // attached.
        scanning = false;
        if (coverView != null && coverView.getParent() != null) {
            TaskScheduler.getInstance().postDelayed(() -> hideCoverLater(), 600L);
        }
    }

    @Override
    public void release() {
        // Drops the references, so later finishes and back clicks reach no listener; tasks already
        // posted still run.
        activity = null;
        listener = null;
    }

    @Override
    public List<String> getKilledApps() {
        // Returns the live list, not a copy, so it keeps growing while delayed tasks run.
        return killedApps;
    }
}
