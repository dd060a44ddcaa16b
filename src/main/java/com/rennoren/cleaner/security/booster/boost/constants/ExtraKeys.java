/*
 * Gathers the string constants that screens, notifications, widgets and analytics share, so that
 * whoever sends a value and whoever reads it use identical text. They cover intent actions built
 * on one package prefix, extra names and the values they carry, notification channel ids, and
 * topic, event and counter names. They also cover store addresses and app package lists written as
 * JSON array text. Nothing here runs or holds state; every member is a compile-time constant. Some
 * names are aliases of another constant, and some unrelated groups share the same literal text, so
 * a lookup keyed by the raw string cannot tell those apart.
 */
package com.rennoren.cleaner.security.booster.boost.constants;

/**
 * Intent actions, intent and bundle extra keys and their values, notification channels, topic and
 * analytics names, store and policy addresses, and the package lists (as JSON arrays) that the app
 * uses to choose apps.
 */
public class ExtraKeys {

    /**
     * Prefix of every ACTION_ value below, so an action reads like
     * "com.rennoren.cleaner.security.booster.boost.action.BAR_MAIN". BroadcastActions keeps its
     * own copy of the same text, and changing one copy leaves the other as it is.
     */
    private static final String PACKAGE = "com.rennoren.cleaner.security.booster.boost";

    // Intent actions
    public static final String ACTION_BAR_ENTRY = PACKAGE + ".action.BAR_ENTRY";
    /**
     * Each action is PACKAGE plus ".action." plus an upper-case tail, so two actions differ only
     * in that tail.
     */
    public static final String ACTION_BAR_MAIN = PACKAGE + ".action.BAR_MAIN";
    public static final String ACTION_BAR_ITEM_CLICK = PACKAGE + ".action.BAR_ITEM_CLICK";
    public static final String ACTION_NOTIFY_CLICK = PACKAGE + ".action.NOTIFY_CLICK";
    public static final String ACTION_NOTIFY_ITEM = PACKAGE + ".action.NOTIFY_ITEM";
    public static final String ACTION_SUMMARY_CLICK = PACKAGE + ".action.SUMMARY_CLICK";
    public static final String ACTION_NOTIFICATION = PACKAGE + ".action.NOTIFICATION";
    /**
     * ACTION_RESULT and ACTION_PIN_RESULT are separate actions; EXTRA_PIN_RESULT below is an extra
     * name, not an action.
     */
    public static final String ACTION_RESULT = PACKAGE + ".action.RESULT";
    public static final String ACTION_DISMISS_OVERLAY = PACKAGE + ".action.DISMISS_OVERLAY";
    public static final String ACTION_PIN_RESULT = PACKAGE + ".action.PIN_RESULT";
    public static final String ACTION_WIDGET_PINNED = PACKAGE + ".action.WIDGET_PINNED";
    // Widget updates: WidgetHelper sends the first name of each pair to the widget class, and the
    // widget checks for the second, so each pair is one action.
    public static final String ACTION_JUNK_CLEAN_UPDATE = PACKAGE + ".action.JUNK_CLEAN_UPDATE";
    /**
     * Defined by reference rather than as a second literal, so both names hold exactly the same
     * text. A separate literal here could drift, and then the two names of the pair would no
     * longer match.
     */
    public static final String ACTION_JUNK_WIDGET_UPDATE = ACTION_JUNK_CLEAN_UPDATE;
    public static final String ACTION_CPU_COOLER_UPDATE = PACKAGE + ".action.CPU_COOLER_UPDATE";
    /**
     * Same aliasing as the junk pair: both names hold the CPU_COOLER_UPDATE action.
     */
    public static final String ACTION_CPU_WIDGET_UPDATE = ACTION_CPU_COOLER_UPDATE;
    public static final String ACTION_BATTERY_UPDATE = PACKAGE + ".action.BATTERY_UPDATE";
    /**
     * Both names hold the BATTERY_UPDATE action.
     */
    public static final String ACTION_BATTERY_WIDGET_UPDATE = ACTION_BATTERY_UPDATE;
    public static final String ACTION_TOOL_SET_UPDATE = PACKAGE + ".action.TOOL_SET_UPDATE";
    /**
     * Last aliased pair; a new widget action keeps the pair intact only with one literal and one
     * reference.
     */
    public static final String ACTION_TOOL_SET_WIDGET_UPDATE = ACTION_TOOL_SET_UPDATE;

