package com.rennoren.cleaner.security.booster.boost.module.game_boost;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.util.AppIconLoader;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Backs GameBoostAlreadyAddedActivity. The same tables list instance is filled in place and handed
 * out as-is.
 */
public class GameBoostAlreadyAddedVM extends AndroidViewModel {

    private final MutableLiveData<Boolean> loadedLive = new MutableLiveData<>();
    private final List<GameBoostTable> tables = new ArrayList<>();

    public GameBoostAlreadyAddedVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs on a TaskScheduler thread and replaces the tables on the main thread, so the last load
     * to finish wins. After a load the list is never empty, because the add tile is always appended.
     */
    private void loadTables() {
        List<GameBoostTable> loaded = new ArrayList<>(GameBoostManager.getAllOrderByAddTime());
        PackageManager pm = getApplication().getPackageManager();
        for (Iterator<GameBoostTable> iterator = loaded.iterator(); iterator.hasNext();) {
            GameBoostTable table = iterator.next();
            try {
                // Only called to see whether the package still exists; flags 0 asks for no extra
                // data.
                pm.getPackageInfo(table.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // the game was uninstalled, drop it from the list and the database
                e.printStackTrace();
                iterator.remove();
                GameBoostManager.removeByPackageName(table.getPackageName(), null);
            }
        }
        // No id is set on this entry. The activity uses the id to tell the add tile apart from
        // real games.
        GameBoostTable addTable = new GameBoostTable();
        addTable.setPackageName(AppIconLoader.PLACEHOLDER_PACKAGE);
        loaded.add(addTable);
        // The shared list is only touched on the main thread, where the adapter reads it.
        TaskScheduler.getInstance().runOnMain(() -> {
            this.tables.clear();
            this.tables.addAll(loaded);
            this.loadedLive.setValue(true);
        });
    }

    public List<GameBoostTable> getTables() {
        return tables;
    }

    public MutableLiveData<Boolean> getLoadedLive() {
        return loadedLive;
    }

    public void refresh() {
        TaskScheduler.getInstance().execute(this::loadTables);
    }
}
