/*
 * Holds a start and a span built either by of, which stores both as given, or by parsing text of
 * the form "start,end" into a non-negative span.
 */
package com.rennoren.cleaner.security.booster.boost.config;

public class IntRange {
    private int start = 0;
    private int span = 0;

    private IntRange() {

    }

    public static IntRange of(int start, int span) {
        IntRange ir = new IntRange();
        ir.start = start;
        ir.span = span;
        return ir;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * "3,10" gives start 3 and span 7. When end is below start the span stays 0. Fewer than two
     * parts throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    public IntRange(String text) throws Exception {
        String[] a = text.split(",");
        start = Integer.parseInt(a[0]);
        int end = Integer.parseInt(a[1]);
        if (end >= start) {
            span = end - start;
        }
    }

    public int getSpan() {
        return span;
    }

    public int getStart() {
        return start;
    }
}
