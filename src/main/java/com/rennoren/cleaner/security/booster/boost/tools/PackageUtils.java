package com.rennoren.cleaner.security.booster.boost.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * PackageManager look-ups by package name: labels, icons, launch intents and installed apps.
 */
public class PackageUtils {

    private static PackageManager pm() {
        return RennoRenApplication.getInstance().getPackageManager();
    }

    /**
     * Installed packages; with includeSystem false, apps flagged FLAG_SYSTEM are left out. An
     * error gives an empty list.
     */
    public static List<PackageInfo> getInstalledPackages(boolean includeSystem) {
        List<PackageInfo> result = new ArrayList<>();
        try {
            for (PackageInfo info : pm().getInstalledPackages(0)) {
                if (includeSystem || info.applicationInfo == null
                        || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    result.add(info);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's label, or "" when the package is unknown. */
    public static String getAppName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            ApplicationInfo info = pm().getApplicationInfo(packageName, 0);
            return String.valueOf(pm().getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's label, or the package name itself when no label is found. */
    public static String getAppLabel(String packageName) {
        String label = getAppName(packageName);
        return TextUtils.isEmpty(label) ? packageName : label;
    }

    /** The app's icon as a bitmap, or null when the package is unknown. */
    public static Bitmap getAppIcon(String packageName) {
        Drawable icon = loadIconDrawable(packageName);
        return icon == null ? null : drawableToBitmap(icon);
    }

    /** Same as {@link #getAppIcon}. */
    public static Bitmap loadIconBitmap(String packageName) {
        return getAppIcon(packageName);
    }

    /** Draws any drawable into a bitmap of its intrinsic size (at least 1×1). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Shows the app's icon, or the system's default app icon when the package is unknown. */
    public static void loadIcon(String packageName, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable icon = loadIconDrawable(packageName);
        imageView.setImageDrawable(icon != null ? icon : pm().getDefaultActivityIcon());
    }

    /** Same as {@link #loadIcon}. */
    public static void loadAppIcon(String packageName, ImageView imageView) {
        loadIcon(packageName, imageView);
    }

    /** The launcher intent of the package, or null when it has none. */
    public static Intent getLaunchIntent(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        return pm().getLaunchIntentForPackage(packageName);
    }

    /** Starts the app in a new task; does nothing when it cannot be launched. */
    public static void launchApp(String packageName) {
        Intent intent = getLaunchIntent(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            RennoRenApplication.getInstance().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /** Same as {@link #launchApp}. */
    public static void launchPackage(String packageName) {
        launchApp(packageName);
    }

    private static Drawable loadIconDrawable(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return pm().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
