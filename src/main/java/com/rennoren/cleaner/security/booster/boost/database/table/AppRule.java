/*
 * A plain holder of three fields, a nullable Long id, the package name and the app name, each read
 * and written directly by its getter and setter with no checks.
 */
package com.rennoren.cleaner.security.booster.boost.database.table;

/**
 * A row of NOTIFY_CLEAN_SELECTED_TABLE: an app whose notifications the notification cleaner
 * intercepts.
 */
public class AppRule {

    private Long mId;
    private String mPackageName;
    private String mAppName;

    public AppRule() {
    }

    /**
     * Fills all three fields in column order; passing a null id leaves the rule without one.
     */
    public AppRule(Long mId, String mPackageName, String mAppName) {
        this.mId = mId;
        this.mPackageName = mPackageName;
        this.mAppName = mAppName;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }
}
