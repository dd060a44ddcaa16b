package com.rennoren.cleaner.security.booster.boost.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

/**
 * Periodic work (every 20 minutes, scheduled by CleanManager.init) that refreshes CleanManager's
 * status: a new junk and app scan, after which CleanManager updates its texts and runs its
 * reminder checks. The scan is started on the main thread, where CleanManager's live data is set.
 */
public class RefreshStatusWorker extends Worker {

    public RefreshStatusWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        TaskScheduler.getInstance().runOnMain(() -> CleanManager.getInstance().start());
        return Result.success();
    }
}
