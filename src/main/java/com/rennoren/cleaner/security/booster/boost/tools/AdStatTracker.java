package com.rennoren.cleaner.security.booster.boost.tools;

import android.os.Bundle;

/**
 * Counts ad requests and shows of this session and logs each one (AnalyticsLogger).
 */
public class AdStatTracker {

    private static AdStatTracker instance;
    private int requests;
    private int shows;

    public static synchronized AdStatTracker getInstance() {
        if (instance == null) {
            instance = new AdStatTracker();
        }
        return instance;
    }

    /** Starts a new session: the counters go back to zero. */
    public synchronized void init() {
        requests = 0;
        shows = 0;
    }

    public synchronized void onRequest(String placement) {
        requests++;
        log("ad_request", placement, requests);
    }

    public synchronized void onShown(String placement) {
        shows++;
        log("ad_show", placement, shows);
    }

    private void log(String event, String placement, int count) {
        Bundle params = new Bundle();
        params.putString("placement", placement);
        params.putInt("count", count);
        AnalyticsLogger.getInstance().logEventWithParams(event, params);
    }
}
