package com.rennoren.cleaner.security.booster.boost.tools;

import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendar-day helpers in the device's time zone, and the day count since the first launch.
 */
public class LaunchCounter {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static long localDay(long millis) {
        return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MILLIS);
    }

    /**
     * Calendar days from start to end, e.g. 23:00 to 01:00 the next day is 1. Negative when end
     * is on an earlier day.
     */
    public static int daysBetween(long startMillis, long endMillis) {
        return (int) (localDay(endMillis) - localDay(startMillis));
    }

    /** Whether the time falls on today's date. */
    public static boolean isToday(long millis) {
        return localDay(millis) == localDay(System.currentTimeMillis());
    }

    /** Whether a per-day count stamped at this time still counts, i.e. the stamp is from today. */
    public static boolean isValid(long millis) {
        return isToday(millis);
    }

    /** Days since the first launch: 0 on the first day, 1 on the next, and so on. */
    public static int getLaunchCount() {
        long first = ActivityLifecycleTracker.getInstance().getFirstLaunchTime();
        if (first <= 0) {
            return 0;
        }
        return Math.max(0, daysBetween(first, System.currentTimeMillis()));
    }

    /**
     * Whether the local time of day lies in [start, end), both "HH:mm". A start after the end
     * spans midnight. An unreadable time gives false.
     */
    public static boolean isNowBetween(String start, String end) {
        int from = minutesOfDay(start);
        int to = minutesOfDay(end);
        if (from < 0 || to < 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (from <= to) {
            return current >= from && current < to;
        }
        return current >= from || current < to;
    }

    private static int minutesOfDay(String time) {
        try {
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return -1;
        }
    }
}
