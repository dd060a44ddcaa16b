package com.rennoren.cleaner.security.booster.boost.tools;

import android.content.pm.PackageInfo;

/**
 * The count behind the home tip about outdated software.
 */
public class ResourceCounter {
    private static final long OUTDATED_MILLIS = 180L * 24 * 60 * 60 * 1000;

    /** User-installed apps (system apps left out) not updated for 180 days. */
    public static int getCount() {
        long now = System.currentTimeMillis();
        int count = 0;
        for (PackageInfo info : PackageUtils.getInstalledPackages(false)) {
            if (now - info.lastUpdateTime > OUTDATED_MILLIS) {
                count++;
            }
        }
        return count;
    }
}
