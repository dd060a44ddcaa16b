package com.rennoren.cleaner.security.booster.boost.tools;

import android.os.Environment;
import android.os.StatFs;

/**
 * Size of the internal storage (the data partition, which also holds the emulated shared
 * storage). Every method returns 0 when the partition cannot be read.
 */
public class StorageUtil {

    private static StatFs statData() {
        try {
            return new StatFs(Environment.getDataDirectory().getPath());
        } catch (Exception e) {
            return null;
        }
    }

    /** Total bytes of the partition. */
    public static long getTotalBytes() {
        StatFs stat = statData();
        return stat == null ? 0 : stat.getTotalBytes();
    }

    /** Free bytes, including blocks reserved for the system. */
    public static long getFreeBytes() {
        StatFs stat = statData();
        return stat == null ? 0 : stat.getFreeBytes();
    }

    /** Same as {@link #getTotalBytes}. */
    public static long getTotalSize() {
        return getTotalBytes();
    }

    /** Bytes an app can still write. */
    public static long getAvailableSize() {
        StatFs stat = statData();
        return stat == null ? 0 : stat.getAvailableBytes();
    }
}