    // Values of EXTRA_ACTION: the persistent notification's buttons

    // Intent and bundle extras
    public static final String EXTRA_SOURCE = "extra_source";
    /**
     * EXTRA_TYPE carries two sets of values below: TARGET_ screen names for the splash screen and
     * TYPE_ reminder names with ACTION_NOTIFICATION. The reader has to know which of the two it
     * was sent.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TARGET = "extra_target";
    /**
     * Holds one of the BAR_ACTION_ values listed further down.
     */
    public static final String EXTRA_BAR_ACTION = "extra_bar_action";
    /**
     * Holds one of the item values listed under "Values of EXTRA_ITEM".
     */
    public static final String EXTRA_ITEM = "extra_item";
    /**
     * Carries a CATEGORY_ value when a smart notification is tapped.
     */
    public static final String EXTRA_KEY = "extra_key";
    public static final String EXTRA_NOTIFY_ID = "extra_notify_id";
    /**
     * Carries one of the pop-ups' _CLICK or _BACK values; it is a different key from RESULT_TYPE
     * below.
     */
    public static final String EXTRA_RESULT_TYPE = "extra_result_type";
    public static final String EXTRA_ENTRY_TYPE = "extra_entry_type";
    public static final String EXTRA_ENTRY_NAME = "extra_entry_name";
    public static final String EXTRA_BATTERY_LEVEL = "extra_battery_level";
    public static final String EXTRA_BATTERY_SCALE = "extra_battery_scale";
    // WidgetHelper sends the CPU temperature under the first name, CpuCoolerWidget reads the second.
    public static final String EXTRA_COOLER_LEVEL = "extra_cooler_level";
    /**
     * Alias, so the key the sender writes and the key the widget reads are the same
     * "extra_cooler_level" text.
     */
    public static final String EXTRA_CPU_TEMPERATURE = EXTRA_COOLER_LEVEL;
    public static final String EXTRA_PIN_RESULT = "extra_pin_result";
    public static final String EXTRA_WIDGET_TYPE = "extra_widget_type";
    public static final String EXTRA_INTER_PLACEMENT = "extra_inter_placement";
    public static final String EXTRA_INTER_SCENE = "extra_inter_scene";
    public static final String EXTRA_SHOW_ENTER_INTER = "extra_show_enter_inter";
    public static final String EXTRA_CARD_TYPES = "extra_card_types";
    public static final String EXTRA_FROM_TYPE = "extra_from_type";
    public static final String EXTRA_FROM_LIST = "extra_from_list";
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    public static final String EXTRA_GAME_TABLE = "extra_game_table";
    /**
     * RESULT_TYPE ("result_type") and EXTRA_RESULT_TYPE ("extra_result_type") are different keys;
     * a value put under one cannot be read under the other.
     */
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_VALUE = "result_value";
    public static final String FROM_SHORTCUT = "from_shortcut";
    public static final String AUTO_CLEAN = "auto_clean";
    public static final String LAUNCH_OPTION = "launch_option";
    /**
     * KEY_MODE and KEY_FROM_SETTINGS have no "extra_" prefix, unlike most keys above, so only
     * these constants and not a prefixed form reach the same entry.
     */
    public static final String KEY_MODE = "mode";
    public static final String KEY_FROM_SETTINGS = "from_settings";

    // Values of EXTRA_SOURCE
    public static final String SOURCE_WIDGET = "source_widget";
    public static final String SOURCE_RESULT_GUIDE = "source_result_guide";
    public static final String ENTRY_TYPE_TRACKED = "entry_type_tracked";

