/*
 * Null-tolerant emptiness and equality checks, plus MD5 hex hashing. encode and hash both funnel
 * into md5, and equals and isEqual both funnel into equal.
 */
package com.peldevia.common.text;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Two nulls are equal; exactly one null is unequal.
     */
    public static boolean equal(Object a, Object b) {
        // With a non-null a, the result comes from a.equals(b), so it follows that class's own
        // notion of equality.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return equal(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return equal(a, b);
    }

    public static <T> T requireNonNull(T o) {
        if (o == null) throw new NullPointerException();
        return o;
    }

    /**
     * 32 lowercase hex characters of the UTF-8 bytes' MD5.
     */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // A null text throws at getBytes before any digest is taken.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // %02x prints each byte's unsigned value in two digits, so 10 gives 0a and -1
                // gives ff, which keeps the result at 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text) {
        return md5(text);
    }

    /**
     * MD5 of the text followed by the salt.
     */
    public static String hash(String text, String salt) {
        return md5(text + salt);
    }
}
