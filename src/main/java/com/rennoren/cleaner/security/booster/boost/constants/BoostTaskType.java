package com.rennoren.cleaner.security.booster.boost.constants;

/**
 * The smart-notification items: their config keys, the JSON keys of an item's settings, and the
 * item type ids that CleanItemConfig assigns (1001-1013).
 */
public class BoostTaskType {

    // Item keys; CleanItemConfig maps each to its type id and resources
    public static final String TASK_1001 = "task_1001";
    public static final String TASK_1001_FORMATTED = "task_1001_formatted";
    public static final String TASK_1002 = "task_1002";
    public static final String TASK_1003 = "task_1003";
    public static final String TASK_1004 = "task_1004";
    public static final String TASK_1005 = "task_1005";
    public static final String TASK_1006 = "task_1006";
    public static final String TASK_1007 = "task_1007";
    public static final String TASK_1008 = "task_1008";
    public static final String TASK_1009 = "task_1009";
    public static final String TASK_1010 = "task_1010";
    public static final String TASK_1011 = "task_1011";
    public static final String TASK_1012 = "task_1012";
    public static final String TASK_1013 = "task_1013";

    // Item keys whose notification shows the title highlight
    public static final String TYPE_JUNK = "type_junk";
    public static final String TYPE_CACHE = "type_cache";
    public static final String TYPE_APP = "type_app";
    public static final String TYPE_MEMORY = "type_memory";
    public static final String TYPE_BATTERY = "type_battery";

    // JSON keys of an item's settings
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_MESSAGE_TEMPLATE = "message_template";
    public static final String KEY_INTERVAL_HOURS = "interval_hours";
    public static final String KEY_COOLDOWN_HOURS = "cooldown_hours";
    public static final String KEY_MIN_COUNT = "min_count";
    public static final String KEY_MATCH_MODE = "match_mode";
    public static final String KEY_SHOW_FLAG = "show_flag";

    // Item type ids, compared with CleanItemConfig.getType() through equals. TASK_1001 asks for
    // storage access (1001); TASK_1001_FORMATTED puts the junk size into its text (1000).
    public static final Integer JUNK_CLEAN_PERMISSION = 1001;
    public static final Integer JUNK_CLEAN = 1000;
    public static final Integer PHONE_BOOST = 1002;
    public static final Integer BATTERY_SAVER = 1003;
    public static final Integer APP_LOCK = 1004;
    public static final Integer NOTIFICATION_CLEAN = 1005;
    public static final Integer GAME_BOOST = 1006;
    public static final Integer CPU_COOLER = 1007;
    public static final Integer DEEP_CLEAN = 1008;
    public static final Integer CLIPBOARD = 1009;
    public static final Integer APP_MANAGER = 1010;
    public static final Integer PHOTO_CLEAN = 1011;
    public static final Integer SOFTWARE_UPDATE = 1012;
    public static final Integer NETWORK = 1013;
}
