/*
 * Holds one listed file's path, whether it may be selected, its current selected flag and a title.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

public class PrivacyFileItem {

    public String title;
    public String path;
    public boolean selected;
    public boolean checkable;

    public PrivacyFileItem(String path, boolean checkable) {
        this.path = path;
        this.checkable = checkable;
    }
}
