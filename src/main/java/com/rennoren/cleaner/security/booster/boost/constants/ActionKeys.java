/*
 * Holds compile-time string constants shared across the app: ad placement names, one result-type
 * name per result screen, and the fixed strings of the revenue event. Because they are
 * compile-time constants, each class that reads them gets the text copied in when it is compiled.
 * A changed value is a different string from anything stored or sent under the old one.
 */
package com.rennoren.cleaner.security.booster.boost.constants;

/**
 * Ad placement names, result-type names for the result screen's ads, and the names used by the
 * revenue analytics events.
 */
public class ActionKeys {

    // Ad placements
    public static final String SPLASH_FIRST_LAUNCH = "splash_first_launch";
    public static final String SPLASH_NORMAL = "splash_normal";
    public static final String APP_OPEN = "app_open";
    public static final String MAIN_BANNER = "main_banner";
    public static final String MORE_FUN_BANNER = "more_fun_banner";
    public static final String JUNK_RESULT = "junk_result";
    public static final String JUNK_RESULT_AUTO = "junk_result_auto";
    public static final String JUNK_EXIT = "junk_exit";
    public static final String LARGE_FILE_EXIT = "large_file_exit";
    public static final String LARGE_FILE_SELECT = "large_file_select";
    public static final String NOTIFY_CLEAN = "notify_clean";
    public static final String USAGE_PERMISSION = "usage_permission";
    public static final String OVERLAY_PERMISSION = "overlay_permission";
    public static final String SPEED_TEST = "speed_test";
    public static final String APP_MANAGER = "app_manager";
    public static final String PRIVACY_GALLERY = "privacy_gallery";
    public static final String WIDGET_PAGE = "widget_page";
    /**
     * RESULT_NATIVE, RESULT_INTERSTITIAL and RESULT_GUIDE_NATIVE are placement names, not result
     * types; the result types start at RESULT_JUNK_CLEAN below.
     */
    public static final String RESULT_NATIVE = "result_native";
    public static final String RESULT_INTERSTITIAL = "result_interstitial";
    public static final String RESULT_GUIDE_NATIVE = "result_guide_native";
    public static final String STYLED_INTER_PRIMARY = "styled_inter_primary";
    public static final String STYLED_INTER_SECONDARY = "styled_inter_secondary";

    // Result types, one per result screen type (ResultVM)
    public static final String RESULT_JUNK_CLEAN = "result_junk_clean";
    /**
     * Seven of these are an ExtraKeys TYPE_NAME_ value with "result_" in front. For example,
     * RESULT_MEMORY_BOOST is "result_" + "memory_boost". RESULT_SHORTCUT has no such partner.
     */
    public static final String RESULT_MEMORY_BOOST = "result_memory_boost";
    public static final String RESULT_APP_LOCK = "result_app_lock";
    public static final String RESULT_INTRUDER = "result_intruder";
    public static final String RESULT_CPU_COOLDOWN = "result_cpu_cooldown";
    public static final String RESULT_CHARGING_SCREEN = "result_charging_screen";
    public static final String RESULT_APP_INSTALL = "result_app_install";
    public static final String RESULT_SHORTCUT = "result_shortcut";

    // Revenue analytics (CleanStatsTracker) and the optimize rule's JSON keys (RemoteConfig)
    public static final String EVENT_PURCHASE = "purchase";
    /**
     * ISO 4217 code for US dollars.
     */
    public static final String CURRENCY_CODE = "USD";
    public static final String DEFAULT_NAME = "default_name";
    /**
     * NAME_KEY and VALUE_KEY are the bare field names "name" and "value"; DEFAULT_NAME above is a
     * literal value, not a key.
     */
    public static final String NAME_KEY = "name";
    public static final String VALUE_KEY = "value";
}
