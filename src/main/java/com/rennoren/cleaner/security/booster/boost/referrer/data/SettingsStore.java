package com.rennoren.cleaner.security.booster.boost.referrer.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the install referrer broadcast has been handled.
 */
public class SettingsStore {
    private static volatile SettingsStore instance;
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("referrer", Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }

    public boolean isReferrerHandled() {
        return prefs.getBoolean("referrer_handled", false);
    }

    public void setReferrerHandled(boolean handled) {
        prefs.edit().putBoolean("referrer_handled", handled).apply();
    }
}
