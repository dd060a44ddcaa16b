package com.rennoren.cleaner.security.booster.boost.tools;

import android.app.ActivityManager;
import android.content.Context;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

/**
 * RAM figures from ActivityManager.MemoryInfo.
 */
public class MemoryInfoUtils {

    private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    /** Used RAM in percent of the total, 0 to 100; 0 when the total is unknown. */
    public static int getUsedPercent() {
        ActivityManager.MemoryInfo info = readMemoryInfo(RennoRenApplication.getInstance());
        if (info.totalMem <= 0) {
            return 0;
        }
        long used = info.totalMem - info.availMem;
        return (int) Math.max(0, Math.min(100, used * 100 / info.totalMem));
    }

    /** Same as {@link #getUsedPercent}. */
    public static int getUsedMemoryPercent() {
        return getUsedPercent();
    }

    /** Same as {@link #getUsedPercent}. */
    public static int getMemoryPercent() {
        return getUsedPercent();
    }

    /** Total RAM in MiB. */
    public static int getTotalMemory(Context context) {
        return (int) (readMemoryInfo(context).totalMem / (1024 * 1024));
    }
}
