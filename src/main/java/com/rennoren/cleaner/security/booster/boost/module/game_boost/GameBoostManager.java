package com.rennoren.cleaner.security.booster.boost.module.game_boost;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.database.gen.GameBoostTableDao;
import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.manager.DatabaseManager;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.List;

/**
 * The games of the game booster, in GAME_BOOST_TABLE. Reads run on the calling thread; saves and
 * removals run in the background and report to their callback on the main thread.
 */
public class GameBoostManager {

    /** Result of a background save or removal, delivered on the main thread. */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure();
    }

    private static GameBoostTableDao getDao(boolean writable) {
        return DatabaseManager.getDaoSession(RennoRenApplication.getInstance(), writable).getGameBoostTableDao();
    }

    /** Every added game. */
    public static List<GameBoostTable> getGameList() {
        return getDao(false).loadAll();
    }

    /** Every added game, the earliest added first. */
    public static List<GameBoostTable> getAllOrderByAddTime() {
        return getDao(false).queryBuilder().orderAsc(GameBoostTableDao.Properties.MAddTimeStamp).list();
    }

    /**
     * Inserts the game, or replaces the row of the same id or package name (the package name is
     * unique). onSuccess gets the saved table, with its id set.
     */
    public static void saveTable(final GameBoostTable table, final Callback<Object> callback) {
        TaskScheduler.getInstance().execute(() -> {
            try {
                getDao(true).insertOrReplace(table);
            } catch (RuntimeException e) {
                e.printStackTrace();
                report(callback, false, null);
                return;
            }
            report(callback, true, table);
        });
    }

    /** Deletes the game's row, if any. onSuccess gets the package name. */
    public static void removeByPackageName(final String packageName, final Callback<Object> callback) {
        TaskScheduler.getInstance().execute(() -> {
            try {
                getDao(true).queryBuilder()
                        .where(GameBoostTableDao.Properties.MGamePackageName.eq(packageName))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            } catch (RuntimeException e) {
                e.printStackTrace();
                report(callback, false, null);
                return;
            }
            report(callback, true, packageName);
        });
    }

    private static void report(Callback<Object> callback, boolean success, Object data) {
        if (callback == null) {
            return;
        }
        TaskScheduler.getInstance().post(() -> {
            if (success) {
                callback.onSuccess(data);
            } else {
                callback.onFailure();
            }
        });
    }
}
