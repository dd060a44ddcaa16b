/*
 * Pairs two lists of AppItem as primary and secondary groups. The lists are stored as passed, so
 * later changes by the caller show through. The count getters treat a null list as size 0, which
 * lets getTotalCount add both counts without the caller checking for null.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import java.util.ArrayList;

public class ItemGroups {

    final ArrayList<AppItem> primary;

    public ArrayList<AppItem> getPrimary() {
        return primary;
    }

    public int getPrimaryCount() {
        if (primary == null) {
            return 0;
        } else {
            return primary.size();
        }
    }

    public ArrayList<AppItem> getSecondary() {
        return secondary;
    }

    public int getSecondaryCount() {
        if (secondary == null) {
            return 0;
        } else {
            return secondary.size();
        }
    }

    final ArrayList<AppItem> secondary;

    public ItemGroups(ArrayList<AppItem> primary, ArrayList<AppItem> secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public int getTotalCount() {
        int totalCount = 0;
        totalCount += getPrimaryCount();
        totalCount += getSecondaryCount();
        return totalCount;
    }
}
