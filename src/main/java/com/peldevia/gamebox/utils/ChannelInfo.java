/*
 * Reads channel tags packed into the installed APK. The first zip entry whose name starts with
 * META-INF/kw_ is split on underscores, and the pieces after the first are cached in a static
 * array. The name and version getters read index 0 and index 1 of that array.
 */
package com.peldevia.gamebox.utils;

import android.content.Context;


import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelInfo {

    /**
     * Filled only by a successful lookup. Null results are not cached, so calls after a failed
     * lookup scan the APK again.
     */
    public static String[] channelParts;

    // 渠道信息取自 APK 内以 META-INF/kw_ 开头的条目名，按 "_" 分段
    public static String[] readChannelParts(Context context) {
        // Once the array is cached, the APK is not opened again.
        if (channelParts != null) {
            return channelParts;
        }
        String cacheKey = "META-INF/kw_";
        String fileName = null;
        ZipFile zipFile = null;
        try {
            String apkPath = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(apkPath);
            String entryName;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                entryName = entries.nextElement().getName();
                if (entryName.startsWith(cacheKey)) {
                    fileName = entryName;
                    break;
                }
            }
            if (fileName == null) {
                return null;
            }
            // For example, "META-INF/kw_abc_2" splits into META-INF/kw, abc and 2, so the parts
            // are abc and 2. "META-INF/kw_" leaves an empty array, because split drops trailing
            // empty strings.
            String[] split = fileName.split("_");
            channelParts = split.length >= 2 ? Arrays.copyOfRange(split, 1, split.length) : new String[0];
            return channelParts;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Falls back to "0" when the lookup failed or fewer than two parts exist.
     */
    public static String getChannelVersion(Context context) {
        String[] channelParts = readChannelParts(context);
        if (channelParts != null && channelParts.length > 1) {
            return channelParts[1];
        }
        return "0";
    }

    /**
     * Falls back to "DefaultChannel" when the lookup failed or the array is empty.
     */
    public static String getChannelName(Context context) {
        String[] channelParts = readChannelParts(context);
        if (channelParts != null && channelParts.length > 0) {
            return channelParts[0];
        }
        return "DefaultChannel";
    }
}
