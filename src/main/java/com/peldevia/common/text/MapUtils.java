/*
 * Joins a map into key=value pairs for a query string.
 */
package com.peldevia.common.text;

import java.util.Map;

public class MapUtils {

    /**
     * "k1=v1&k2=v2" in the map's iteration order, values as they are (not URL-encoded).
     */
    public static String toQueryString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The ampersand goes before every entry but the first, so {a=1, b=2} gives a=1&b=2 and
            // an empty map gives an empty string.
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
