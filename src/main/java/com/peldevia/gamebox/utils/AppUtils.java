/*
 * Wraps package-manager lookups and the install and launch intents in static helpers. Lookups go
 * through the application context and turn each PackageInfo into a DlApk marked as installed, with
 * its versionName in both version fields. compareVersion orders version strings part by part, for
 * callers that compare an installed version with another. The intent helpers take a caller's
 * context and start activities from it.
 */
package com.peldevia.gamebox.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.data.download.DlApk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps as the package manager reports them, and the install and launch intents.
 */
public class AppUtils {

    /**
     * 1 when version1 is newer than version2, -1 when older, 0 when equal. Parts split on dots
     * are compared as numbers, a missing part counts as 0, so "1.2.10" is newer than "1.2.9".
     */
    public static int compareVersion(String version1, String version2) {
        // A null version counts as having no parts, so null compares equal to "0" or "0.0".
        String[] parts1 = version1 == null ? new String[0] : version1.split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int v1 = i < parts1.length ? leadingNumber(parts1[i]) : 0;
            int v2 = i < parts2.length ? leadingNumber(parts2[i]) : 0;
            if (v1 != v2) {
                // The first differing part decides; later parts are not looked at.
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        // Everything from the first non-digit on is dropped: "10-beta" reads as 10, and "beta" or
        // an empty part reads as 0.
        String digits = part.trim().replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The installed package as a DlApk, or null when it is not installed.
     */
    public static DlApk getAppInfo(String packageName) {
        try {
            // Flags 0 ask for the basic package info only; a missing package throws
            // NameNotFoundException, which becomes null.
            return toDlApk(AppContext.context.getPackageManager().getPackageInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static List<DlApk> getInstalledApps() {
        List<DlApk> apps = new ArrayList<>();
        // Every package the manager lists is kept, with no filter on system packages.
        for (PackageInfo info : AppContext.context.getPackageManager().getInstalledPackages(0)) {
            apps.add(toDlApk(info));
        }
        return apps;
    }

    private static DlApk toDlApk(PackageInfo info) {
        DlApk apk = new DlApk();
        apk.setPackageName(info.packageName);
        apk.setVersionName(info.versionName);
        // Both fields take the same installed versionName.
        apk.setInstalledVersion(info.versionName);
        apk.setInstalled(true);
        return apk;
    }

    public static boolean isInstalled(String packageName) {
        return getAppInfo(packageName) != null;
    }

    /**
     * Hands the apk to the system installer. From Android 7 the file goes out as a content uri of
     * the FileProvider whose authority is the package name plus ".dlapk".
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".dlapk", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context; the read grant lets the installer
        // open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Does nothing when the package has no launcher activity.
     */
    public static void launchApp(String packageName, Context context) {
        // Returns null for packages without a launcher activity, which is why the null check is
        // there.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
