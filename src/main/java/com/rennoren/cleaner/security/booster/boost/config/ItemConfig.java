package com.rennoren.cleaner.security.booster.boost.config;

import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the cleaned-size event lists in the remote config: the event name (kept as
 * packageName), the megabytes cleaned at which it fires, and the days value that CleanStatsTracker
 * adds to 24 to get the hours after the last activity within which the row still counts.
 */
public class ItemConfig {

    private final String packageName;
    private final double thresholdMb;
    private final int days;

    /**
     * A missing threshold or days value reads as 0.
     */
    public ItemConfig(JSONObject json) {
        packageName = json.optString(AdSourceNames.KEY_PACKAGE_NAME, "");
        thresholdMb = json.optDouble(AdSourceNames.KEY_THRESHOLD_MB, 0);
        days = json.optInt(AdSourceNames.KEY_DAYS, 0);
    }

    /**
     * A null array gives an empty list. Entries that are not objects, or that have no name, are
     * left out.
     */
    public static List<ItemConfig> parseList(JSONArray array) {
        List<ItemConfig> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            ItemConfig item = new ItemConfig(json);
            if (!TextUtils.isEmpty(item.packageName)) {
                list.add(item);
            }
        }
        return list;
    }

    public String getPackageName() {
        return packageName;
    }

    public double getThresholdMb() {
        return thresholdMb;
    }

    public int getDays() {
        return days;
    }
}
