/*
 * Serves typed settings read from one remotely supplied JSON object, held by a lazily created
 * process-wide instance. Callers obtain the instance through getInstance, and setConfig installs
 * the JSON that the getters then read; until then each getter returns its built-in fallback. Reads
 * go through small helpers that catch failures and substitute a default, so a missing key, a wrong
 * type or an absent config does not throw to the caller. Structured settings are wrapped in config
 * objects, schedules are built from fixed defaults that the remote values overlay, and several
 * schedule getters are aliases of one another.
 */
package com.rennoren.cleaner.security.booster.boost.config2;

import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.config.NamedValue;
import com.rennoren.cleaner.security.booster.boost.config.IntRange;
import com.rennoren.cleaner.security.booster.boost.config.RuleSet;
import com.rennoren.cleaner.security.booster.boost.config.SwitchConfig;
import com.rennoren.cleaner.security.booster.boost.config.PackageConfig;
import com.rennoren.cleaner.security.booster.boost.config.FeatureConfig;
import com.rennoren.cleaner.security.booster.boost.config.ScheduleConfig;
import com.rennoren.cleaner.security.booster.boost.config.ProfileConfig;
import com.rennoren.cleaner.security.booster.boost.config.TextConfig;
import com.rennoren.cleaner.security.booster.boost.config.ItemConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {

    /**
     * Volatile so that a thread seeing a non-null value through the double-checked lock in
     * getInstance also sees a fully constructed object.
     */
    private static volatile RemoteConfig instance;

    /**
     * The remote JSON, null until setConfig runs and replaced whole by each later call. Getters
     * read it on every call, so results follow the latest object and nothing derived from it is
     * cached here.
     */
    private JSONObject config;

    /**
     * Double-checked locking: the unsynchronized first check keeps the common path lock-free, and
     * the second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public int getPriority() {
        return getIntOr(AdSourceNames.PRIORITY, 1);
    }

    public SwitchConfig getCacheConfig() {
        // rule is null when the key is absent or not a JSON object, and it is passed on as is; the
        // other wrapper getters below do the same, leaving the null case to each wrapper's
        // constructor.
        JSONObject rule = getJsonObject(AdSourceNames.CACHE_CONFIG);
        return new SwitchConfig(rule);
    }

    public FeatureConfig getFilterConfig() {
        JSONObject rule = getJsonObject(AdSourceNames.FILTER_CONFIG);
        return new FeatureConfig(rule);
    }

    /**
     * The threshold that isReadyToShow and isReadyToScan compare the tracker's count against; 42
     * unless configured.
     */
    public int getMagic() {
        return getIntOr(AdSourceNames.MAGIC, 42);
    }

    public JSONObject getExtraConfig() {
        // Unlike the other getters this reads the field directly, but it also catches every
        // exception, so a null config, an absent key or a non-object value yields null.
        try {
            return config.getJSONObject(AdSourceNames.EXTRA_CONFIG);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 0.0 rather than throwing for an empty or null key, no config, no DOUBLE_VALUES
     * entry, or an entry that is missing or not numeric.
     */
    public double getDoubleFor(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0.0;
        }
        // These explicit checks matter because only JSONException is caught below; with a null
        // config the getJSONObject call would otherwise raise a NullPointerException out of this
        // method.
        if (config == null || !config.has(AdSourceNames.DOUBLE_VALUES)) {
            return 0.0;
        }
        try {
            JSONObject o = config.getJSONObject(AdSourceNames.DOUBLE_VALUES);
            return o.getDouble(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Defaults to 1 for an empty key and, because every exception is caught, also for a null
     * config, a missing LEVELS object or a missing or non-integer entry.
     */
    public int getLevelFor(String key) {
        if (TextUtils.isEmpty(key)) {
            return 1;
        }
        try {
            JSONObject o = config.getJSONObject(AdSourceNames.LEVELS);
            return o.getInt(key);
        } catch (Exception e) {
            return 1;
        }
    }

    public int getRetryCount() {
        return getIntOr(AdSourceNames.RETRY_COUNT, 0);
    }

    public RuleSet getThresholdConfig() {
        JSONObject rule = getJsonObject(AdSourceNames.THRESHOLD_CONFIG);
        return new RuleSet(rule);
    }

    /**
     * getChannel and getRegion return null when unset, so callers must handle a null string.
     */
    public String getChannel() {
        return getStringOr(AdSourceNames.CHANNEL, null);
    }

    public String getAppName() {
        return getStringOr(AdSourceNames.APP_NAME, DefaultValues.defaultName);
    }

    public String getRegion() {
        return getStringOr(AdSourceNames.REGION, null);
    }

    /**
     * The stored value is returned as is with the default 8000, with no unit conversion, unlike
     * getDelayMillis and getIntervalMillis, which scale theirs.
     */
    public long getTimeoutMillis() {
        return getLongOr(AdSourceNames.TIMEOUT_MILLIS, 8000);
    }

    public boolean isPreloadEnabled() {
        return getBooleanOr(AdSourceNames.PRELOAD_ENABLED, true);
    }

    public boolean isLoggingEnabled() {
        // Only the integer 1 enables logging: 0, 2 or a missing key give false, and a JSON boolean
        // true also gives false because getInt rejects booleans and the fallback 0 applies.
        return getIntOr(AdSourceNames.LOGGING, 0) == 1;
    }

    public int getBatchSize() {
        return getIntOr(AdSourceNames.BATCH_SIZE, 5);
    }

    public long getDelayMillis() {
        // The remote value is in seconds; multiplying by 1000L promotes to long, so large values
        // do not overflow int. Default: 50 s becomes 50000 ms.
        return getIntOr(AdSourceNames.DELAY_SECONDS, 50) * 1000L;
    }

    public long getIntervalMillis() {
        // Hours to milliseconds in long arithmetic: the default 2 gives 2 × 3600000 = 7200000 ms,
        // and 1000 hours gives 3600000000, which would overflow an int.
        return getIntOr(AdSourceNames.INTERVAL_HOURS, 2) * 3600000L;
    }

    /**
     * Each field falls back separately: an object with only a name keeps that name and gets 0.01
     * as its value, and a missing object gets both defaults.
     */
    public NamedValue getOptimizeRule() {
        JSONObject rule = getJsonObject(AdSourceNames.OPTIMIZE_RULE);
        NamedValue r = new NamedValue();
        if (rule == null) {
            r.setName(ActionKeys.DEFAULT_NAME);
            r.setValue(0.01f);
            return r;
        }

        r.setName(rule.optString(ActionKeys.NAME_KEY, ActionKeys.DEFAULT_NAME));
        r.setValue(rule.optDouble(ActionKeys.VALUE_KEY, 0.01f));
        return r;
    }

    /**
     * Each call builds a fresh ScheduleConfig from fixed constructor defaults and lets update
     * overlay the remote object, so changing a returned object does not affect later calls; the
     * schedule getters below follow the same pattern with their own defaults.
     */
    public ScheduleConfig getSchedule2() {
        JSONObject rule = getJsonObject(AdSourceNames.SCHEDULE_2);
        ScheduleConfig config = new ScheduleConfig(0, 12, 3, 2, 1);
        // Which remote fields update overrides is decided inside ScheduleConfig; an absent or
        // non-object entry leaves the constructor defaults untouched.
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getSecondarySchedule() {
        JSONObject rule = getJsonObject(AdSourceNames.SECONDARY_SCHEDULE);
        ScheduleConfig config = new ScheduleConfig(0, 8, 3, 2, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getSchedule3() {
        JSONObject rule = getJsonObject(AdSourceNames.SCHEDULE_3);
        ScheduleConfig config = new ScheduleConfig(0, 24, -1, 0, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getScanSchedule() {
        JSONObject rule = getJsonObject(AdSourceNames.SCAN_SCHEDULE);
        ScheduleConfig config = new ScheduleConfig(0, 24, 1, 72, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getSchedule4() {
        JSONObject rule = getJsonObject(AdSourceNames.SCHEDULE_4);
        ScheduleConfig config = new ScheduleConfig(0, 48, 1, 72, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getSchedule5() {
        JSONObject rule = getJsonObject(AdSourceNames.SCHEDULE_5);
        ScheduleConfig config = new ScheduleConfig(0, 24, -1, 1, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getSchedule6() {
        JSONObject rule = getJsonObject(AdSourceNames.SCHEDULE_6);
        ScheduleConfig config = new ScheduleConfig(0, 24, -1, 0, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getSchedule7() {
        JSONObject rule = getJsonObject(AdSourceNames.SCHEDULE_7);
        ScheduleConfig config = new ScheduleConfig(0, 4, 2, 2, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getSchedule8() {
        JSONObject rule = getJsonObject(AdSourceNames.SCHEDULE_8);
        ScheduleConfig config = new ScheduleConfig(0, 16, -1, 2, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public ScheduleConfig getSchedule9() {
        JSONObject rule = getJsonObject(AdSourceNames.SCHEDULE_9);
        ScheduleConfig config = new ScheduleConfig(0, 16, 3, 2, 1);
        if (rule != null) {
            config.update(rule);
        }
        return config;
    }

    public boolean isBoostEnabled() {
        return getBooleanOr(AdSourceNames.BOOST_ENABLED, false);
    }

    public boolean isCustomEnabled() {
        return getBooleanOr(AdSourceNames.CUSTOM_ENABLED, false);
    }

    public boolean isLockEnabled() {
        return getBooleanOr(AdSourceNames.LOCK_ENABLED, true);
    }

    public boolean isCoolingEnabled() {
        return getBooleanOr(AdSourceNames.COOLING_ENABLED, false);
    }

    public boolean isPromptEnabled() {
        return getBooleanOr(AdSourceNames.PROMPT_ENABLED, true);
    }

    public boolean isTestEnabled() {
        return getBooleanOr(AdSourceNames.TEST_ENABLED, false);
    }

    public boolean isHistoryEnabled() {
        return getBooleanOr(AdSourceNames.HISTORY_ENABLED, false);
    }

    public boolean isNoticeEnabled() {
        return getBooleanOr(AdSourceNames.NOTICE_ENABLED, false);
    }

    public boolean isRetryEnabled() {
        return getBooleanOr(AdSourceNames.RETRY_ENABLED, false);
    }

    public boolean isIntroEnabled() {
        return getBooleanOr(AdSourceNames.INTRO_ENABLED, false);
    }

    /**
     * Reads one entry of the FLAGS object; a missing FLAGS object, a missing key or a value
     * optBoolean cannot read as a boolean all give false.
     */
    public boolean isFlagSet(String key) {
        JSONObject rule = getJsonObject(AdSourceNames.FLAGS);
        if (rule != null && rule.has(key)) {
            return rule.optBoolean(key, false);
        }
        return false;
    }

    public int getLevelLimit() {
        return getIntOr(AdSourceNames.LEVEL_LIMIT, -1);
    }

    public int getCategory() {
        return getIntOr(AdSourceNames.CATEGORY, 0);
    }

    /**
     * The range is stored as a string; the fallback "10,10" goes through the same IntRange parser
     * as a remote value, and any exception from that parser switches to IntRange.of(10, 0).
     */
    public IntRange getSizeConfig() {
        String s = getStringOr(AdSourceNames.SIZE_RANGE, "10,10");
        IntRange config;
        try {
            config = new IntRange(s);
        } catch (Exception e) {
            config = IntRange.of(10, 0);
        }
        return config;
    }

    public ProfileConfig getPopupConfig() {
        JSONObject c = getJsonObject(AdSourceNames.POPUP_CONFIG);
        return new ProfileConfig(c);
    }

    public PackageConfig getRuleSet() {
        JSONObject object = getJsonObject(AdSourceNames.RULE_SET);
        return new PackageConfig(object);
    }

    public int getCountY() {
        return getIntOr(AdSourceNames.COUNT_Y, -1);
    }

    public int getCountZ() {
        return getIntOr(AdSourceNames.COUNT_Z, -1);
    }

    public int getMinSize() {
        return getIntOr(AdSourceNames.MIN_SIZE, -1);
    }

    public int getMaxSize() {
        return getIntOr(AdSourceNames.MAX_SIZE, -1);
    }

    public int getLimitA() {
        return getIntOr(AdSourceNames.LIMIT_A, -1);
    }

    public int getLimitB() {
        return getIntOr(AdSourceNames.LIMIT_B, -1);
    }

    public int getLimitC() {
        return getIntOr(AdSourceNames.LIMIT_C, -1);
    }

    public int getLimitD() {
        return getIntOr(AdSourceNames.LIMIT_D, -1);
    }

    public int getLimitE() {
        return getIntOr(AdSourceNames.LIMIT_E, -1);
    }

    public int getLimitF() {
        return getIntOr(AdSourceNames.LIMIT_F, -1);
    }

    public int getLimitG() {
        return getIntOr(AdSourceNames.LIMIT_G, -1);
    }

    public int getLimitH() {
        return getIntOr(AdSourceNames.LIMIT_H, -1);
    }

    public boolean isReadyToShow() {
        // Both conditions must hold: the tracker's count must reach getMagic (42 by default) and
        // the READY_TO_SHOW flag must be true. With a count of 41 the result is false whatever the
        // flag says, and && skips reading the flag.
        return ActivityLifecycleTracker.getInstance().getCount() >= getMagic() && getBooleanOr(AdSourceNames.READY_TO_SHOW, false);
    }

    /**
     * Same gate as isReadyToShow with its own flag, so both share one count threshold.
     */
    public boolean isReadyToScan() {
        return ActivityLifecycleTracker.getInstance().getCount() >= getMagic() && getBooleanOr(AdSourceNames.READY_TO_SCAN, false);
    }

    public int getSampleCount() {
        return getIntOr(AdSourceNames.SAMPLE_COUNT, 30);
    }

    public boolean isWhitelistEnabled() {
        return getBooleanOr(AdSourceNames.WHITELIST_ENABLED, false);
    }

    public boolean isAlarmEnabled() {
        return getBooleanOr(AdSourceNames.ALARM_ENABLED, false);
    }

    public boolean isDebugEnabled() {
        return getBooleanOr(AdSourceNames.DEBUG_ENABLED, true);
    }

    public boolean isUsageEnabled() {
        return getBooleanOr(AdSourceNames.USAGE_ENABLED, false);
    }

    /** The speed test's server URL; the app's string resource is the default. */
    public String getSpeedTestServer(String defaultUrl) {
        return getStringOr(AdSourceNames.SPEED_TEST_SERVER, defaultUrl);
    }

    /**
     * Reminder schedules by feature. The notification screens pick their layout from these same
     * getters (clipboard getSchedule8, app manager getSchedule4, charge getSchedule6, clean
     * getSchedule7, CPU cooler getSchedule9), and the notifier reads saving from
     * getSecondarySchedule and large file from getScanSchedule.
     */
    public ScheduleConfig getChargeSchedule() {
        return getSchedule6();
    }

    public ScheduleConfig getCleanSchedule() {
        return getSchedule7();
    }

    public ScheduleConfig getSpeedSchedule() {
        return getSchedule2();
    }

    public ScheduleConfig getCpuCoolerSchedule() {
        return getSchedule9();
    }

    public ScheduleConfig getClipboardSchedule() {
        return getSchedule8();
    }

    public ScheduleConfig getAppManagerSchedule() {
        return getSchedule4();
    }

    public ScheduleConfig getWifiTestSchedule() {
        return getSchedule3();
    }

    public ScheduleConfig getResidualSchedule() {
        return getSchedule5();
    }

    /**
     * The automatic notifications share the schedule of the reminder for the same feature: junk
     * clean with clean, phone boost with speed, battery saver with saving.
     */
    public ScheduleConfig getJunkCleanSchedule() {
        return getCleanSchedule();
    }

    public ScheduleConfig getPhoneBoostSchedule() {
        return getSpeedSchedule();
    }

    public ScheduleConfig getBatterySaverSchedule() {
        return getSecondarySchedule();
    }

    /**
     * The reminder screens' layout choice reads the same schedules.
     */
    public ScheduleConfig getLargeFileConfig() {
        return getScanSchedule();
    }

    public ScheduleConfig getSavingConfig() {
        return getSecondarySchedule();
    }

    public ScheduleConfig getSpeedConfig() {
        return getSpeedSchedule();
    }

    public ScheduleConfig getWifiTestConfig() {
        return getWifiTestSchedule();
    }

    /**
     * Days after the first launch from which each automatic notification may appear. -1 turns it
     * off; the default 0 allows it from the first day.
     */
    public int getNetworkStartDay() {
        return getIntOr(AdSourceNames.NETWORK_START_DAY, 0);
    }

    public int getJunkCleanStartDay() {
        return getIntOr(AdSourceNames.JUNK_CLEAN_START_DAY, 0);
    }

    public int getPhoneBoostStartDay() {
        return getIntOr(AdSourceNames.PHONE_BOOST_START_DAY, 0);
    }

    public int getBatterySaverStartDay() {
        return getIntOr(AdSourceNames.BATTERY_SAVER_START_DAY, 0);
    }

    public int getAppLockStartDay() {
        return getIntOr(AdSourceNames.APP_LOCK_START_DAY, 0);
    }

    public int getNotificationCleanStartDay() {
        return getIntOr(AdSourceNames.NOTIFICATION_CLEAN_START_DAY, 0);
    }

    public int getGameBoostStartDay() {
        return getIntOr(AdSourceNames.GAME_BOOST_START_DAY, 0);
    }

    public int getCpuCoolerStartDay() {
        return getIntOr(AdSourceNames.CPU_COOLER_START_DAY, 0);
    }

    public int getDeepCleanStartDay() {
        return getIntOr(AdSourceNames.DEEP_CLEAN_START_DAY, 0);
    }

    public int getClipboardStartDay() {
        return getIntOr(AdSourceNames.CLIPBOARD_START_DAY, 0);
    }

    public int getAppManagerStartDay() {
        return getIntOr(AdSourceNames.APP_MANAGER_START_DAY, 0);
    }

    public int getPhotoCleanStartDay() {
        return getIntOr(AdSourceNames.PHOTO_CLEAN_START_DAY, 0);
    }

    public int getUpdateStartDay() {
        return getIntOr(AdSourceNames.UPDATE_START_DAY, 0);
    }

    /**
     * When true, showSingleNotification uses the one small notification layout id in place of the
     * item's own type.
     */
    public boolean getBlockedList() {
        return getBooleanOr(AdSourceNames.BLOCKED_LIST, false);
    }

    /**
     * Minutes within which an app-open ad is not shown again after the last query.
     */
    public int getSampleSize() {
        return getIntOr(AdSourceNames.SAMPLE_SIZE, 5);
    }

    public boolean isCheckBoxEnabled() {
        return getBooleanOr(AdSourceNames.CHECK_BOX_ENABLED, false);
    }

    public boolean isExitInterEnabled() {
        return getBooleanOr(AdSourceNames.EXIT_INTER_ENABLED, true);
    }

    public boolean isRateGuideEnabled() {
        return getBooleanOr(AdSourceNames.RATE_GUIDE_ENABLED, true);
    }

    /**
     * The typed helpers share one rule: any exception, including the NullPointerException from a
     * null config, a missing key or a value org.json cannot coerce, returns the caller's default.
     */
    private long getLongOr(String key, long defaultValue) {
        try {
            return config.getLong(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * org.json coerces numeric strings, so "5" reads as 5, while a fractional number such as 2.7
     * is truncated to 2.
     */
    private int getIntOr(String key, int defaultValue) {
        try {
            return config.getInt(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private String getStringOr(String key, String defaultValue) {
        try {
            return config.getString(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * getBoolean accepts a JSON boolean or the strings "true"/"false" in any case; anything else,
     * such as the number 1, falls back to the default.
     */
    private boolean getBooleanOr(String key, boolean defaultValue) {
        try {
            return config.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Catches every exception. A null config, a missing key or a non-object value yields null.
     */
    private JSONObject getJsonObject(String key) {
        try {
            return config.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSilentEnabled() {
        return getBooleanOr(AdSourceNames.SILENT_ENABLED, false);
    }

    public boolean isTrackEnabled() {
        return getBooleanOr(AdSourceNames.TRACK_ENABLED, false);
    }

    public boolean isLaunchEnabled() {
        return getBooleanOr(AdSourceNames.LAUNCH_ENABLED, false);
    }

    /**
     * With no SOURCE string, TextConfig is still constructed, from null, so callers get an object
     * even then.
     */
    public TextConfig getSource() {
        String s = getStringOr(AdSourceNames.SOURCE, null);
        return new TextConfig(s);
    }

    /**
     * Same catch-all as getJsonObject: a null config, a missing key or a non-array value gives
     * null.
     */
    private JSONArray getJsonArray(String key) {
        try {
            return config.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing or non-array entry gives null, but an empty array gives an empty String[], unlike
     * getPackageList. If any element fails getString, the partial array is dropped, the stack
     * trace is printed and null is returned.
     */
    public String[] getExcludedList() {
        JSONArray ja = getJsonArray(AdSourceNames.EXCLUDED_LIST);
        if (ja != null) {
            try {
                String[] list = new String[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    list[i] = ja.getString(i);
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same conversion and null cases as getExcludedList, for the ALLOWED_LIST key.
     */
    public String[] getAllowedList() {
        JSONArray ja = getJsonArray(AdSourceNames.ALLOWED_LIST);
        if (ja != null) {
            try {
                String[] list = new String[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    list[i] = ja.getString(i);
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null for an empty array as well as a missing one, so callers cannot tell the two
     * apart; a failing element also yields null, without printing anything.
     */
    public List<String> getPackageList() {
        JSONArray ja = getJsonArray(AdSourceNames.PACKAGE_LIST);
        if (ja != null && ja.length() > 0) {
            try {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    list.add(ja.getString(i));
                }
                return list;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public boolean isSyncEnabled() {
        return getBooleanOr(AdSourceNames.SYNC_ENABLED, false);
    }

    /**
     * When the key is missing or not an array, parseList receives null, and the list returned for
     * that case depends on ItemConfig.
     */
    public List<ItemConfig> getItemConfigs() {
        JSONArray array = getJsonArray(AdSourceNames.ITEM_CONFIGS);
        return ItemConfig.parseList(array);
    }

    public List<ItemConfig> getGroupConfigs() {
        JSONArray array = getJsonArray(AdSourceNames.GROUP_CONFIGS);
        return ItemConfig.parseList(array);
    }

    public JSONArray getItemArray() {
        return getJsonArray(AdSourceNames.ITEM_ARRAY);
    }

    /**
     * Two-level lookup: null when NESTED_OBJECTS is absent, when key is missing from it or when
     * its value is not an object.
     */
    public JSONObject getNestedObject(String key) {
        JSONObject rule = getJsonObject(AdSourceNames.NESTED_OBJECTS);
        JSONObject nested = null;
        if (rule != null) {
            try {
                nested = rule.getJSONObject(key);
            } catch (JSONException e) {
            }
        }
        return nested;
    }

    public boolean isScanEnabled() {
        return getBooleanOr(AdSourceNames.SCAN_ENABLED, false);
    }

    /**
     * Installs the JSON the getters read. The reference is stored without copying, so later
     * changes to the same JSONObject show up in later reads, and passing null brings back the
     * fallback values.
     */
    public void setConfig(JSONObject config) {
        this.config = config;
    }
}
