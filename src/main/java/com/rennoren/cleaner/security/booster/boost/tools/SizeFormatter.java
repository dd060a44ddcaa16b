package com.rennoren.cleaner.security.booster.boost.tools;

import java.util.Locale;

/**
 * Byte counts as text, in decimal units (1 KB = 1000 B) like the system's storage settings. Also
 * holds two bit-flag helpers.
 */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Number and unit apart: {"12.3", "MB"}. One decimal below 100, none from 100 on, none for
     * plain bytes; a negative size counts as 0.
     */
    public static String[] formatSizeParts(long bytes) {
        int unit = unitIndex(bytes);
        double value = scaled(bytes, unit);
        String number = unit == 0 || value >= 100
                ? String.format(Locale.US, "%.0f", value)
                : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }

    /** "12.3 MB". */
    public static String formatSize(long bytes) {
        String[] parts = formatSizeParts(bytes);
        return parts[0] + " " + parts[1];
    }

    /** "12.3MB", without the space. */
    public static String formatSizeCompact(long bytes) {
        String[] parts = formatSizeParts(bytes);
        return parts[0] + parts[1];
    }

    /** "12.3 MB", as the clean reminder shows it. */
    public static String format(long bytes) {
        return formatSize(bytes);
    }

    /** One decimal and a one-letter unit: "48.2G" ("512B" below 1 K). */
    public static String formatBytes(long bytes) {
        return letters(bytes, "%.1f");
    }

    /** Whole number and a one-letter unit: "48G". */
    public static String formatBytesCompact(long bytes) {
        return letters(bytes, "%.0f");
    }

    /** Always in terabytes with one decimal: "0.3T", for storage of about 1 TB and more. */
    public static String formatBytesLarge(long bytes) {
        return String.format(Locale.US, "%.1fT", Math.max(0, bytes) / 1e12);
    }

    private static String letters(long bytes, String pattern) {
        int unit = unitIndex(bytes);
        String number = unit == 0
                ? String.valueOf(Math.max(0, bytes))
                : String.format(Locale.US, pattern, scaled(bytes, unit));
        return number + UNITS[unit].charAt(0);
    }

    // Index into UNITS of the largest unit not above the size; a size that would round up to
    // 1000 takes the next unit ("1.0 MB", not "1000 KB").
    private static int unitIndex(long bytes) {
        int unit = 0;
        for (double size = Math.max(0, bytes); size >= 999.5 && unit < UNITS.length - 1; size /= 1000) {
            unit++;
        }
        return unit;
    }

    private static double scaled(long bytes, int unit) {
        return Math.max(0, bytes) / Math.pow(1000, unit);
    }

    public static int addFlag(int flags, int flag) {
        return flags | flag;
    }

    public static int removeFlag(int flags, int flag) {
        return flags & ~flag;
    }
}