    // Screens to open, sent as EXTRA_TYPE to the splash screen
    public static final String TARGET_MAIN = "target_main";
    /**
     * Each TARGET_ value is "target_" plus a lower-case feature name; seven of them are reused
     * below as smart-notification categories.
     */
    public static final String TARGET_CLEAN = "target_clean";
    public static final String TARGET_BOOST = "target_boost";
    public static final String TARGET_COOL = "target_cool";
    public static final String TARGET_CPU = "target_cpu";
    public static final String TARGET_BATTERY = "target_battery";
    public static final String TARGET_SAVING = "target_saving";
    public static final String TARGET_CHARGE = "target_charge";
    public static final String TARGET_WIFI = "target_wifi";
    public static final String TARGET_WIFI_TEST = "target_wifi_test";
    public static final String TARGET_SPEED = "target_speed";
    public static final String TARGET_FILES = "target_files";
    public static final String TARGET_LARGE_FILE = "target_large_file";
    public static final String TARGET_APPS = "target_apps";
    public static final String TARGET_APP_MANAGER = "target_app_manager";
    public static final String TARGET_PHOTOS = "target_photos";
    public static final String TARGET_CLIPBOARD = "target_clipboard";
    public static final String NOTIFY_RESIDUAL = "notify_residual";

    // Reminder types, sent as EXTRA_TYPE with ACTION_NOTIFICATION
    public static final String TYPE_CLEAN = "type_clean";
    public static final String TYPE_SPEED = "type_speed";
    public static final String TYPE_SAVING = "type_saving";
    public static final String TYPE_CPU_COOLER = "type_cpu_cooler";
    public static final String TYPE_CLIPBOARD = "type_clipboard";
    public static final String TYPE_LARGE_FILE = "type_large_file";
    public static final String TYPE_APP_MANAGER = "type_app_manager";
    public static final String TYPE_WIFI_TEST = "type_wifi_test";
    public static final String TYPE_CHARGE = "type_charge";
    public static final String TYPE_RESIDUAL = "type_residual";

    // Values of EXTRA_BAR_ACTION
    public static final String BAR_ACTION_CLEAN = "bar_action_clean";
    public static final String BAR_ACTION_BOOST = "bar_action_boost";
    public static final String BAR_ACTION_COOL = "bar_action_cool";

    // Values of EXTRA_ITEM
    public static final String KEY_CLEAN_TAG = "clean_tag";
    /**
     * Item values come as plain names, then a _SOURCE and a _ROUTE name per feature. Each value is
     * its constant name in lower case; for example, KEY_CLEAN_ROUTE is "clean_route".
     */
    public static final String KEY_BOOST_APP_PAGE = "boost_app_page";
    public static final String KEY_COOL_NOTIFY = "cool_notify";
    public static final String KEY_BATTERY_PROMO = "battery_promo";
    public static final String KEY_WIFI_PRIMARY = "wifi_primary";
    public static final String KEY_SPEED_PRESENT = "speed_present";
    public static final String KEY_FILES_DIAG = "files_diag";
    public static final String KEY_APPS_SEARCH = "apps_search";
    public static final String KEY_PHOTOS_SEARCH_FAIL = "photos_search_fail";
    public static final String KEY_CLIPBOARD_PROMO = "clipboard_promo";
    public static final String KEY_CLEAN_SOURCE = "clean_source";
    public static final String KEY_BOOST_SOURCE = "boost_source";
    public static final String KEY_COOL_SOURCE = "cool_source";
    public static final String KEY_BATTERY_SOURCE = "battery_source";
    public static final String KEY_WIFI_SOURCE = "wifi_source";
    public static final String KEY_SPEED_SOURCE = "speed_source";
    public static final String KEY_FILES_SOURCE = "files_source";
    public static final String KEY_APPS_SOURCE = "apps_source";
    public static final String KEY_PHOTOS_SOURCE = "photos_source";
    public static final String KEY_CLEAN_ROUTE = "clean_route";
    public static final String KEY_BOOST_ROUTE = "boost_route";
    public static final String KEY_COOL_ROUTE = "cool_route";
    public static final String KEY_BATTERY_ROUTE = "battery_route";
    public static final String KEY_WIFI_ROUTE = "wifi_route";
    public static final String KEY_SPEED_ROUTE = "speed_route";
    public static final String KEY_FILES_ROUTE = "files_route";
    public static final String KEY_APPS_ROUTE = "apps_route";
    public static final String KEY_PHOTOS_ROUTE = "photos_route";
    public static final String KEY_CLIPBOARD_ROUTE = "clipboard_route";

