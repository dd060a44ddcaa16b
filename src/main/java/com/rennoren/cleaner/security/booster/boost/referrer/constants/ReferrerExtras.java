package com.rennoren.cleaner.security.booster.boost.referrer.constants;

/**
 * Extra of the INSTALL_REFERRER broadcast.
 */
public class ReferrerExtras {

    /** The key under which the store puts the referrer string. */
    public static final String REFERRER_EXTRA = "referrer";
}
