package com.rennoren.cleaner.security.booster.boost.config;

import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;

import org.json.JSONObject;

/**
 * The reminder pop-ups' setting, read from JSON: whether their main button runs the pop-up's
 * action (BaseNotificationActivity.handleActionClick) or only closes it. Off when the JSON is
 * missing or has no "enabled".
 */
public class ProfileConfig {

    private final boolean enabled;

    public ProfileConfig(JSONObject json) {
        enabled = json != null && json.optBoolean(AdSourceNames.KEY_ENABLED, false);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
