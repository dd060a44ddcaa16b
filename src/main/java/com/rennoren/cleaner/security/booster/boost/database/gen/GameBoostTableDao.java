/*
 * Persists GameBoostTable entities in GAME_BOOST_TABLE. Each row holds a unique game package name,
 * an optional game name, and two long time stamps for when the game was added and last run.
 * greenDAO's AbstractDao calls createTable once, bindValues for every insert or update, readEntity
 * for every loaded row, and updateKeyAfterInsert after an insert so the entity learns its new id.
 * Column order is shared by all of these methods: id, package, name, add time, last-run time.
 */
package com.rennoren.cleaner.security.booster.boost.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "GAME_BOOST_TABLE". */
public class GameBoostTableDao extends AbstractDao<GameBoostTable, Long> {

    public static final String TABLENAME = "GAME_BOOST_TABLE";

    /**
     * Properties of entity GameBoostTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets used by readEntity. Adding a property means
         * updating createTable, both bindValues overloads and both readEntity overloads to the
         * same position.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        public final static Property MGamePackageName = new Property(1, String.class, "mGamePackageName", false, "M_GAME_PACKAGE_NAME");
        public final static Property MGameName = new Property(2, String.class, "mGameName", false, "M_GAME_NAME");
        public final static Property MAddTimeStamp = new Property(3, long.class, "mAddTimeStamp", false, "M_ADD_TIME_STAMP");
        public final static Property MLastRunTimeStamp = new Property(4, long.class, "mLastRunTimeStamp", false, "M_LAST_RUN_TIME_STAMP");
    }


    public GameBoostTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the package name is UNIQUE, so two rows may share a game name, but inserting the
        // same package twice fails. The two time stamp columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_BOOST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_GAME_PACKAGE_NAME\" TEXT UNIQUE ," + // 1: mGamePackageName
                "\"M_GAME_NAME\" TEXT," + // 2: mGameName
                "\"M_ADD_TIME_STAMP\" INTEGER NOT NULL ," + // 3: mAddTimeStamp
                "\"M_LAST_RUN_TIME_STAMP\" INTEGER NOT NULL );"); // 4: mLastRunTimeStamp
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameBoostTable entity) {
        // Clears earlier parameters, because null strings are skipped below and would otherwise
        // keep values bound for a previous entity.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            // A null id is left unbound, so on insert SQLite picks the next AUTOINCREMENT key. A
            // set id is written as given.
            stmt.bindLong(1, mId);
        }
 
        String mGamePackageName = entity.getGamePackageName();
        if (mGamePackageName != null) {
            stmt.bindString(2, mGamePackageName);
        }
 
        // The game name is optional. If it is null, index 3 stays unbound and the column is stored
        // as NULL.
        String mGameName = entity.getGameName();
        if (mGameName != null) {
            stmt.bindString(3, mGameName);
        }
        // The time stamps are primitive longs and are always bound, at one-based indexes 4 and 5
        // for ordinals 3 and 4.
        stmt.bindLong(4, entity.getAddTimeStamp());
        stmt.bindLong(5, entity.getLastRunTimeStamp());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameBoostTable entity) {
        // Mirrors the SQLiteStatement overload above through greenDAO's DatabaseStatement
        // interface. The two overloads must stay in step.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mGamePackageName = entity.getGamePackageName();
        if (mGamePackageName != null) {
            stmt.bindString(2, mGamePackageName);
        }
 
        String mGameName = entity.getGameName();
        if (mGameName != null) {
            stmt.bindString(3, mGameName);
        }
        stmt.bindLong(4, entity.getAddTimeStamp());
        stmt.bindLong(5, entity.getLastRunTimeStamp());
    }

    @Override
    public Long getKey(GameBoostTable entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public GameBoostTable readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's five columns start anywhere in the row. For example,
        // offset 2 reads columns 2 through 6. The NOT NULL time columns skip the isNull check.
        GameBoostTable entity = new GameBoostTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mGamePackageName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mGameName
            cursor.getLong(offset + 3), // mAddTimeStamp
            cursor.getLong(offset + 4) // mLastRunTimeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GameBoostTable entity, int offset) {
        // Reuses an existing instance, setting every field from the same column positions as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGamePackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddTimeStamp(cursor.getLong(offset + 3));
        entity.setLastRunTimeStamp(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GameBoostTable entity, long rowId) {
        // For this table the rowId returned by SQLite is the _id value. Assigning it means a later
        // update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public boolean hasKey(GameBoostTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
