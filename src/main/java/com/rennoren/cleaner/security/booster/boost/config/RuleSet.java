/*
 * Reads a threshold (default 4) and a list of groups, each an enabled flag with integer ids, from
 * a JSON object. Any exception while reading the group array, from a missing key to a bad id,
 * discards what was read and installs two built-in enabled groups instead.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleSet {
    public final int threshold;
    public final List<Group> groups = new ArrayList<>();

    public RuleSet(JSONObject json) {
        threshold = JsonUtils.optInt(json, AdSourceNames.KEY_THRESHOLD, 4);
        try {
            JSONArray ja = json.getJSONArray(AdSourceNames.KEY_GROUPS);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                groups.add(new Group(jo));
            }
        } catch (Exception e) {
            // Clearing is needed because groups parsed before the failing element were already
            // added; without it, partial and default groups would mix.
            groups.clear();
            Group.addDefaults(groups);
        }
    }

    public static class Group {
        public final boolean enabled;
        public final List<Integer> ids = new ArrayList<>();

        /**
         * Used only for the built-in defaults; a null varargs array leaves ids empty.
         */
        private Group(boolean enabled, int... ids) {
            this.enabled = enabled;
            if (ids != null) {
                for (int i : ids) {
                    this.ids.add(i);
                }
            }
        }

        static void addDefaults(List<Group> groups) {
            groups.add(new Group(true, 1001, 1002, 1003, 1006, 1004, 1010, 1012, 1009));
            groups.add(new Group(true, 1007, 1008, 1011));
        }

        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * Ids come from a comma-separated string: "1001,1002" gives [1001, 1002]. Spaces such as
         * "1001, 1002", or an empty string, make parseInt throw, and the RuleSet constructor then
         * falls back to the defaults for every group.
         */
        Group(JSONObject json) throws Exception {
            enabled = json.getBoolean(AdSourceNames.KEY_GROUP_ENABLED);
            String[] ids = json.getString(AdSourceNames.KEY_GROUP_IDS).split(",");
            for (String d : ids) {
                this.ids.add(Integer.parseInt(d));
            }
        }
    }
}
