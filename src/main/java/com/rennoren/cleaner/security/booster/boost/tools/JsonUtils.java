package com.rennoren.cleaner.security.booster.boost.tools;

import org.json.JSONObject;

/**
 * JSONObject reads that never throw: a null object or key gives the fallback.
 */
public class JsonUtils {

    public static boolean optBoolean(JSONObject json, String key, boolean fallback) {
        return json == null || key == null ? fallback : json.optBoolean(key, fallback);
    }

    public static int optInt(JSONObject json, String key, int fallback) {
        return json == null || key == null ? fallback : json.optInt(key, fallback);
    }

    public static long optLong(JSONObject json, String key, long fallback) {
        return json == null || key == null ? fallback : json.optLong(key, fallback);
    }

    /** A JSON null counts as missing, so it gives the fallback rather than "null". */
    public static String optString(JSONObject json, String key, String fallback) {
        if (json == null || key == null || json.isNull(key)) {
            return fallback;
        }
        return json.optString(key, fallback);
    }
}
