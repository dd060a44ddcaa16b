package com.rennoren.cleaner.security.booster.boost.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

import java.util.List;

/**
 * Checks and settings screens of the battery saver's service mode, where an accessibility service
 * of this app stops the selected apps from their app-details pages.
 */
public class BoostUtils {

    /** The usage-access check of the battery saver; it counts as granted. */
    public static boolean alwaysTrue() {
        return true;
    }

    /**
     * True when this app's accessibility service (BoostAccessibilityService) is switched on in the
     * system settings (Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES lists "package/service"
     * entries split by ':').
     */
    public static boolean isAccessibilityServiceEnabled() {
        Context context = RennoRenApplication.getInstance();
        try {
            if (Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        ComponentName own = new ComponentName(context, BoostAccessibilityService.class);
        for (String service : services.split(":")) {
            if (own.equals(ComponentName.unflattenFromString(service))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while this app's process is listed as running; with foregroundOnly it must also be in
     * the foreground.
     */
    public static boolean isAppProcessRunning(boolean foregroundOnly) {
        Context context = RennoRenApplication.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (TextUtils.equals(info.processName, context.getPackageName())) {
                return !foregroundOnly
                        || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Brings the screen back from a settings page: the running instance receives the intent
     * (onNewIntent) and the pages above it in its task are closed.
     */
    public static Intent newClearTaskIntent(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /** Opens the system app-details page of a package, where the service presses Force stop. */
    public static void openAppDetails(Activity activity, String packageName) {
        if (activity == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the settings page where the service is switched on, for a result under requestCode.
     * False when no such page could be opened.
     */
    public static boolean openUsageAccessSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
