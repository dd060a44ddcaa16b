package com.rennoren.cleaner.security.booster.boost.tools;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

/**
 * Checks of the special permissions the features need, all against the application context.
 */
public class PermissionUtils {

    /** Drawing over other apps (the unlock overlay, the boost guide). */
    public static boolean hasOverlayPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(RennoRenApplication.getInstance());
    }

    /** Usage access, which the foreground-app check and the app scan read. */
    public static boolean hasUsageStatsPermission() {
        Context context = RennoRenApplication.getInstance();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Same as {@link #hasUsageStatsPermission}. */
    public static boolean hasUsagePermission() {
        return hasUsageStatsPermission();
    }

    /** The phone boost needs usage access to see which apps run. */
    public static boolean hasPermission() {
        return hasUsageStatsPermission();
    }

    /**
     * Read and write of shared storage; from Android 11 on, all-files access counts as well.
     */
    public static boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        Context context = RennoRenApplication.getInstance();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions the first clean after onboarding needs: storage. */
    public static boolean hasRequiredPermissions() {
        return hasStoragePermission();
    }

    /** Notification access, which the notification cleaner's listener service needs. */
    public static boolean isGranted() {
        Context context = RennoRenApplication.getInstance();
        return NotificationManagerCompat.getEnabledListenerPackages(context)
                .contains(context.getPackageName());
    }
}
