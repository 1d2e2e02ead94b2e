package com.peldevia.gamebox.utils;

import java.util.Locale;

/**
 * Formats counts for display, switching to units of 万 from 10000.
 */
public class NumberFormatUtils {

    /**
     * Counts below ten thousand as they are, larger ones in units of 万 with one decimal, e.g.
     * 12345 gives "1.2万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.US keeps a dot as the decimal mark; 99999 gives "10.0万".
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }
}