    // Values of EXTRA_RESULT_TYPE sent by the reminder pop-ups
    public static final String CHARGE_CLICK = "charge_click";
    /**
     * Each value is its constant name in lower case; for example, CPU_COOLER_BACK is
     * "cpu_cooler_back".
     */
    public static final String CHARGE_BACK = "charge_back";
    public static final String CLEAR_CLICK = "clear_click";
    public static final String CLEAR_BACK = "clear_back";
    public static final String CLIPBOARD_CLICK = "clipboard_click";
    public static final String CLIPBOARD_BACK = "clipboard_back";
    public static final String CPU_COOLER_CLICK = "cpu_cooler_click";
    public static final String CPU_COOLER_BACK = "cpu_cooler_back";
    public static final String APP_MANAGER_CLICK = "app_manager_click";
    public static final String APP_MANAGER_BACK = "app_manager_back";
    public static final String SPEED_BACK = "speed_back";
    public static final String SAVING_BACK = "saving_back";
    public static final String LARGE_FILE_BACK = "large_file_back";
    public static final String WIFI_TEST_BACK = "wifi_test_back";
    public static final String RESIDUAL_BACK = "residual_back";

    // Smart-notification categories, one per item type (CleanItemConfig), sent as EXTRA_KEY; a tap
    // opens the feature the way a notification's EXTRA_TYPE does (HomeActivity routes both)
    public static final String CATEGORY_1001 = TARGET_CLEAN;
    /**
     * Seven categories (1001, 1002, 1003, 1007, 1009, 1010, 1013) are aliases of TARGET_ values.
     * For example, CATEGORY_1002 is exactly "target_boost" and cannot be told apart from
     * TARGET_BOOST.
     */
    public static final String CATEGORY_1002 = TARGET_BOOST;
    public static final String CATEGORY_1003 = TARGET_BATTERY;
    /**
     * The other six categories have their own "category_" literal, which equals no TARGET_ value
     * in this class.
     */
    public static final String CATEGORY_1004 = "category_1004";
    public static final String CATEGORY_1005 = "category_1005";
    public static final String CATEGORY_1006 = "category_1006";
    public static final String CATEGORY_1007 = TARGET_CPU;
    public static final String CATEGORY_1008 = "category_1008";
    public static final String CATEGORY_1009 = TARGET_CLIPBOARD;
    public static final String CATEGORY_1010 = TARGET_APP_MANAGER;
    public static final String CATEGORY_1011 = "category_1011";
    public static final String CATEGORY_1012 = "category_1012";
    public static final String CATEGORY_1013 = TARGET_WIFI_TEST;

    // Result type names (ResultVM.getTypeName)
    public static final String TYPE_NAME_JUNK_CLEAN = "junk_clean";
    /**
     * TYPE_NAME_JUNK_CLEAN has the same text as the JUNK_CLEAN topic below ("junk_clean"), so a
     * lookup keyed by the raw string sees the two as one.
     */
    public static final String TYPE_NAME_MEMORY_BOOST = "memory_boost";
    public static final String TYPE_NAME_APP_LOCK = "app_lock";
    public static final String TYPE_NAME_INTRUDER = "intruder";
    public static final String TYPE_NAME_CPU_COOLDOWN = "cpu_cooldown";
    public static final String TYPE_NAME_CHARGING_SCREEN = "charging_screen";
    public static final String TYPE_NAME_APP_INSTALL = "app_install";

    // Notification channels
    public static final String CHANNEL_ID = "channel_id";
    /**
     * Android keeps a channel's user settings under its id once the channel is created. Changing
     * one of these values therefore makes a new channel instead of renaming the old one.
     */
    public static final String CHANNEL_ONGOING = "channel_ongoing";
    public static final String CHANNEL_SINGLE = "channel_single";
    public static final String CHANNEL_SUMMARY = "channel_summary";

