/*
 * Reads process, lock and screen state from ActivityManager, KeyguardManager and PowerManager, and
 * either launches another app or opens a market page. The process checks scan
 * getRunningAppProcesses and compare process names. isProcessRunningForPid also requires the match
 * to be the calling process's own pid, while isProcessRunning accepts any listed process. The two
 * no-argument checks go through RennoRenApplication.getInstance(), so the application object must
 * already exist. Activity starts pass through startActivitySafely with FLAG_ACTIVITY_NEW_TASK,
 * which starting from a non-Activity context requires.
 */
package com.rennoren.cleaner.security.booster.boost.tools;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * 设备状态检查工具类
 */
public class DeviceStateChecker {

    /**
     * 检查程序进程是否存在
     * 
     * @param context 上下文
     * @return 如果进程已存在返回true，否则false
     */
    public static boolean isMainProcessRunning(Context context) {
        // Expects the process name to be the package name followed by the suffix in
        // R.string.daizhuangcheng, and is true only when called inside that process.
        return isProcessRunningForPid(context,
                context.getPackageName() + context.getString(R.string.daizhuangcheng));
    }

    /**
     * 检查手机锁屏状态
     * 
     * @param context 上下文
     * @return 如果手机处于锁屏状态返回true，否则false
     */
    public static boolean isDeviceLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // 检查是否处于锁屏状态
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            return true;
        }
        // 再次检查键盘锁是否锁定
        return keyguardManager.isKeyguardLocked();
    }

    /**
     * 检查程序进程是否存在
     * @param context context
     * @return boolean
     */
    public static boolean isPackageProcessRunning(Context context) {
        // True when the caller runs in the process whose name equals the bare package name.
        return isProcessRunningForPid(context, context.getPackageName());
    }

    public static boolean isInForeground() {
        // Only checks that some process named after the package is listed, not its importance, so
        // a background process also counts.
        return isProcessRunning(RennoRenApplication.getInstance(), RennoRenApplication.getInstance().getPackageName());
    }

    public static boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) RennoRenApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen off.
        return powerManager != null && powerManager.isInteractive();
    }

    /**
     * 检查当前进程是否为指定名称的进程
     * 
     * @param context         上下文
     * @param targetProcessId 进程名
     * @return 如果当前进程名与之相同返回true，否则false
     */
    public static boolean isProcessRunningForPid(Context context, String targetProcessId) {
        // A null context returns false before any system service is looked up.
        if (context == null)
            return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        if (appProcessInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            // Both name and pid must match, so this tells which process the caller is in, not
            // whether another process with that name exists.
            if (appProcessInfo.processName.equals(targetProcessId) && appProcessInfo.pid == android.os.Process.myPid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断目标App是否运行
     *
     * @param context       上下文
     * @param targetPackage 目标App包名
     * @return boolean
     */
    public static boolean isProcessRunning(Context context, String targetPackage) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null) {
            for (int i = 0; i < processInfos.size(); i++) {
                ActivityManager.RunningAppProcessInfo processInfo = processInfos.get(i);
                // Exact name match: a process named package plus a suffix does not match the bare
                // package name.
                if (processInfo.processName.equals(targetPackage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开指定包名的应用，无法打开则打开应用商店
     * @param context 上下文
     * @param targetPkg 目标App包名
     * @param marketUrl 商店链接
     */
    public static void launchOrOpenStore(Context context, String targetPkg, String marketUrl) {
        // Launches only other, installed apps. Both the own package and a missing app fall through
        // to the market branch.
        if (!TextUtils.equals(targetPkg, context.getPackageName()) && PackageUtils.isAppInstalled(context, targetPkg)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(targetPkg);
            // The launch intent is null when the target has no launcher activity. In that case
            // nothing happens, and the market is not opened either.
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(context, intent);
            }
        } else {
            // An empty or null URL ends the call without opening anything.
            if (TextUtils.isEmpty(marketUrl)) {
                return;
            }
            try {
                Uri uri = Uri.parse(marketUrl);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Restricts the view intent to the package com.android.vending. Exceptions from
                // parsing or starting are caught just below.
                marketIntent.setPackage("com.android.vending");
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(context, marketIntent);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Logs a fixed string, ignores a null intent, then starts the activity without catching. An
     * exception from the launch branch above therefore reaches the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
