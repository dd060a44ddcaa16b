// Stand-in for SafeDK's Logger, which the SafeDK build step calls before wrapped startActivity
// calls; it writes to android.util.Log under the tag "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
