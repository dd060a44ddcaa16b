package com.rennoren.cleaner.security.booster.boost.tools;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One place for threads: background work runs on a pool, delayed and repeating background work
 * on a scheduler, and UI work is posted to the main looper. cancel(Runnable) stops a task in all
 * of these, as long as it has not started yet (a repeating task stops repeating).
 */
public class TaskScheduler {
    private static volatile TaskScheduler instance;

    private final ExecutorService executor = Executors.newCachedThreadPool(TaskScheduler::newThread);
    private final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(2, TaskScheduler::newThread);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The last scheduled future per task, so cancel(Runnable) can find it.
    private final Map<Runnable, ScheduledFuture<?>> scheduled = new ConcurrentHashMap<>();

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    /** Runs the task on a background thread. */
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Same as {@link #execute}. */
    public void runAsync(Runnable task) {
        execute(task);
    }

    /** Same as {@link #execute}. */
    public void runInBackground(Runnable task) {
        execute(task);
    }

    /** Runs the task on a background thread after the delay. */
    public void executeDelayed(Runnable task, long delayMillis) {
        schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Runs the task once on a background thread after the delay. */
    public void schedule(Runnable task, long delay, TimeUnit unit) {
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        ScheduledFuture<?> future = scheduler.schedule(() -> {
            scheduled.remove(task, self[0]);
            guard(task).run();
        }, delay, unit);
        self[0] = future;
        ScheduledFuture<?> old = scheduled.put(task, future);
        if (old != null) {
            old.cancel(false);
        }
        if (future.isDone()) {
            scheduled.remove(task, future);
        }
    }

    /** Repeats the task on a background thread until {@link #cancel} is called with it. */
    public void executeAtFixedRate(long initialDelayMillis, long periodMillis, Runnable task) {
        ScheduledFuture<?> old = scheduled.put(task, scheduler.scheduleAtFixedRate(guard(task),
                initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS));
        if (old != null) {
            old.cancel(false);
        }
    }

    /** Same as {@link #executeAtFixedRate}. */
    public void scheduleAtFixedRate(long initialDelayMillis, long periodMillis, Runnable task) {
        executeAtFixedRate(initialDelayMillis, periodMillis, task);
    }

    /** Same as {@link #executeAtFixedRate}. */
    public void schedulePeriodic(long initialDelayMillis, long periodMillis, Runnable task) {
        executeAtFixedRate(initialDelayMillis, periodMillis, task);
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Posts the task to the main thread. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Same as {@link #post}. */
    public void postToMain(Runnable task) {
        post(task);
    }

    /** Posts the task to the main thread after the delay. */
    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /** Same as {@link #postDelayed}. */
    public void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** Removes the task from the main queue and stops its scheduled runs. */
    public void cancel(Runnable task) {
        if (task == null) {
            return;
        }
        mainHandler.removeCallbacks(task);
        ScheduledFuture<?> future = scheduled.remove(task);
        if (future != null) {
            future.cancel(false);
        }
    }

    // Daemon threads, so pending work never keeps the process alive.
    private static Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "TaskScheduler");
        thread.setDaemon(true);
        return thread;
    }

    // An exception would silently end a repeating task, so it is caught and printed instead.
    private static Runnable guard(Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        };
    }
}