    // Topics that feature screens subscribe to
    public static final String JUNK_CLEAN = "junk_clean";
    public static final String LARGE_FILE = "large_file";
    /**
     * APP_MANAGER and PRIVACY_GALLERY have the same text as the ActionKeys placements of those
     * names, and TOPIC_NOTIFY_CLEAN the same text as ActionKeys.NOTIFY_CLEAN.
     */
    public static final String APP_MANAGER = "app_manager";
    public static final String PRIVACY_GALLERY = "privacy_gallery";
    public static final String SPEED_TEST_SCENE = "speed_test_scene";
    public static final String GAME_BOOST_TOPIC = "game_boost_topic";
    public static final String TOPIC_NOTIFY_CLEAN = "notify_clean";
    public static final String TOPIC_POWER_SAVING = "power_saving";
    public static final String WIDGET_TOPIC = "widget_topic";

    // Tool card keys, matched against RemoteConfig's card order lists
    public static final String KEY_TOOL_CARD_A = "tool_card_a";
    public static final String KEY_TOOL_CARD_B = "tool_card_b";
    public static final String KEY_TOOL_CARD_C = "tool_card_c";
    public static final String KEY_TOOL_CARD_D = "tool_card_d";
    public static final String KEY_TOOL_CARD_E = "tool_card_e";
    public static final String KEY_TOOL_CARD_F = "tool_card_f";
    public static final String KEY_TOOL_CARD_G = "tool_card_g";
    public static final String KEY_TOOL_CARD_H = "tool_card_h";

    // Counter keys in AppSettings
    public static final String KEY_NOTIFICATION_BAR_COUNT = "notification_bar_count";
    public static final String KEY_NOTIFICATION_CLEAN_COUNT = "notification_clean_count";
    public static final String KEY_INTRUDER_SELFIE_COUNT = "intruder_selfie_count";

    // Navigation destinations (ActivityNavigator.navigate)
    public static final String DEST_WIDGET_ENABLED = "dest_widget_enabled";
    /**
     * Two distinct destinations, chosen by whether the widget is enabled.
     */
    public static final String DEST_WIDGET_DISABLED = "dest_widget_disabled";

    // Widget names and pin sources, for analytics
    public static final String JUNK_CLEAN_WIDGET = "junk_clean_widget";
    public static final String BATTERY_WIDGET = "battery_widget";
    public static final String CPU_COOLER_WIDGET = "cpu_cooler_widget";
    public static final String TOOL_SET_WIDGET = "tool_set_widget";
    /**
     * SOURCE_PIN_NONE and the numbered sources differ only in their tail; for example,
     * SOURCE_PIN_2 is "source_pin_2".
     */
    public static final String SOURCE_PIN_NONE = "source_pin_none";
    public static final String SOURCE_PIN_1 = "source_pin_1";
    public static final String SOURCE_PIN_2 = "source_pin_2";
    public static final String SOURCE_PIN_3 = "source_pin_3";

    // Analytics event names
    public static final String EVENT_JUNK_WIDGET_ENABLED = "event_junk_widget_enabled";
    /**
     * One enabled event per widget name above, in the same order: junk, battery, CPU cooler, tool
     * set.
     */
    public static final String EVENT_BATTERY_WIDGET_ENABLED = "event_battery_widget_enabled";
    public static final String EVENT_CPU_WIDGET_ENABLED = "event_cpu_widget_enabled";
    public static final String EVENT_TOOL_SET_WIDGET_ENABLED = "event_tool_set_widget_enabled";
    /**
     * Canceled and close-clicked events come in pairs for large file, saving, speed and Wi-Fi
     * test; residual has only the close-clicked one.
     */
    public static final String LARGE_FILE_CANCELED = "large_file_canceled";
    public static final String LARGE_FILE_CLOSE_CLICKED = "large_file_close_clicked";
    public static final String SAVING_CANCELED = "saving_canceled";
    public static final String SAVING_CLOSE_CLICKED = "saving_close_clicked";
    public static final String SPEED_CANCELED = "speed_canceled";
    public static final String SPEED_CLOSE_CLICKED = "speed_close_clicked";
    public static final String WIFI_TEST_CANCELED = "wifi_test_canceled";
    public static final String WIFI_TEST_CLOSE_CLICKED = "wifi_test_close_clicked";
    public static final String RESIDUAL_CLOSE_CLICKED = "residual_close_clicked";

