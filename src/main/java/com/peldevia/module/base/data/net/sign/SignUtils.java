/*
 * Produces signed header values. The input pairs are sorted by key, joined into a query string and
 * hashed together with the request_id value, and the hash is added as "sign". Every key, sign
 * included, is then turned into a header name.
 */
package com.peldevia.module.base.data.net.sign;

import com.peldevia.common.text.MapUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.module.base.data.net.ApiConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

    /**
     * 签名
     *
     */
    public static Map<String, String> sign(Map<String, String> reqHeadMap) throws Exception {
        // Keys are compared with String.compareTo, so the order is by character code and
        // case-sensitive, and a null key would throw. The sign covers the raw keys before
        // renaming, and "sign" itself is not part of the hashed text.
        List<Map.Entry<String, String>> entryList = new ArrayList<>(reqHeadMap.entrySet());

        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        Map<String, String> reqHeadMapSorted = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : entryList) {
            reqHeadMapSorted.put(entry.getKey(), entry.getValue());
        }

        String plainText = MapUtils.toQueryString(reqHeadMapSorted);
        String sign = StringUtils.hash(plainText, reqHeadMapSorted.get("request_id"));
        reqHeadMapSorted.put("sign", sign);

        Map<String, String> signResult = new HashMap<>();
        for (Map.Entry<String, String> entry : reqHeadMapSorted.entrySet()) {
            String key = entry.getKey();
            String prefix = ApiConfig.getHeaderName();

            // Example: with prefix "app", the key "request_id" becomes "APP-REQUEST_ID" and then
            // "APP-REQUEST-ID". Keys that differ only in case, or in "_" versus "-", map to the
            // same name, and the later one in sorted order overwrites the earlier.
            String keyMadeOfVideo = (prefix + "-" + key).toUpperCase();
            String keyMadeOfHeader = keyMadeOfVideo.replaceAll("_", "-");

            signResult.put(keyMadeOfHeader, entry.getValue());
        }
        return signResult;
    }

}
