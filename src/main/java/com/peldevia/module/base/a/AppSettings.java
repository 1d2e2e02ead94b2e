/*
 * Holds process-wide switches and strings as static fields that are read and written through
 * static getters and setters, with no instances. debugEnabled and networkEnabled start as true,
 * the other switches start as false, and the strings start as null until they are set.
 */
package com.peldevia.module.base.a;

public class AppSettings {

    private static boolean logEnabled;
    /**
     * Debug mode is on from class load until setDebugEnabled(false) is called.
     */
    private static boolean debugEnabled = true;
    private static boolean crashReportEnabled;

    private static boolean analyticsEnabled;


    /**
     * Null until setUserAgent is called, so callers of getUserAgent get null before that.
     */
    private static String userAgent;

    private static boolean updateEnabled;

    /**
     * Network access counts as enabled unless setNetworkEnabled(false) is called.
     */
    private static boolean networkEnabled = true;

    /** The id of this build's package; no build sets one. */
    private static String packageId;

    public static String getPackageId() {
        return packageId;
    }

    public static boolean getNetworkEnabled() {
        return networkEnabled;
    }

    public static void setNetworkEnabled(boolean enabled) {
        networkEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setCrashReportEnabled(boolean enabled) {
        crashReportEnabled = enabled;
    }

    public static void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    public static boolean getAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public static void setUpdateEnabled(boolean enabled) {
        updateEnabled = enabled;
    }

    public static boolean getLogEnabled() {
        return logEnabled;
    }

    public static boolean getDebugEnabled() {
        return debugEnabled;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        AppSettings.userAgent = userAgent;
    }

}
