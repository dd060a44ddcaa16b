package com.rennoren.cleaner.security.booster.boost.spr.util;

/**
 * When the residual-files prompt offers its "don't remind me" option.
 */
public class ReminderTimeUtil {

    /** Offered unless the option was already chosen today (0 = never chosen). */
    public static boolean shouldShowOption(long lastChosenMillis) {
        return lastChosenMillis <= 0 || !TimeUtils.isToday(lastChosenMillis);
    }
}
