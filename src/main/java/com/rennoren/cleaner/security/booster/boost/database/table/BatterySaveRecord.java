package com.rennoren.cleaner.security.booster.boost.database.table;

/**
 * A row of BATTERY_SAVE_TABLE: an app stopped by the battery saver, with the time of the boost
 * and the time until which it counts as saved (the app is left out of scans until then).
 */
public class BatterySaveRecord {

    private Long mId;
    private String mRunningAppPackage;
    private long mBoostTime;
    private long mBoostOverTime;

    public BatterySaveRecord() {
    }

    public BatterySaveRecord(Long mId, String mRunningAppPackage, long mBoostTime, long mBoostOverTime) {
        this.mId = mId;
        this.mRunningAppPackage = mRunningAppPackage;
        this.mBoostTime = mBoostTime;
        this.mBoostOverTime = mBoostOverTime;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getRunningAppPackage() {
        return mRunningAppPackage;
    }

    public void setRunningAppPackage(String runningAppPackage) {
        this.mRunningAppPackage = runningAppPackage;
    }

    /** The stopped app's package: the same column as getRunningAppPackage. */
    public String getPackageName() {
        return mRunningAppPackage;
    }

    public void setPackageName(String packageName) {
        this.mRunningAppPackage = packageName;
    }

    public long getBoostTime() {
        return mBoostTime;
    }

    public void setBoostTime(long boostTime) {
        this.mBoostTime = boostTime;
    }

    /** When the record was made, which is the boost time. */
    public void setCreatedTime(long createdTime) {
        this.mBoostTime = createdTime;
    }

    public long getBoostOverTime() {
        return mBoostOverTime;
    }

    public void setBoostOverTime(long boostOverTime) {
        this.mBoostOverTime = boostOverTime;
    }
}
