/*
 * Holds the run screen's progress state, which outlives a recreated activity, and records a
 * finished run.
 */
package com.rennoren.cleaner.security.booster.boost.module.game_boost;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;

public class GameBoostRunVM extends ViewModel {

    /**
     * Each stage flag starts false, which starts that stage's spinner when it is first observed.
     */
    private final MutableLiveData<Boolean> stage33Done = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> stage66Done = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> stage99Done = new MutableLiveData<>(false);
    private final MutableLiveData<String> progressText = new MutableLiveData<>("0");

    public MutableLiveData<String> getProgressText() {
        return progressText;
    }

    public MutableLiveData<Boolean> getStage33Done() {
        return stage33Done;
    }

    public MutableLiveData<Boolean> getStage66Done() {
        return stage66Done;
    }

    public MutableLiveData<Boolean> getStage99Done() {
        return stage99Done;
    }

    /**
     * Stamps the run time, saves the table without waiting for a result, then launches the game's
     * package; table must not be null.
     */
    public void recordRun(GameBoostTable table) {
        table.setLastRunTime(System.currentTimeMillis());
        GameBoostManager.saveTable(table, null);
        PackageUtils.launchPackage(table.getPackageName());
    }
}
