/*
 * Builds one text line per event and writes it at info level under the tag AnalyticsLogger;
 * callers reach it through the shared instance from getInstance.
 */
package com.rennoren.cleaner.security.booster.boost.tools;

import android.os.Bundle;
import android.util.Log;

/**
 * The app's event log: each event, with its parameters, is written to android.util.Log.
 */
public class AnalyticsLogger {

    private static final String TAG = "AnalyticsLogger";
    private static AnalyticsLogger instance;

    public static synchronized AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    public void logEvent(String name) {
        Log.i(TAG, "event " + name);
    }

    public void logEventWithParams(String name, Bundle params) {
        StringBuilder sb = new StringBuilder("event ").append(name).append(" {");
        if (params != null) {
            // Pairs are joined as key=value with ", " between them, e.g. {placement=main,
            // count=2}, and a null Bundle logs the name with empty braces.
            String sep = "";
            for (String key : params.keySet()) {
                sb.append(sep).append(key).append('=').append(params.get(key));
                sep = ", ";
            }
        }
        Log.i(TAG, sb.append('}').toString());
    }
}
