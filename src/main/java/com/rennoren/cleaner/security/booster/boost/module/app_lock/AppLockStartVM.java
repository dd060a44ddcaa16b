/*
 * Holds the setup list for AppLockStartActivity. load queries FocusLockManager for lockable
 * packages and their labels on a TaskScheduler worker, then replaces candidates, labels and
 * selected together on the main thread and publishes. candidates fixes the row order, while labels
 * and selected are looked up per row by package name. publish rebuilds the whole AppLockItem list
 * and selectedCount after each change. The positions toggle receives index candidates, so they
 * match only the list from the latest load.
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The apps that can be locked (launchable apps in the lockable list, not locked yet), all picked
 * at first; the user unpicks some and locks the rest once a password and a security question are
 * set.
 */
public class AppLockStartVM extends AndroidViewModel {

    private final MutableLiveData<List<AppLockItem>> items = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedCount = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> candidateCount = new MutableLiveData<>(0);
    private final List<String> candidates = new ArrayList<>();
    private final Map<String, String> labels = new HashMap<>();
    /**
     * A LinkedHashSet keeps pick order, and getSelectedPackages returns a copy in that order. For
     * example, after loading A, B, C, unpicking B and picking it again, the order is A, C, B.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    public AppLockStartVM(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<AppLockItem>> getItems() {
        return items;
    }

    public LiveData<Integer> getSelectedCount() {
        return selectedCount;
    }

    public LiveData<Integer> getCandidateCount() {
        return candidateCount;
    }

    public void load() {
        TaskScheduler.getInstance().execute(() -> {
            List<String> packages = new ArrayList<>(FocusLockManager.getInstance().queryUnlockablePackages(true, true));
            Map<String, String> names = new HashMap<>();
            for (String packageName : packages) {
                names.put(packageName, PackageUtils.getAppName(packageName));
            }
            // All three collections are swapped together on the main thread, so publish never sees
            // a half-filled state.
            TaskScheduler.getInstance().runOnMain(() -> {
                candidates.clear();
                candidates.addAll(packages);
                labels.clear();
                labels.putAll(names);
                // A reload picks every candidate again, which drops earlier unpicks.
                selected.clear();
                selected.addAll(packages);
                candidateCount.setValue(packages.size());
                publish();
            });
        });
    }

    /** Picks or unpicks the app at position. */
    public void toggle(int position) {
        // An out-of-range position is ignored, for example a click that arrives after a reload
        // shrank the list.
        if (position < 0 || position >= candidates.size()) {
            return;
        }
        String packageName = candidates.get(position);
        // remove returns false when the package was not picked, so one call flips the state either
        // way.
        if (!selected.remove(packageName)) {
            selected.add(packageName);
        }
        publish();
    }

    public List<String> getSelectedPackages() {
        return new ArrayList<>(selected);
    }

    /** Locks the picked apps. */
    public void lockSelected() {
        AppLockRepository.lock(getSelectedPackages());
    }

    private void publish() {
        List<AppLockItem> list = new ArrayList<>();
        for (String packageName : candidates) {
            list.add(new AppLockItem(packageName, labels.get(packageName), 1, false, selected.contains(packageName)));
        }
        items.setValue(list);
        selectedCount.setValue(selected.size());
    }
}
