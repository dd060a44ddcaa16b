package com.rennoren.cleaner.security.booster.boost.tools;

/**
 * Screen helpers; the same figures as {@link DensityUtils}.
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth();
    }
}
