/*
 * Holds string constants, each produced at class load by passing a literal to
 * AesUtils.decryptWithDefaultKey. The values come from method calls, so they are not compile-time
 * constants. Other classes read them at runtime instead of inlining them, and the first access to
 * any field runs the whole static initialization.
 */
package com.rennoren.cleaner.security.booster.boost.config2;

import static com.rennoren.cleaner.security.booster.boost.tools.crypto.AesUtils.decryptWithDefaultKey;

public class Constants {
    /**
     * Static field initializers and the static block run in source order, so ENTRY_1 to ENTRY_5
     * are set before the block below and the remaining fields after it.
     */
    public static final String ENTRY_1 = decryptWithDefaultKey("");
    public static final String ENTRY_2 = decryptWithDefaultKey("");
    public static final String ENTRY_3 = decryptWithDefaultKey("");
    public static final String ENTRY_4 = decryptWithDefaultKey("");
    public static final String ENTRY_5 = decryptWithDefaultKey("");

    static {
        // Decoded, but the results are not kept
        decryptWithDefaultKey("");
        decryptWithDefaultKey("");
    }

    /**
     * If any of these calls throws, class initialization fails and the class cannot be used
     * afterwards.
     */
    public static final String ENTRY_6 = decryptWithDefaultKey("");
    public static final String ENTRY_7 = decryptWithDefaultKey("");
    public static final String ENTRY_8 = decryptWithDefaultKey("");
    public static final String ENTRY_9 = decryptWithDefaultKey("");
    public static final String ENTRY_10 = decryptWithDefaultKey("");
    public static final String ENTRY_11 = decryptWithDefaultKey("");
    public static final String ENTRY_12 = decryptWithDefaultKey("");
    public static final String ENTRY_13 = decryptWithDefaultKey("");
    public static final String ENTRY_14 = decryptWithDefaultKey("");
    public static final String ENTRY_15 = decryptWithDefaultKey("");
    public static final String ENTRY_16 = decryptWithDefaultKey("");
    public static final String ENTRY_17 = decryptWithDefaultKey("");
    public static final String ENTRY_18 = decryptWithDefaultKey("");
    public static final String ENTRY_19 = decryptWithDefaultKey("");
    public static final String ENTRY_20 = decryptWithDefaultKey("");
    public static final String ENTRY_21 = decryptWithDefaultKey("");
    public static final String ENTRY_22 = decryptWithDefaultKey("");
    public static final String AD_NETWORK = decryptWithDefaultKey("");
    public static final String AD_UNIT = decryptWithDefaultKey("");
    public static final String CURRENCY = decryptWithDefaultKey("");
    public static final String PRECISION = decryptWithDefaultKey("");
    public static final String VALUE_MICROS = decryptWithDefaultKey("");
    public static final String PARAM_KEY = decryptWithDefaultKey("");
    public static final String PARAM_VALUE_STRING = decryptWithDefaultKey("");
    public static final String PARAM_AMOUNT = decryptWithDefaultKey("");
    public static final String EVENT_NAME = decryptWithDefaultKey("");
}
