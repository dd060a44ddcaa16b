/*
 * Reads an on/off flag, a limit (default 3) and an interval in milliseconds (default 3,600,000,
 * one hour) from JSON. A null object leaves it disabled with limit and interval 0.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.tools.JsonUtils;

import org.json.JSONObject;

public class SwitchConfig {

    public boolean enabled;

    public int limit;

    public long intervalMillis;

    public SwitchConfig(JSONObject json) {
        if (json != null) {
            enabled = JsonUtils.optBoolean(json, AdSourceNames.KEY_ENABLED, false);
            limit = JsonUtils.optInt(json, AdSourceNames.KEY_LIMIT, 3);
            intervalMillis = JsonUtils.optLong(json, AdSourceNames.KEY_INTERVAL, 60 * 60 * 1000);
        } else {
            enabled = false;
        }
    }
}
