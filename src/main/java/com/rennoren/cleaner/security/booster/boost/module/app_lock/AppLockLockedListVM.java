/*
 * Builds the app lock rows on a background thread and keeps three pieces of main-thread state: the
 * ordered packages, their labels and the locked set. publish turns this state into the row list
 * and the locked count. toggle changes one lock at once through AppLockRepository and then
 * republishes, so toggle has no rows to act on until a load has finished.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.config.AppLockItem;
import com.rennoren.cleaner.security.booster.boost.manager.FocusLockManager;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The locked apps (still installed) followed by the apps that can still be locked, each with its
 * lock mark; a tap locks or unlocks the app at once.
 */
public class AppLockLockedListVM extends AndroidViewModel {

    private final MutableLiveData<List<AppLockItem>> items = new MutableLiveData<>();
    private final MutableLiveData<Integer> lockedCount = new MutableLiveData<>(0);
    /**
     * Row order: a row's adapter position indexes this list.
     */
    private final List<String> packages = new ArrayList<>();
    private final Map<String, String> labels = new HashMap<>();
    private final Set<String> locked = new HashSet<>();

    public AppLockLockedListVM(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<AppLockItem>> getItems() {
        return items;
    }

    public LiveData<Integer> getLockedCount() {
        return lockedCount;
    }

    /**
     * The lookups run off the main thread. The fields are replaced only on the main thread, where
     * toggle and publish also run.
     */
    public void load() {
        TaskScheduler.getInstance().execute(() -> {
            List<String> lockedNow = new ArrayList<>();
            // Locked packages that are no longer installed get no row, but they are not unlocked
            // here.
            for (String packageName : AppLockRepository.getLockedPackages()) {
                if (PackageUtils.isAppInstalled(getApplication(), packageName)) {
                    lockedNow.add(packageName);
                }
            }
            List<String> all = new ArrayList<>(lockedNow);
            // The query result is copied before it is iterated, and packages already listed are
            // skipped. Each package therefore gets one row, with the locked ones first.
            for (String packageName : new ArrayList<>(FocusLockManager.getInstance().queryUnlockablePackages(true, true))) {
                if (!all.contains(packageName)) {
                    all.add(packageName);
                }
            }
            Map<String, String> names = new HashMap<>();
            for (String packageName : all) {
                names.put(packageName, PackageUtils.getAppName(packageName));
            }
            TaskScheduler.getInstance().runOnMain(() -> {
                packages.clear();
                packages.addAll(all);
                labels.clear();
                labels.putAll(names);
                locked.clear();
                locked.addAll(lockedNow);
                publish();
            });
        });
    }

    /** Locks or unlocks the app at position; the rows keep their order. */
    public void toggle(int position) {
        // A position left over from before a reload may be out of range, and it is then ignored.
        if (position < 0 || position >= packages.size()) {
            return;
        }
        String packageName = packages.get(position);
        // remove returns true only when the app was locked. Example: rows [a, b] with a locked;
        // toggle(1) locks b, the rows stay [a, b] and the count becomes 2.
        if (locked.remove(packageName)) {
            AppLockRepository.unlock(packageName);
        } else {
            locked.add(packageName);
            List<String> one = new ArrayList<>();
            one.add(packageName);
            AppLockRepository.lock(one);
        }
        publish();
    }

    private void publish() {
        List<AppLockItem> list = new ArrayList<>();
        for (String packageName : packages) {
            list.add(new AppLockItem(packageName, labels.get(packageName), 2, locked.contains(packageName), false));
        }
        // setValue must run on the main thread, which is why load posts its results there.
        items.setValue(list);
        lockedCount.setValue(locked.size());
    }
}
