/*
 * Reads a feature's switches, display limit, interval and prompt texts from a JSON object, with a
 * default for each missing key. A null object leaves every field at its Java default: disabled,
 * not alternate, limit 0, interval 0 and null texts.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.tools.JsonUtils;

import org.json.JSONObject;

public class FeatureConfig {

    public boolean enabled;

    public boolean alternate;

    public boolean forceShow;

    public int limit;

    public long intervalMillis;

    public String message;

    public String title;

    public FeatureConfig(JSONObject json) {
        if (json != null) {
            enabled = JsonUtils.optBoolean(json, AdSourceNames.KEY_ENABLED, false);
            alternate = JsonUtils.optBoolean(json, AdSourceNames.KEY_ALTERNATE, false);
            forceShow = JsonUtils.optBoolean(json, AdSourceNames.KEY_FORCE_SHOW, false);
            limit = JsonUtils.optInt(json, AdSourceNames.KEY_LIMIT, 3);
            // The default 60 * 60 * 1000 is 3,600,000 ms (one hour); the int product fits before
            // widening to long.
            intervalMillis = JsonUtils.optLong(json, AdSourceNames.KEY_INTERVAL, 60 * 60 * 1000);
            // alternate is read first because it picks which resource string becomes the default
            // title and message. Only the chosen branch of the ternary is loaded.
            title = JsonUtils.optString(json,
                    AdSourceNames.KEY_TITLE,
                    alternate
                            ? RennoRenApplication.getInstance().getString(R.string.window_prompt_title_alt)
                            : RennoRenApplication.getInstance().getString(R.string.window_prompt_title_main));
            message = JsonUtils.optString(json,
                    AdSourceNames.KEY_MESSAGE,
                    alternate
                            ? RennoRenApplication.getInstance().getString(R.string.window_prompt_msg_alt)
                            : RennoRenApplication.getInstance().getString(R.string.window_prompt_msg));
        } else {
            enabled = false;
        }
    }
}
