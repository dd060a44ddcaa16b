/*
 * Registers the five generated DAOs for schema version 3 and creates their tables. An OpenHelper
 * opens the database and, on first creation, calls createAllTables. A DaoMaster built over that
 * database registers each DAO class to fill daoConfigMap, and newSession hands that map to a
 * DaoSession that serves the DAOs.
 */
package com.rennoren.cleaner.security.booster.boost.database.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 3): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // None of the five table definitions references another table, so the creation order
        // carries no dependency.
        AppLockTableDao.createTable(db, ifNotExists);
        BatterySaveTableDao.createTable(db, ifNotExists);
        GameBoostTableDao.createTable(db, ifNotExists);
        NotifyCleanListTableDao.createTable(db, ifNotExists);
        NotifyCleanSelectedTableDao.createTable(db, ifNotExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Android's open helper compares the stored database version with SCHEMA_VERSION (3)
            // to choose between creating and upgrading.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a new, empty database, so the tables are created without IF
            // NOT EXISTS.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap. A DAO left out here would have
        // no configuration in any session.
        registerDaoClass(AppLockTableDao.class);
        registerDaoClass(BatterySaveTableDao.class);
        registerDaoClass(GameBoostTableDao.class);
        registerDaoClass(NotifyCleanListTableDao.class);
        registerDaoClass(NotifyCleanSelectedTableDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same row twice in one
        // session returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
