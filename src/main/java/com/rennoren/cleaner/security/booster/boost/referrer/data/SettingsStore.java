package com.rennoren.cleaner.security.booster.boost.referrer.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the install referrer broadcast has been handled.
 */
public class SettingsStore {
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("referrer", Context.MODE_PRIVATE);
    }

    /** A view of the app's referrer settings; the platform keeps one copy of the file. */
    public static SettingsStore getInstance(Context context) {
        return new SettingsStore(context);
    }

    public boolean isReferrerHandled() {
        return prefs.getBoolean("referrer_handled", false);
    }

    public void setReferrerHandled(boolean handled) {
        prefs.edit().putBoolean("referrer_handled", handled).apply();
    }
}
