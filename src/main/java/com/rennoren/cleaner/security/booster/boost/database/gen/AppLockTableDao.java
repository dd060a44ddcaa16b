/*
 * Maps AppLockTable entities to rows of the APP_LOCK_TABLE SQLite table through greenDAO. Each row
 * holds an id, a unique package name and an insert time. AbstractDao drives the class: createTable
 * builds the table, the bindValues overloads copy fields into a prepared statement, the readEntity
 * overloads rebuild entities from a cursor, and updateKeyAfterInsert writes the new row id back.
 * Column positions must agree across Properties, createTable, bindValues and readEntity.
 */
package com.rennoren.cleaner.security.booster.boost.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.rennoren.cleaner.security.booster.boost.database.table.AppLockTable;

/** DAO for table "APP_LOCK_TABLE". */
public class AppLockTableDao extends AbstractDao<AppLockTable, Long> {

    public static final String TABLENAME = "APP_LOCK_TABLE";

    /**
     * Properties of entity AppLockTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are zero-based cursor offsets, while statement bind indexes are one-based. So
         * ordinal 1, the package name, is bound at index 2.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        public final static Property MAppPackageName = new Property(1, String.class, "mAppPackageName", false, "M_APP_PACKAGE_NAME");
        public final static Property MInsertTime = new Property(2, long.class, "mInsertTime", false, "M_INSERT_TIME");
    }


    public AppLockTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // M_APP_PACKAGE_NAME is UNIQUE, so inserting the same package twice fails with a
        // constraint error. SQLite still lets several NULL package names coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_LOCK_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_APP_PACKAGE_NAME\" TEXT UNIQUE ," + // 1: mAppPackageName
                "\"M_INSERT_TIME\" INTEGER NOT NULL );"); // 2: mInsertTime
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppLockTable entity) {
        // The statement may be reused. Clearing first makes a skipped null field go in as NULL
        // rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        // When the id is null, parameter 1 stays unbound and SQLite assigns the next AUTOINCREMENT
        // value.
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mAppPackageName = entity.getPackageName();
        if (mAppPackageName != null) {
            stmt.bindString(2, mAppPackageName);
        }
        // The insert time is a primitive long, so it is always bound, which matches the NOT NULL
        // column.
        stmt.bindLong(3, entity.getInsertTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppLockTable entity) {
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mAppPackageName = entity.getPackageName();
        if (mAppPackageName != null) {
            stmt.bindString(2, mAppPackageName);
        }
        stmt.bindLong(3, entity.getInsertTime());
    }

    @Override
    public Long getKey(AppLockTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public AppLockTable readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row. For example, offset 3 reads the
        // id, package and time from columns 3, 4 and 5.
        AppLockTable entity = new AppLockTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mAppPackageName
            cursor.getLong(offset + 2) // mInsertTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppLockTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInsertTime(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppLockTable entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it is the rowid. An entity inserted with a null id
        // that lands in row 7 therefore ends up with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public boolean hasKey(AppLockTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
