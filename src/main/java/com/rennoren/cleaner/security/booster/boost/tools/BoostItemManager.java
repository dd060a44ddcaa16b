package com.rennoren.cleaner.security.booster.boost.tools;

import com.rennoren.cleaner.security.booster.boost.config.CleanItemConfig;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.BoostTaskType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminder items that CleanManager walks through, in order; the first that qualifies is
 * posted.
 */
public class BoostItemManager {
    private static volatile BoostItemManager instance;

    public static BoostItemManager getInstance() {
        if (instance == null) {
            synchronized (BoostItemManager.class) {
                if (instance == null) {
                    instance = new BoostItemManager();
                }
            }
        }
        return instance;
    }

    /**
     * The keys of the remote item array, each with its settings from the remote nested objects;
     * without a remote array, every known task key with its built-in settings.
     */
    public List<CleanItemConfig> getItems() {
        List<String> keys = new ArrayList<>();
        JSONArray array = null;
        try {
            array = RemoteConfig.getInstance().getItemArray();
        } catch (Exception ignored) {
            // no remote config yet
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String key = array.optString(i, null);
                if (key != null) {
                    keys.add(key);
                }
            }
        } else {
            // The formatted junk item comes first: it puts the junk size into its message.
            keys.add(BoostTaskType.TASK_1001_FORMATTED);
            keys.add(BoostTaskType.TASK_1001);
            keys.add(BoostTaskType.TASK_1002);
            keys.add(BoostTaskType.TASK_1003);
            keys.add(BoostTaskType.TASK_1004);
            keys.add(BoostTaskType.TASK_1005);
            keys.add(BoostTaskType.TASK_1006);
            keys.add(BoostTaskType.TASK_1007);
            keys.add(BoostTaskType.TASK_1008);
            keys.add(BoostTaskType.TASK_1009);
            keys.add(BoostTaskType.TASK_1010);
            keys.add(BoostTaskType.TASK_1011);
            keys.add(BoostTaskType.TASK_1012);
            keys.add(BoostTaskType.TASK_1013);
        }
        List<CleanItemConfig> items = new ArrayList<>();
        for (String key : keys) {
            JSONObject json = null;
            try {
                json = RemoteConfig.getInstance().getNestedObject(key);
            } catch (Exception ignored) {
            }
            items.add(new CleanItemConfig(key, json));
        }
        return items;
    }
}
