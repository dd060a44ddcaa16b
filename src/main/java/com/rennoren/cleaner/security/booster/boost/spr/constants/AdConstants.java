package com.rennoren.cleaner.security.booster.boost.spr.constants;

/**
 * Ad format and ad-screen group names.
 */
public class AdConstants {

    /** The format the splash shows as soon as it loads: an app-open ad. */
    public static final String PRIMARY_TYPE = "open";

    // Groups of ad screens (ActivityTypes) that AppOpenManager finishes after an ad closes.
    public static final String GROUP_A = "network";
    public static final String GROUP_B = "inter";
    public static final String GROUP_C = "network_open";
}
