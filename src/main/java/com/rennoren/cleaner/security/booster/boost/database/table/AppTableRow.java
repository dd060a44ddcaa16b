/*
 * Holds the fields of one stored notification and converts its icon between a Bitmap and a Base64
 * text column. Getters and setters pass values straight through; only the icon goes through
 * IconConverter on its way to and from the database. The full constructor sets each stored field
 * but not type, which stays at its default of 0 until setType is called.
 */
package com.rennoren.cleaner.security.booster.boost.database.table;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.ByteArrayOutputStream;

/**
 * A row of NOTIFY_CLEAN_LIST_TABLE: one intercepted notification. The icon is kept as a Bitmap
 * and stored as text through IconConverter. The type is not stored; a special type (-12138) marks
 * an entry drawn with the app's own clean icon.
 */
public class AppTableRow {

    private Long mId;
    private int mNotifyId;
    private String mNotifyTitle;
    private String mNotifyContent;
    private String mPackageName;
    private String mFormatTimeStr;
    private long mSendTime;
    private String mNotifyKey;
    private Bitmap mIcon;
    /**
     * Not a constructor parameter, so a row built from stored values has type 0; only setType
     * changes it.
     */
    private int type;

    public AppTableRow() {
    }

    public AppTableRow(Long mId, int mNotifyId, String mNotifyTitle, String mNotifyContent,
            String mPackageName, String mFormatTimeStr, long mSendTime, String mNotifyKey, Bitmap mIcon) {
        this.mId = mId;
        this.mNotifyId = mNotifyId;
        this.mNotifyTitle = mNotifyTitle;
        this.mNotifyContent = mNotifyContent;
        this.mPackageName = mPackageName;
        this.mFormatTimeStr = mFormatTimeStr;
        this.mSendTime = mSendTime;
        this.mNotifyKey = mNotifyKey;
        this.mIcon = mIcon;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public int getNotifyId() {
        return mNotifyId;
    }

    public void setNotifyId(int notifyId) {
        this.mNotifyId = notifyId;
    }

    public String getNotifyTitle() {
        return mNotifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.mNotifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return mNotifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.mNotifyContent = notifyContent;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getFormatTimeStr() {
        return mFormatTimeStr;
    }

    public void setFormatTimeStr(String formatTimeStr) {
        this.mFormatTimeStr = formatTimeStr;
    }

    public long getSendTime() {
        return mSendTime;
    }

    public void setSendTime(long sendTime) {
        this.mSendTime = sendTime;
    }

    public String getNotifyKey() {
        return mNotifyKey;
    }

    public void setNotifyKey(String notifyKey) {
        this.mNotifyKey = notifyKey;
    }

    public Bitmap getIcon() {
        return mIcon;
    }

    public void setIcon(Bitmap icon) {
        this.mIcon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Bitmap to and from the stored text: PNG bytes in Base64. */
    public static class IconConverter implements PropertyConverter<Bitmap, String> {

        /**
         * Null or empty text gives a null icon, and text that Base64 rejects with
         * IllegalArgumentException also gives null rather than failing the load. Bytes that are
         * valid Base64 but not an image make decodeByteArray return null, so each of these
         * failures ends in a null icon.
         */
        @Override
        public Bitmap convertToEntityProperty(String databaseValue) {
            if (databaseValue == null || databaseValue.isEmpty()) {
                return null;
            }
            try {
                // Base64.DEFAULT matches the flag used for encoding below, including the line
                // breaks that DEFAULT inserts into long output.
                byte[] bytes = Base64.decode(databaseValue, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /**
         * A null icon is stored as null, which convertToEntityProperty maps back to null.
         */
        @Override
        public String convertToDatabaseValue(Bitmap entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect and the icon's alpha
            // channel is kept.
            entityProperty.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        }
    }
}
