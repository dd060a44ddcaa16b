package com.rennoren.cleaner.security.booster.boost.spr;

import android.app.Activity;

import com.rennoren.cleaner.security.booster.boost.module.result.InterActivity;

/**
 * Which activities are ad screens, by group (AdConstants.GROUP_*): A the ad network's screens, B
 * the app's own full-screen ad host, C the network's app-open screens. The stand-in network shows
 * full-screen ads as dialogs, so only B matches in this build.
 */
public class ActivityTypes {

    private static final String NETWORK_PACKAGE = "adstandin.";
    private static final String NETWORK_OPEN_PACKAGE = "adstandin.open.";

    public static boolean isGroupA(Activity activity) {
        String name = activity.getClass().getName();
        return name.startsWith(NETWORK_PACKAGE) && !name.startsWith(NETWORK_OPEN_PACKAGE);
    }

    public static boolean isGroupB(Activity activity) {
        return activity instanceof InterActivity;
    }

    public static boolean isGroupC(Activity activity) {
        return activity.getClass().getName().startsWith(NETWORK_OPEN_PACKAGE);
    }
}
