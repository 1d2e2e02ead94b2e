/*
 * Package-private string, null-check and priority helpers for the log package.
 */
package com.peldevia.common.log;

final class LogUtils {

    static boolean isEmpty(CharSequence s) {
        if (s == null)
            return true;
        else
            return s.length() == 0;
    }

    /**
     * Two nulls or the same reference are equal; one null or different lengths are not. Two
     * Strings use equals; any other pair, such as a String and a StringBuilder both holding "ab",
     * is compared character by character.
     */
    static boolean equalsCharSequence(CharSequence a, CharSequence b) {
        if (a == b) return true;

        if (a != null && b != null) {
            int length = a.length();

            if (length == b.length()) {
                if (a instanceof String && b instanceof String) {
                    return a.equals(b);
                } else {
                    for (int i = 0; i < length; i++) {
                        if (a.charAt(i) != b.charAt(i)) return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    /*** Ensures that an object reference passed as a parameter to the calling method is not null. */
    static <T> T requireNonNull(T o) {
        if (o == null) { throw new NullPointerException(); }
        return o;
    }

    /**
     * Maps the android.util.Log priority constants to their names; any other value, such as 0,
     * gives "UNKNOWN".
     */
    static String priorityName(int priority) {
        switch (priority) {
            case android.util.Log.VERBOSE:
                return "VERBOSE";
            case android.util.Log.DEBUG:
                return "DEBUG";
            case android.util.Log.INFO:
                return "INFO";
            case android.util.Log.WARN:
                return "WARN";
            case android.util.Log.ERROR:
                return "ERROR";
            case android.util.Log.ASSERT:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }

}
