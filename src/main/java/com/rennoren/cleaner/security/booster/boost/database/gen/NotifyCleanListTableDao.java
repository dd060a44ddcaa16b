/*
 * Keeps AppTableRow entities in NOTIFY_CLEAN_LIST_TABLE. Each row holds a unique int notification
 * id, optional title, content, package name, formatted time text and key strings, a long send
 * time, and an icon. The icon goes through an IconConverter: a Bitmap on the entity becomes a TEXT
 * column on write and is turned back into a Bitmap on read. AbstractDao calls createTable, both
 * bindValues overloads, both readEntity overloads and updateKeyAfterInsert. The nine-column order
 * must stay the same across all of them.
 */
package com.rennoren.cleaner.security.booster.boost.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;

import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "NOTIFY_CLEAN_LIST_TABLE". */
public class NotifyCleanListTableDao extends AbstractDao<AppTableRow, Long> {

    public static final String TABLENAME = "NOTIFY_CLEAN_LIST_TABLE";

    /**
     * Properties of entity AppTableRow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 match cursor offsets. Each bind index is one higher, so MIcon (ordinal
         * 8) is bound at index 9.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        /**
         * The notification id is an int property, read with getInt and written with bindLong.
         */
        public final static Property MNotifyId = new Property(1, int.class, "mNotifyId", false, "M_NOTIFY_ID");
        public final static Property MNotifyTitle = new Property(2, String.class, "mNotifyTitle", false, "M_NOTIFY_TITLE");
        public final static Property MNotifyContent = new Property(3, String.class, "mNotifyContent", false, "M_NOTIFY_CONTENT");
        public final static Property MPackageName = new Property(4, String.class, "mPackageName", false, "M_PACKAGE_NAME");
        public final static Property MFormatTimeStr = new Property(5, String.class, "mFormatTimeStr", false, "M_FORMAT_TIME_STR");
        public final static Property MSendTime = new Property(6, long.class, "mSendTime", false, "M_SEND_TIME");
        public final static Property MNotifyKey = new Property(7, String.class, "mNotifyKey", false, "M_NOTIFY_KEY");
        /**
         * Declared as String because the column stores the converted text, while the entity's
         * field is a Bitmap.
         */
        public final static Property MIcon = new Property(8, String.class, "mIcon", false, "M_ICON");
    }

    /**
     * A single converter instance per DAO, used by both bindValues overloads and both readEntity
     * overloads.
     */
    private final AppTableRow.IconConverter iconConverter = new AppTableRow.IconConverter();

    public NotifyCleanListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // M_NOTIFY_ID is NOT NULL and UNIQUE, so inserting a second row with an id already stored
        // fails with a constraint error. M_SEND_TIME is NOT NULL. The remaining text columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_CLEAN_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_NOTIFY_ID\" INTEGER NOT NULL UNIQUE ," + // 1: mNotifyId
                "\"M_NOTIFY_TITLE\" TEXT," + // 2: mNotifyTitle
                "\"M_NOTIFY_CONTENT\" TEXT," + // 3: mNotifyContent
                "\"M_PACKAGE_NAME\" TEXT," + // 4: mPackageName
                "\"M_FORMAT_TIME_STR\" TEXT," + // 5: mFormatTimeStr
                "\"M_SEND_TIME\" INTEGER NOT NULL ," + // 6: mSendTime
                "\"M_NOTIFY_KEY\" TEXT," + // 7: mNotifyKey
                "\"M_ICON\" TEXT);"); // 8: mIcon
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppTableRow entity) {
        // Clearing matters here because six of the nine values are bound only when non-null.
        // Without it a missing title or icon could keep a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            // An absent id leaves index 1 unbound, so SQLite assigns the next AUTOINCREMENT key on
            // insert.
            stmt.bindLong(1, mId);
        }
        // The notification id is a primitive and is always bound, satisfying NOT NULL. The same
        // applies to the send time at index 7.
        stmt.bindLong(2, entity.getNotifyId());
 
        String mNotifyTitle = entity.getNotifyTitle();
        if (mNotifyTitle != null) {
            stmt.bindString(3, mNotifyTitle);
        }
 
        String mNotifyContent = entity.getNotifyContent();
        if (mNotifyContent != null) {
            stmt.bindString(4, mNotifyContent);
        }
 
        String mPackageName = entity.getPackageName();
        if (mPackageName != null) {
            stmt.bindString(5, mPackageName);
        }
 
        String mFormatTimeStr = entity.getFormatTimeStr();
        if (mFormatTimeStr != null) {
            stmt.bindString(6, mFormatTimeStr);
        }
        stmt.bindLong(7, entity.getSendTime());
 
        String mNotifyKey = entity.getNotifyKey();
        if (mNotifyKey != null) {
            stmt.bindString(8, mNotifyKey);
        }
 
        // A null icon skips the converter entirely and leaves index 9 NULL. Only a non-null Bitmap
        // is converted to text.
        Bitmap mIcon = entity.getIcon();
        if (mIcon != null) {
            stmt.bindString(9, iconConverter.convertToDatabaseValue(mIcon));
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppTableRow entity) {
        // Same binding sequence as the SQLiteStatement overload, through greenDAO's
        // DatabaseStatement. A change to one overload must be copied to the other.
        stmt.clearBindings();
 
        Long mId = entity.getId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
        stmt.bindLong(2, entity.getNotifyId());
 
        String mNotifyTitle = entity.getNotifyTitle();
        if (mNotifyTitle != null) {
            stmt.bindString(3, mNotifyTitle);
        }
 
        String mNotifyContent = entity.getNotifyContent();
        if (mNotifyContent != null) {
            stmt.bindString(4, mNotifyContent);
        }
 
        String mPackageName = entity.getPackageName();
        if (mPackageName != null) {
            stmt.bindString(5, mPackageName);
        }
 
        String mFormatTimeStr = entity.getFormatTimeStr();
        if (mFormatTimeStr != null) {
            stmt.bindString(6, mFormatTimeStr);
        }
        stmt.bindLong(7, entity.getSendTime());
 
        String mNotifyKey = entity.getNotifyKey();
        if (mNotifyKey != null) {
            stmt.bindString(8, mNotifyKey);
        }
 
        Bitmap mIcon = entity.getIcon();
        if (mIcon != null) {
            stmt.bindString(9, iconConverter.convertToDatabaseValue(mIcon));
        }
    }

    @Override
    public Long getKey(AppTableRow entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public AppTableRow readEntity(Cursor cursor, int offset) {
        // Reads the nine columns from offset onward. For example, offset 4 reads the notification
        // id from column 5 and the icon text from column 12. The int id and the long send time are
        // read without isNull because their columns are NOT NULL.
        AppTableRow entity = new AppTableRow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
            cursor.getInt(offset + 1), // mNotifyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mNotifyTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mNotifyContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mPackageName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mFormatTimeStr
            cursor.getLong(offset + 6), // mSendTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mNotifyKey
            cursor.isNull(offset + 8) ? null : iconConverter.convertToEntityProperty(cursor.getString(offset + 8)) // mIcon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppTableRow entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets and NULL handling
        // as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotifyId(cursor.getInt(offset + 1));
        entity.setNotifyTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotifyContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFormatTimeStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSendTime(cursor.getLong(offset + 6));
        entity.setNotifyKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Same rule as above: the converter only sees non-null text.
        entity.setIcon(cursor.isNull(offset + 8) ? null : iconConverter.convertToEntityProperty(cursor.getString(offset + 8)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppTableRow entity, long rowId) {
        // SQLite's rowId is the _id of this table. Setting it gives a freshly inserted row its key
        // for later updates or deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset, returning null when the key is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public boolean hasKey(AppTableRow entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
