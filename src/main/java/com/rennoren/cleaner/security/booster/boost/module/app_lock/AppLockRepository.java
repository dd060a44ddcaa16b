package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.database.gen.AppLockTableDao;
import com.rennoren.cleaner.security.booster.boost.database.table.AppLockTable;
import com.rennoren.cleaner.security.booster.boost.event.AppListChangedEvent;
import com.rennoren.cleaner.security.booster.boost.manager.DatabaseManager;
import com.rennoren.cleaner.security.booster.boost.manager.FocusLockManager;
import com.rennoren.cleaner.security.booster.boost.manager.ForegroundAppDetector;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The locked apps, kept in APP_LOCK_TABLE (one row per package, with the time it was locked).
 * Every change starts the lock enforcement (FocusLockManager, ForegroundAppDetector) and posts an
 * AppListChangedEvent, so the cached lists and the foreground polling follow.
 */
public final class AppLockRepository {

    private AppLockRepository() {
    }

    private static AppLockTableDao dao(boolean writable) {
        return DatabaseManager.getDaoSession(RennoRenApplication.getInstance(), writable).getAppLockTableDao();
    }

    /** The locked package names, oldest lock first; empty (never null) on a database error. */
    public static List<String> getLockedPackages() {
        List<String> packages = new ArrayList<>();
        try {
            for (AppLockTable row : dao(false).queryBuilder()
                    .orderAsc(AppLockTableDao.Properties.MInsertTime).list()) {
                if (row.getPackageName() != null && !packages.contains(row.getPackageName())) {
                    packages.add(row.getPackageName());
                }
            }
        } catch (Exception ignored) {
        }
        return packages;
    }

    public static boolean isLocked(String packageName) {
        return getLockedPackages().contains(packageName);
    }

    /** Adds a row for each package not locked yet. */
    public static void lock(Collection<String> packageNames) {
        try {
            AppLockTableDao dao = dao(true);
            long now = System.currentTimeMillis();
            for (String packageName : packageNames) {
                if (dao.queryBuilder().where(AppLockTableDao.Properties.MAppPackageName.eq(packageName)).count() == 0) {
                    dao.insert(new AppLockTable(null, packageName, now));
                }
            }
        } catch (Exception ignored) {
        }
        notifyChanged();
    }

    public static void unlock(String packageName) {
        try {
            dao(true).queryBuilder().where(AppLockTableDao.Properties.MAppPackageName.eq(packageName))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception ignored) {
        }
        notifyChanged();
    }

    private static void notifyChanged() {
        // the detector's refresh reads this list as the event arrives, before the async reload
        FocusLockManager.getInstance().loadLockedPackages(true);
        ForegroundAppDetector.getInstance();
        EventBus.getDefault().post(new AppListChangedEvent());
    }
}
