package com.rennoren.cleaner.security.booster.boost.config;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * A daily time window written as "HH:mm-HH:mm" (or whole hours, "8-22"), within which the
 * reminders may be shown. An end before the start runs over midnight ("22:00-06:00"); equal ends
 * cover the whole day. No text, or text that does not parse, sets no limit.
 */
public class TextConfig {

    /** Minutes after midnight; -1 when there is no window. */
    private int startMinute = -1;
    private int endMinute = -1;

    public TextConfig(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String[] parts = text.split("-");
        if (parts.length != 2) {
            return;
        }
        int start = parseMinute(parts[0]);
        int end = parseMinute(parts[1]);
        if (start >= 0 && end >= 0) {
            startMinute = start;
            endMinute = end;
        }
    }

    /**
     * Whether the time of day at timeMillis, in the device's time zone, lies in the window: the
     * start minute is inside, the end minute is not.
     */
    public boolean isAllowed(long timeMillis) {
        if (startMinute < 0 || startMinute == endMinute) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        if (startMinute < endMinute) {
            return minute >= startMinute && minute < endMinute;
        }
        return minute >= startMinute || minute < endMinute;
    }

    /**
     * "8", "08:00" or "8:30" to minutes after midnight, up to "24:00"; -1 for anything else.
     */
    private static int parseMinute(String text) {
        String[] parts = text.trim().split(":");
        if (parts.length > 2) {
            return -1;
        }
        try {
            int hour = Integer.parseInt(parts[0].trim());
            int minute = parts.length == 2 ? Integer.parseInt(parts[1].trim()) : 0;
            if (hour < 0 || minute < 0 || minute > 59 || hour * 60 + minute > 24 * 60) {
                return -1;
            }
            return hour * 60 + minute;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
