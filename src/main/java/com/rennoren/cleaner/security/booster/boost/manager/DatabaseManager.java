/*
 * Database access for the greenDAO tables. getHelper builds the helper once with double-checked
 * locking, and getDaoSession opens the writable or readable database through it under the same
 * class lock. The helper's onUpgrade brings older schemas forward in cumulative steps instead of
 * replacing the tables.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennoren.cleaner.security.booster.boost.database.gen.BatterySaveTableDao;
import com.rennoren.cleaner.security.booster.boost.database.gen.DaoMaster;
import com.rennoren.cleaner.security.booster.boost.database.gen.DaoSession;
import com.rennoren.cleaner.security.booster.boost.database.gen.NotifyCleanListTableDao;
import com.rennoren.cleaner.security.booster.boost.database.gen.NotifyCleanSelectedTableDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * One process-wide helper for "rennoren.db". Each getDaoSession call wraps the shared database in
 * a new DaoSession.
 */
public final class DatabaseManager {
    /**
     * The helper keeps the Context from the first call; later calls with other contexts reuse that
     * first helper.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DatabaseHelper helper;

    private static class DatabaseHelper extends DaoMaster.DevOpenHelper {
        public DatabaseHelper(Context context, String name) {
            super(context, name, null);
        }

        // 共享连接保持打开，忽略关闭
        @Override
        public synchronized void close() {
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The steps have no else, so they add up: from version 1 both blocks run, from 2 only
            // the second, from 3 or later neither. Passing true to createTable creates a table
            // only if it does not exist.
            if (oldVersion <= 1) {
                NotifyCleanListTableDao.createTable(db, true);
                NotifyCleanSelectedTableDao.createTable(db, true);
                BatterySaveTableDao.createTable(db, true);
            }

            if (oldVersion <= 2) {
                try {
                    // Adds the over-time column with default 0, then backfills every row as boost
                    // time + 600000; a row with boost time 1000 gets 601000.
                    Property property = BatterySaveTableDao.Properties.MBoostOverTime;
                    db.execSQL(
                            "ALTER TABLE BATTERY_SAVE_TABLE ADD COLUMN " + property.columnName + " INTEGER default 0");
                    db.execSQL("UPDATE BATTERY_SAVE_TABLE set " + property.columnName + " = "
                            + BatterySaveTableDao.Properties.MBoostTime.columnName + " + 600000");
                } catch (SQLiteException exception) {
                }
            }
        }
    }

    public static DaoSession getDaoSession(Context context, boolean writable) {
        // The class lock serialises database opening with helper creation in getHelper.
        synchronized (DatabaseManager.class) {
            SQLiteOpenHelper helper = getHelper(context);
            SQLiteDatabase db;
            if (writable) {
                db = helper.getWritableDatabase();
            } else {
                db = helper.getReadableDatabase();
            }
            DaoMaster master = new DaoMaster(db);
            return master.newSession();
        }
    }

    public static SQLiteOpenHelper getHelper(Context context) {
        // The volatile field lets the lock be skipped once the helper exists; the second check
        // stops two threads from both building one.
        if (helper == null) {
            synchronized (DatabaseManager.class) {
                if (helper == null) {
                    helper = new DatabaseHelper(context, "rennoren.db");
                }
            }
        }
        return helper;
    }
}