    // Analytics user counter keys
    public static final String COUNTER_START = "counter_start";
    /**
     * Counter names are their constant names in lower case; for example, COUNTER_DAILY_LAUNCH is
     * "counter_daily_launch".
     */
    public static final String COUNTER_SESSION = "counter_session";
    public static final String COUNTER_DELAYED_SESSION = "counter_delayed_session";
    public static final String COUNTER_DAILY_LAUNCH = "counter_daily_launch";
    public static final String COUNTER_ONBOARDING = "counter_onboarding";
    public static final String COUNTER_STEP = "counter_step";
    public static final String COUNTER_STATS = "counter_stats";
    public static final String COUNTER_CHECK = "counter_check";
    public static final String COUNTER_BOOST_CHECK = "counter_boost_check";
    public static final String COUNTER_CONSENT = "counter_consent";
    public static final String COUNTER_FILE_LIST = "counter_file_list";
    public static final String COUNTER_NOTIFICATION_TOGGLE = "counter_notification_toggle";
    public static final String COUNTER_PRIVACY_DIALOG = "counter_privacy_dialog";
    public static final String COUNTER_PRO_START = "counter_pro_start";

    /** Owner key under which ForegroundAppDetector runs its own polling. */
    public static final String FOREGROUND_TRACKER_TAG = "foreground_tracker_tag";

    // Play Store page of a package: STORE_URI_PREFIX + package name, opened in the store app
    public static final String STORE_URI_PREFIX = "market://details?id=";
    public static final String STORE_PACKAGE = "com.android.vending";
    /**
     * Class inside STORE_PACKAGE that forms an explicit component together with it. Such a
     * component resolves only while that class exists in the installed store app.
     */
    public static final String STORE_ACTIVITY = "com.google.android.finsky.activities.MainActivity";

    /** Placeholder address; the app's real policy page is not known here. */
    public static final String PRIVACY_POLICY_URL = "https://www.example.com/privacy-policy";

    // Package lists as JSON arrays

    /** Apps that the app lock offers to lock: messaging, social, mail, photos. */
    public static final String LOCKABLE_PACKAGES_JSON = "["
            + "\"com.whatsapp\","
            + "\"org.telegram.messenger\","
            + "\"com.facebook.katana\","
            + "\"com.facebook.orca\","
            + "\"com.instagram.android\","
            + "\"com.snapchat.android\","
            + "\"com.twitter.android\","
            + "\"com.google.android.gm\","
            + "\"com.google.android.apps.messaging\","
            + "\"com.google.android.apps.photos\""
            + "]";

    /** Apps the battery saver never stops: messaging apps that must stay reachable. */
    public static final String CLEAN_WHITELIST = "["
            + "\"com.whatsapp\","
            + "\"org.telegram.messenger\","
            + "\"com.facebook.orca\""
            + "]";

    /** Core Android system packages. */
    public static final String SYSTEM_APPS_A = "["
            + "\"android\","
            + "\"com.android.systemui\","
            + "\"com.android.phone\","
            + "\"com.android.settings\","
            + "\"com.android.providers.settings\","
            + "\"com.android.providers.media\","
            + "\"com.android.bluetooth\""
            + "]";

    /** Google system apps and services. */
    public static final String SYSTEM_APPS_B = "["
            + "\"com.google.android.gms\","
            + "\"com.google.android.gsf\","
            + "\"com.android.vending\","
            + "\"com.google.android.googlequicksearchbox\","
            + "\"com.android.chrome\","
            + "\"com.google.android.youtube\""
            + "]";

    /** Launchers and dialer/contacts of common device makers. */
    public static final String SYSTEM_APPS_C = "["
            + "\"com.google.android.apps.nexuslauncher\","
            + "\"com.sec.android.app.launcher\","
            + "\"com.miui.home\","
            + "\"com.google.android.dialer\","
            + "\"com.google.android.contacts\""
            + "]";

    /** Apps taken back out of the system lists so that the battery saver may still stop them. */
    public static final String KEEP_LIST = "["
            + "\"com.android.chrome\","
            + "\"com.google.android.youtube\""
            + "]";
}
