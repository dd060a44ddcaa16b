package com.rennoren.cleaner.security.booster.boost.config;

import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;

import org.json.JSONObject;

/**
 * When one kind of out-of-app reminder may be shown: whether it is on, how many hours after the
 * first launch it may start, how many may be shown, how many hours must pass between two, and
 * which of its two layouts it uses. RemoteConfig builds one from defaults and overlays the remote
 * JSON with update.
 */
public class ScheduleConfig {

    /** 0 is off; any other value is on. */
    public int enabled;

    /** Hours that must pass between two reminders of this kind. */
    public int intervalHours;

    /** Reminders of this kind that may be shown; once the count reaches it, none is shown. */
    public int maxCount;

    /** Hours after the first launch before the first reminder of this kind. */
    public int delayHours;

    /** 1 selects the first (v1) layout; any other value the second. */
    public int style;

    /** The same value as style, under the name the reminder screens read. */
    public int layoutStyle;

    public ScheduleConfig(int enabled, int intervalHours, int maxCount, int delayHours, int style) {
        this.enabled = enabled;
        this.intervalHours = intervalHours;
        this.maxCount = maxCount;
        this.delayHours = delayHours;
        this.style = style;
        this.layoutStyle = style;
    }

    /**
     * Takes each value that the JSON holds and keeps the current one for a key that is absent or
     * not a number. "enabled" may also be a boolean: true is 1, false is 0.
     */
    public void update(JSONObject json) {
        if (json == null) {
            return;
        }
        enabled = optInt(json, AdSourceNames.KEY_ENABLED, enabled);
        intervalHours = optInt(json, AdSourceNames.KEY_INTERVAL_HOURS, intervalHours);
        maxCount = optInt(json, AdSourceNames.KEY_MAX_COUNT, maxCount);
        delayHours = optInt(json, AdSourceNames.KEY_DELAY_HOURS, delayHours);
        style = optInt(json, AdSourceNames.KEY_STYLE, style);
        layoutStyle = style;
    }

    public boolean isActive() {
        return enabled != 0;
    }

    /**
     * A numeric string counts as its number (org.json's coercion); any other non-number gives the
     * fallback.
     */
    private static int optInt(JSONObject json, String key, int fallback) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return json.optInt(key, fallback);
    }
}
