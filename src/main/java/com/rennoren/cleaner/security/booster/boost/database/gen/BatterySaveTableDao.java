/*
 * Stores BatterySaveRecord entities in BATTERY_SAVE_TABLE, one row per running app package with
 * two long time values. The base AbstractDao calls bindValues to fill insert and update
 * statements, calls readEntity to turn cursor rows back into records, and calls
 * updateKeyAfterInsert to copy the generated row id into a newly inserted record. The Properties
 * ordinals, the CREATE TABLE column order, the one-based bind indexes and the cursor offsets all
 * describe the same four-column layout.
 */
package com.rennoren.cleaner.security.booster.boost.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.rennoren.cleaner.security.booster.boost.database.table.BatterySaveRecord;

/** DAO for table "BATTERY_SAVE_TABLE". */
public class BatterySaveTableDao extends AbstractDao<BatterySaveRecord, Long> {

    public static final String TABLENAME = "BATTERY_SAVE_TABLE";

    /**
     * Properties of entity BatterySaveRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MId is the only primary-key property (fourth argument true). It maps to SQLite's _id
         * column, while the other properties map to M_-prefixed columns.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        public final static Property MRunningAppPackage = new Property(1, String.class, "mRunningAppPackage", false, "M_RUNNING_APP_PACKAGE");
        public final static Property MBoostTime = new Property(2, long.class, "mBoostTime", false, "M_BOOST_TIME");
        public final static Property MBoostOverTime = new Property(3, long.class, "mBoostOverTime", false, "M_BOOST_OVER_TIME");
    }


    public BatterySaveTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // M_RUNNING_APP_PACKAGE is UNIQUE, so each package can appear in only one row. Both time
        // columns are NOT NULL because they come from primitive longs.
        db.execSQL("CREATE TABLE " + constraint + "\"BATTERY_SAVE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_RUNNING_APP_PACKAGE\" TEXT UNIQUE ," + // 1: mRunningAppPackage
                "\"M_BOOST_TIME\" INTEGER NOT NULL ," + // 2: mBoostTime
                "\"M_BOOST_OVER_TIME\" INTEGER NOT NULL );"); // 3: mBoostOverTime
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BatterySaveRecord entity) {
        // Only non-null fields are bound below. Clearing first makes an absent package name become
        // NULL instead of a value left over from an earlier bind.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mRunningAppPackage = entity.getRunningAppPackage();
        if (mRunningAppPackage != null) {
            stmt.bindString(2, mRunningAppPackage);
        }
        // Both times are primitives and are bound every time, at indexes 3 and 4 for ordinals 2
        // and 3.
        stmt.bindLong(3, entity.getBoostTime());
        stmt.bindLong(4, entity.getBoostOverTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BatterySaveRecord entity) {
        // Same binding as the SQLiteStatement overload, against greenDAO's statement wrapper. Any
        // column change must be made in both overloads.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mRunningAppPackage = entity.getRunningAppPackage();
        if (mRunningAppPackage != null) {
            stmt.bindString(2, mRunningAppPackage);
        }
        stmt.bindLong(3, entity.getBoostTime());
        stmt.bindLong(4, entity.getBoostOverTime());
    }

    @Override
    public Long getKey(BatterySaveRecord entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public BatterySaveRecord readEntity(Cursor cursor, int offset) {
        // The nullable columns are checked with isNull first so NULL becomes a Java null. The time
        // columns are read directly since NOT NULL keeps them filled.
        BatterySaveRecord entity = new BatterySaveRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mRunningAppPackage
            cursor.getLong(offset + 2), // mBoostTime
            cursor.getLong(offset + 3) // mBoostOverTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BatterySaveRecord entity, int offset) {
        // Refills an existing record from the same offsets the constructor form uses, e.g. offset
        // 0 reads columns 0 to 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRunningAppPackage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBoostTime(cursor.getLong(offset + 2));
        entity.setBoostOverTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BatterySaveRecord entity, long rowId) {
        // SQLite's rowId for an INTEGER PRIMARY KEY table equals _id. Storing it makes the record
        // carry its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a row with NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public boolean hasKey(BatterySaveRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
