/*
 * A plain data holder whose getters and setters read and write the three fields directly, with no
 * checks; the id is a boxed Long, so it can be null.
 */
package com.rennoren.cleaner.security.booster.boost.database.table;

/**
 * A row of APP_LOCK_TABLE: one locked app, with the time it was locked.
 */
public class AppLockTable {

    private Long mId;
    private String mAppPackageName;
    private long mInsertTime;

    public AppLockTable() {
    }

    /**
     * Takes its values in field order: id, package name, then lock time.
     */
    public AppLockTable(Long mId, String mAppPackageName, long mInsertTime) {
        this.mId = mId;
        this.mAppPackageName = mAppPackageName;
        this.mInsertTime = mInsertTime;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getPackageName() {
        return mAppPackageName;
    }

    public void setPackageName(String packageName) {
        this.mAppPackageName = packageName;
    }

    public long getInsertTime() {
        return mInsertTime;
    }

    public void setInsertTime(long insertTime) {
        this.mInsertTime = insertTime;
    }
}
