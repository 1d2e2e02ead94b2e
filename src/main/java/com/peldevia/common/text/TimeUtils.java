/*
 * Converts between milliseconds and seconds; toSeconds truncates, so 1999 ms gives 1.
 */
package com.peldevia.common.text;

public class TimeUtils {

    public static long toSeconds(long timeMillis) {
        return timeMillis / 1000L;
    }

    public static long toMillis(long timeSeconds) {
        return timeSeconds * 1000L;
    }

}
