/*
 * Builds the list of installed apps that can be added to game boost, keeps a filtered view of it
 * and applies the user's add or remove choices. loadApps runs on a TaskScheduler thread, marks
 * apps already in the table and hands the result to the main thread. filterApps and resetFilter
 * rebuild filteredApps in place from apps. toggleApp saves or removes a GameBoostTable through
 * GameBoostManager while the switch is disabled and queued in pendingButtons; a successful
 * callback re-enables a switch and posts GameBoostRefreshEvent.
 */
package com.rennoren.cleaner.security.booster.boost.module.game_boost;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.event.GameBoostRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GameBoostListVM extends AndroidViewModel {

    /**
     * Holds all loaded apps, and filteredApps holds the subset the screen shows. Both lists are
     * changed in place and reposted, not replaced.
     */
    private final MutableLiveData<List<AppItem>> apps = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<AppItem>> filteredApps = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<String> searchKeyword = new MutableLiveData<>("");
    /**
     * Switches that are disabled while a save or removal is in flight, oldest first.
     */
    private final ArrayDeque<CompoundButton> pendingButtons = new ArrayDeque<>();
    /**
     * Stays null until a load has finished; startLoading checks it.
     */
    private final MutableLiveData<Boolean> loadedLive = new MutableLiveData<>();

    public GameBoostListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Called after a successful save or removal; the event makes GameBoostAlreadyAddedActivity
     * reload its grid.
     */
    private void onToggleDone() {
        enablePendingButton();
        EventBus.getDefault().post(new GameBoostRefreshEvent());
    }

    private void enablePendingButton() {
        // poll takes the head of the queue, which is the switch queued earliest, and returns null
        // when nothing is pending.
        CompoundButton button = pendingButtons.poll();
        if (button != null)
            button.setEnabled(true);
    }

    /**
     * Runs on a TaskScheduler thread. The results are appended to apps and filteredApps on the
     * main thread, without clearing them first.
     */
    private void loadApps() {
        // Only the package names are needed here, as a lookup of the apps already added.
        final List<GameBoostTable> allSysApps = GameBoostManager.getAllOrderByAddTime();
        final Map<String, String> pkgLabelMap = new HashMap<>();
        for (GameBoostTable table :
                allSysApps) {
            pkgLabelMap.put(table.getPackageName(), table.getLabel());
        }
        List<PackageInfo> packages = PackageUtils.getInstalledPackages(true);
        PackageManager pm = getApplication().getPackageManager();
        final List<AppItem> loaded = new ArrayList<>();
        for (PackageInfo p :
                packages) {
            // only launchable, non-system apps other than this one
            if (TextUtils.isEmpty(p.packageName) || pm.getLaunchIntentForPackage(p.packageName) == null ||
                    (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || p.packageName.equals(getApplication().getPackageName()))
                continue;
            AppItem item = new AppItem();
            item.setPackageName(p.packageName);
            item.setLabel(p.applicationInfo.loadLabel(pm).toString());
            // Here the system flag means the app is already in game boost, not that it is a system
            // app; system apps were skipped above.
            item.setSystem(pkgLabelMap.containsKey(p.packageName));
            loaded.add(item);
        }
        // Added apps sort first, so [A not added, B added, C not added] becomes [B, A, C].
        // Collections.sort is stable, so order within each group follows the installed-package
        // order.
        Collections.sort(loaded, (o1, o2) -> {
            int value1 = (o1.isSystem() ? 1 : 0);
            int value2 = (o2.isSystem() ? 1 : 0);
            if (value1 != value2) {
                return value1 > value2 ? -1 : 1;
            } else
                return 0;
        });
        // Marked before the lists are filled on the main thread, so startLoading's guard holds as
        // soon as this load completes.
        loadedLive.postValue(true);
        TaskScheduler.getInstance().runOnMain(() -> {
            apps.getValue().addAll(loaded);
            filteredApps.getValue().addAll(apps.getValue());
            // Reposting the same list instance still notifies observers such as onAppsChanged.
            filteredApps.postValue(filteredApps.getValue());
        });
    }

    public void filterApps() {
        // Clearing the shared list first means filteredApps is rebuilt, not appended to.
        filteredApps.getValue().clear();
        for (AppItem app :
                apps.getValue()) {
            // Case-insensitive substring match using the default locale, e.g. keyword "mas"
            // matches the label "Chess Master".
            if (app.getLabel().toLowerCase().contains(searchKeyword.getValue().toLowerCase())) {
                filteredApps.getValue().add(app);
            }
        }
        filteredApps.postValue(filteredApps.getValue());
    }

    public MutableLiveData<List<AppItem>> getFilteredApps() {
        return filteredApps;
    }

    public MutableLiveData<Boolean> getLoadedLive() {
        return loadedLive;
    }

    public MutableLiveData<String> getSearchKeyword() {
        return searchKeyword;
    }

    public void startLoading() {
        // A recreated screen keeps the lists already loaded; loading again would add every app twice.
        if (loadedLive.getValue() != null) {
            return;
        }
        TaskScheduler.getInstance().execute(this::loadApps);
    }

    public void resetFilter() {
        // Restores every loaded app to the visible list.
        filteredApps.getValue().clear();
        filteredApps.getValue().addAll(apps.getValue());
        filteredApps.postValue(filteredApps.getValue());
    }

    public void toggleApp(CompoundButton buttonView, AppItem item) {
        // A switch that is already waiting for a result ignores further changes until
        // enablePendingButton frees it.
        if (pendingButtons.contains(buttonView))
            return;
        buttonView.setEnabled(false);
        pendingButtons.add(buttonView);
        GameBoostTable table = new GameBoostTable();
        table.setPackageName(item.getPackageName());
        table.setLabel(item.getLabel());
        table.setAddTime(System.currentTimeMillis());
        // The flag was set to the new switch state just before this call, so true means add and
        // false means remove.
        if (item.isSystem()) {
            GameBoostManager.saveTable(table, new GameBoostManager.Callback<Object>() {
                @Override
                public void onFailure() {
                    // On failure the flag and the switch go back to their previous state.
                    // setChecked comes before enablePendingButton, so if it fires the switch's
                    // listener again, toggleApp returns early on the pending check.
                    item.setSystem(!item.isSystem());
                    buttonView.setChecked(item.isSystem());
                    enablePendingButton();
                }

                @Override
                public void onSuccess(Object data) {
                    // Success re-enables the earliest queued switch and tells listeners to reload.
                    onToggleDone();
                }
            });
        } else {
            GameBoostManager.removeByPackageName(item.getPackageName(), new GameBoostManager.Callback<Object>() {
                @Override
                public void onFailure() {
                    // Same rollback as the save failure above, in the same order.
                    item.setSystem(!item.isSystem());
                    buttonView.setChecked(item.isSystem());
                    enablePendingButton();
                }

                @Override
                public void onSuccess(Object data) {
                    onToggleDone();
                }
            });
        }
    }
}
