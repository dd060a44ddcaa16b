package com.rennoren.cleaner.security.booster.boost.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Called by the notification receivers after they start a screen.
 */
public class ContextHelper {

    /**
     * Collapses the notification shade, which a tap on a notification button leaves open. From
     * Android 12 on the system closes it itself and refuses the broadcast, so nothing is sent.
     */
    public static void refreshContext(Context context) {
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception ignored) {
        }
    }
}
