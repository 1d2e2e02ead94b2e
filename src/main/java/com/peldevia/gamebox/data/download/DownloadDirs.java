/*
 * Builds the folder where one app's APK is downloaded, under a root picked by whether external
 * storage is mounted, and returns the path.
 */
package com.peldevia.gamebox.data.download;

import com.peldevia.common.text.StorageUtils;

import java.io.File;

public class DownloadDirs {

    public static String createDownloadDir(String dir) {
        String downloadDir = StorageUtils.joinPath(getDownloadRootPath(), dir);
        File dirFile = new File(downloadDir);
        // mkdirs also creates missing parents. A folder that already exists is reused as it is.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return downloadDir;
    }

    private static String getDownloadRootPath() {
        int defaultDir;

        if (StorageUtils.isExternalStorageMounted()) {
            defaultDir = 2;
        } else {
            defaultDir = 4;
        }

        return StorageUtils.getDirPath(defaultDir, "dlapk", true);
    }


}
