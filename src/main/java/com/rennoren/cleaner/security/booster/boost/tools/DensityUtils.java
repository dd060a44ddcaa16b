package com.rennoren.cleaner.security.booster.boost.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and screen size. Until {@link #init} runs, the system's metrics are used.
 */
public class DensityUtils {
    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /** Keeps the display metrics of the context's resources. */
    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /** Pixels for the dp value, rounded to the nearest pixel (negative values too). */
    public static int dp2px(float dp) {
        return Math.round(dp * displayMetrics.density);
    }

    /** Same as {@link #dp2px}. */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dp2px}. */
    public static int dp(float dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dp2px}. */
    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }
}
