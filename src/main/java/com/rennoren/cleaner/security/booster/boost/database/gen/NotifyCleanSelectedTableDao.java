/*
 * Maps AppRule entities to NOTIFY_CLEAN_SELECTED_TABLE. Each row holds an id, a unique package
 * name and an app name. Every field is an object type, so any of them can be null. greenDAO's
 * AbstractDao uses createTable to build the table, bindValues to fill statements, readEntity to
 * build entities from cursor rows, and updateKeyAfterInsert to store the generated id. The
 * three-column order is shared by Properties, createTable, bindValues and readEntity.
 */
package com.rennoren.cleaner.security.booster.boost.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennoren.cleaner.security.booster.boost.database.table.AppRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "NOTIFY_CLEAN_SELECTED_TABLE". */
public class NotifyCleanSelectedTableDao extends AbstractDao<AppRule, Long> {

    public static final String TABLENAME = "NOTIFY_CLEAN_SELECTED_TABLE";

    /**
     * Properties of entity AppRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property. Ordinal 0 is both the cursor offset read by readKey and, plus one,
         * bind index 1.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        public final static Property MPackageName = new Property(1, String.class, "mPackageName", false, "M_PACKAGE_NAME");
        public final static Property MAppName = new Property(2, String.class, "mAppName", false, "M_APP_NAME");
    }


    public NotifyCleanSelectedTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // M_PACKAGE_NAME is UNIQUE: a package can be stored once, though several NULL package
        // names are still allowed. M_APP_NAME has no constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_CLEAN_SELECTED_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_PACKAGE_NAME\" TEXT UNIQUE ," + // 1: mPackageName
                "\"M_APP_NAME\" TEXT);"); // 2: mAppName
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppRule entity) {
        // Every value below is bound only when non-null. Clearing first makes each missing field
        // NULL instead of a leftover value from a reused statement.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            // Leaving the id unbound on insert lets SQLite assign the next AUTOINCREMENT key.
            stmt.bindLong(1, mId);
        }
 
        String mPackageName = entity.getPackageName();
        if (mPackageName != null) {
            stmt.bindString(2, mPackageName);
        }
 
        // A null app name leaves index 3 unbound, so the column is stored as NULL.
        String mAppName = entity.getAppName();
        if (mAppName != null) {
            stmt.bindString(3, mAppName);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppRule entity) {
        // The DatabaseStatement overload repeats the SQLiteStatement binding. Both must change
        // together if a column is added.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mPackageName = entity.getPackageName();
        if (mPackageName != null) {
            stmt.bindString(2, mPackageName);
        }
 
        String mAppName = entity.getAppName();
        if (mAppName != null) {
            stmt.bindString(3, mAppName);
        }
    }

    @Override
    public Long getKey(AppRule entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public AppRule readEntity(Cursor cursor, int offset) {
        // All three columns are nullable, so each is checked with isNull. For example, at offset 0
        // a row with a NULL app name yields an AppRule whose app name is null.
        AppRule entity = new AppRule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mPackageName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // mAppName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppRule entity, int offset) {
        // Refills an existing AppRule from the same three offsets the constructor form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppRule entity, long rowId) {
        // The rowId of an inserted row is its _id here, so the entity receives the key SQLite
        // generated.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public boolean hasKey(AppRule entity) {
        // True once the entity has an id, either from an insert or from loading.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
