/*
 * Small helpers around the application Context. init copies BaseApplication's context into the
 * shared AppContext field once, and getVersionName reads through that field, so init must run
 * first. shouldInitialize tells whether the calling process is the app's main one, and the other
 * methods read the device memory class and SDK level.
 */
package com.peldevia.common.text;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.peldevia.common.base.BaseApplication;

public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * Makes sure AppContext holds the application, taking it from BaseApplication when nothing
     * has set it yet.
     */
    public static void init() {
        if (AppContext.context == null) {
            AppContext.context = (Application) BaseApplication.getAppContext();
        }
    }

    /**
     * Only the app's main process sets up components; other processes of the app skip it.
     */
    public static boolean shouldInitialize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // The main process is named after the package, so a secondary process such as
            // package:remote gives false.
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // If no entry has this pid, it falls back to true as well.
        return true;
    }

    /** Memory class of the device in megabytes. */
    public static int getMemoryClass(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getVersionName() {
        try {
            return AppContext.context.getPackageManager()
                    .getPackageInfo(AppContext.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty string rather than null.
            return "";
        }
    }
}
