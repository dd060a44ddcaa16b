/*
 * Turns each junk-screen step into a named event whose Bundle has the "auto" flag plus at most one
 * extra parameter, then hands it to the shared AnalyticsLogger. Every report method except
 * reportStayDuration goes through send. reportStayDuration builds its own Bundle, so its event
 * carries only "seconds" and no "auto" flag.
 */
package com.rennoren.cleaner.security.booster.boost.tools;

import android.os.Bundle;

/**
 * Junk-clean screen events, sent through AnalyticsLogger. "auto" tells an automatic clean from
 * one the user started.
 */
public class EventReporter {

    private static void send(String name, boolean auto, String key, Object value) {
        Bundle params = new Bundle();
        params.putBoolean("auto", auto);
        // The extra value is stored as text through String.valueOf, so a size of 2048 is logged as
        // "2048". A null key adds no extra parameter, which the events without one rely on.
        if (key != null) params.putString(key, String.valueOf(value));
        AnalyticsLogger.getInstance().logEventWithParams(name, params);
    }

    public static void reportPageShow(boolean firstTime, boolean auto) {
        send("junk_page_show", auto, "first_time", firstTime);
    }

    public static void reportScanStart(boolean auto) {
        send("junk_scan_start", auto, null, null);
    }

    public static void reportCleanClick(boolean auto, long junkSize) {
        send("junk_clean_click", auto, "size", junkSize);
    }

    public static void reportCleanFinish(boolean firstTime, boolean auto) {
        send("junk_clean_finish", auto, "first_time", firstTime);
    }

    public static void reportAutoCleanSize(long junkSize) {
        // The flag is fixed to true here, so callers pass only the size.
        send("junk_auto_clean_size", true, "size", junkSize);
    }

    /** state: "scanning", "scanned" or "processing". */
    public static void reportAutoCleanExit(String state) {
        send("junk_auto_clean_exit", true, "state", state);
    }

    public static void reportStayDuration(long seconds) {
        Bundle params = new Bundle();
        params.putLong("seconds", seconds);
        AnalyticsLogger.getInstance().logEventWithParams("junk_stay_duration", params);
    }

    public static void reportPermissionRequest(boolean auto) {
        send("junk_permission_request", auto, null, null);
    }

    public static void reportPermissionGranted(boolean auto) {
        send("junk_permission_granted", auto, null, null);
    }

    public static void reportPermissionDenied(boolean auto) {
        send("junk_permission_denied", auto, null, null);
    }

    public static void reportStorageManagerRequest(boolean auto) {
        send("junk_storage_manager_request", auto, null, null);
    }

    public static void reportStorageManagerGranted(boolean auto) {
        send("junk_storage_manager_granted", auto, null, null);
    }

    public static void reportStorageDialogCancel(boolean auto) {
        send("junk_storage_dialog_cancel", auto, null, null);
    }
}
