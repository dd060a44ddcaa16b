package com.rennoren.cleaner.security.booster.boost.spr.util;

import com.rennoren.cleaner.security.booster.boost.tools.LaunchCounter;

/**
 * Date checks of the reminder rules.
 */
public class TimeUtils {

    /** Whether the time falls on today's date (device time zone). */
    public static boolean isToday(long millis) {
        return LaunchCounter.isToday(millis);
    }
}
