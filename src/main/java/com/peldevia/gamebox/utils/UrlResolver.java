/*
 * Turns server paths into absolute URLs. A value starting with "http", including https, passes
 * through unchanged. Other values are joined onto a prefix through StorageUtils.joinPath: the
 * image, video and download prefixes come from the start config in AppPrefs, and the base prefix
 * comes from ApiConfig.
 */
package com.peldevia.gamebox.utils;

import com.peldevia.common.text.StorageUtils;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.module.base.data.net.ApiConfig;

public class UrlResolver {
    /**
     * The prefix is read from AppPrefs on every call, not stored here, so a changed start config
     * applies to the next call.
     */
    public static String imageUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        } else {
            return StorageUtils.joinPath(AppPrefs.getStart().getUrlPreFix().getImagePrefix(), url);
        }
    }

    public static String videoUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        } else {
            return StorageUtils.joinPath(AppPrefs.getStart().getUrlPreFix().getVideoPrefix(), url);
        }
    }

    public static String downloadUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        } else {
            return StorageUtils.joinPath(AppPrefs.getStart().getUrlPreFix().getDownloadPrefix(), url);
        }
    }

    /**
     * Only this resolver uses the API base URL instead of a prefix from the start config.
     */
    public static String baseUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        } else {
            return StorageUtils.joinPath(ApiConfig.getBaseUrl(), url);
        }
    }
}
