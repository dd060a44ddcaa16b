/*
 * Reads a remote name, package name and version code from JSON. Missing keys default to an empty
 * remote name, the package string matching this code's Java package, and version 46; a null object
 * gets the same three defaults.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.tools.JsonUtils;

import org.json.JSONObject;

public class PackageConfig {

    public String remoteName;

    public PackageConfig(JSONObject json) {
        if (json != null) {
            remoteName = JsonUtils.optString(json, AdSourceNames.KEY_REMOTE_NAME, "");
            packageName = JsonUtils.optString(json, AdSourceNames.KEY_PACKAGE_NAME, "com.rennoren.cleaner.security.booster.boost");
            versionCode = JsonUtils.optInt(json, AdSourceNames.KEY_VERSION_CODE, 46);
        } else {
            remoteName = "";
            packageName = "com.rennoren.cleaner.security.booster.boost";
            versionCode = 46;
        }
    }

    public String packageName;
    public int versionCode;

    /**
     * An empty remote name always means unavailable. For the default package string, only a
     * version above 46 counts, so 46 gives false and 47 gives true. Any other package name counts
     * as available.
     */
    public boolean isAvailable() {
        if (TextUtils.isEmpty(remoteName)) {
            return false;
        }
        if (TextUtils.equals(packageName, "com.rennoren.cleaner.security.booster.boost")) {
            return versionCode > 46;
        }
        return true;
    }
}
