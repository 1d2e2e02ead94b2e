/*
 * Resolves the app's storage directories by index number and builds subdirectory paths under them.
 * getDir maps an index to a File. It caches the absolute path in a static field the first time,
 * and falls back to the files directory when the requested directory is unavailable. getDirPath
 * joins a subpath onto that directory and creates it. The context-based directories come from
 * BaseApplication's context, and hasEnoughSpace checks free space on external storage.
 */
package com.peldevia.common.text;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.peldevia.common.base.BaseApplication;

import java.io.File;

public final class StorageUtils {


    // ========== 目录索引编号 begin ==========
    public static final int EXTERNAL_ROOT_DIRECTORY = 0;
    /**
     * These are the indexes accepted by getDir and getDirPath; any other value finds no directory.
     */
    public static final int APP_DIRECTORY = 1;
    public static final int EXTERNAL_FILE_DIRECTORY = 2;
    public static final int EXTERNAL_CACHE_DIRECTORY = 3;
    public static final int FILE_DIRECTORY = 4;
    public static final int CACHE_DIRECTORY = 5;
    // ========== 目录索引编号 end ==========

    private static String appDirPath;
    /**
     * Path caches that getDir fills on its first success and keeps for the life of the process, so
     * later calls skip the system lookup.
     */
    private static String externalRootPath;
    private static String externalFilesPath;
    private static String filesPath;
    private static String externalCachePath;
    private static String cachePath;

    /**
     * 检查SD卡是否存在
     */
    public static boolean isExternalStorageMounted() {
        // Only the fully mounted state counts; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /**
     * 检查是否有足够的磁盘空间
     *
     * @param spare 需要的空间(MB)
     */
    public static boolean hasEnoughSpace (int spare) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String pathName = Environment.getExternalStorageDirectory().getPath();// 取得sdcard文件路径
            StatFs statFs = new StatFs(pathName);
            long blocSize = statFs.getBlockSize();
            long availaBlock = statFs.getAvailableBlocks();
            // Free bytes are converted to whole megabytes with truncation: 1,000,000 free blocks
            // of 4096 bytes is 4,096,000,000 bytes, or 3906 MB.
            long availableSpare = (availaBlock * blocSize) / (1024 * 1024);
            System.out.println("availableSpare = " + availableSpare);
            // A spare value equal to the free amount still passes, and unmounted storage always
            // returns false.
            if (spare > availableSpare) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static File getDir(int index, boolean fallback) {
        File dir = null;
        switch (index) {
            case EXTERNAL_ROOT_DIRECTORY:
                if (externalRootPath != null) {
                    return new File(externalRootPath);
                }
                dir = Environment.getExternalStorageDirectory();
                if (dir != null) {
                    externalRootPath = dir.getAbsolutePath();
                    return dir;
                }
                break;
            case APP_DIRECTORY: {
                if (appDirPath != null) {
                    return new File(appDirPath);
                }
                // The app folder sits under the external root, or under the files directory when
                // the root is unavailable, because fallback is true.
                appDirPath = getDirPath(EXTERNAL_ROOT_DIRECTORY, "shellColrApp", true);
                File appDir = new File(appDirPath);
                appDir.mkdir();
                return appDir;
            }
            case EXTERNAL_FILE_DIRECTORY:
                if (externalFilesPath != null) {
                    return new File(externalFilesPath);
                }
                dir = getContext().getExternalFilesDir(null);
                if (dir != null) {
                    externalFilesPath = dir.getAbsolutePath();
                    return dir;
                }
                break;
            case EXTERNAL_CACHE_DIRECTORY:
                if (externalCachePath != null) {
                    return new File(externalCachePath);
                }
                dir = getContext().getExternalCacheDir();
                if (dir != null) {
                    externalCachePath = dir.getAbsolutePath();
                    return dir;
                }
                break;
            case FILE_DIRECTORY:
                if (filesPath != null) {
                    return new File(filesPath);
                }
                dir = getContext().getFilesDir();
                if (dir != null) {
                    filesPath = dir.getAbsolutePath();
                    return dir;
                }
                break;
            case CACHE_DIRECTORY:
                if (cachePath != null) {
                    return new File(cachePath);
                }
                dir = getContext().getCacheDir();
                if (dir != null) {
                    cachePath = dir.getAbsolutePath();
                    return dir;
                }
                break;
        }

        // 获取不到目录时，尝试使用files目录
        if (dir == null && fallback) {
            return getDir(FILE_DIRECTORY, false);
        }
        return dir;
    }

    private static Context getContext() {
        // Every context-based lookup depends on BaseApplication supplying its context.
        return BaseApplication.getAppContext();
    }


    /**
     * 获取相关的目录的路径
     *
     * @param index 目录索引编号
     * @param path  路径(结尾没有分隔符)
     * @return 路径, 如果获取不到目录则返回null
     */
    public static String getDirPath(int index, String path, boolean fallback) {
        String rootPath = null;
        // These cases only preload a cached path; the getDir call below replaces it whenever it
        // finds a directory.
        switch (index) {

            case EXTERNAL_ROOT_DIRECTORY:
                if (externalRootPath != null) {
                    rootPath = externalRootPath;
                }
                break;

            case EXTERNAL_FILE_DIRECTORY:
                if (externalFilesPath != null) {
                    rootPath = externalFilesPath;
                }
                break;

            case EXTERNAL_CACHE_DIRECTORY:
                if (externalCachePath != null) {
                    rootPath = externalCachePath;
                }
                break;

            case APP_DIRECTORY:
                if (appDirPath != null) {
                    rootPath = appDirPath;
                }
                break;

            case FILE_DIRECTORY:
                if (filesPath != null) {
                    rootPath = filesPath;
                }
                break;

            case CACHE_DIRECTORY:
                if (cachePath != null) {
                    rootPath = cachePath;
                }
                break;
        }
        File rootFile = getDir(index, fallback);
        if (rootFile != null) {
            rootPath = rootFile.getAbsolutePath();
        }

        // A null subpath returns the base directory, which may itself be null. Otherwise, for
        // example, getDirPath(CACHE_DIRECTORY, "logger", true) returns the cache directory path
        // plus the separator and "logger", and creates that directory if it is missing.
        if (path == null) {
            return rootPath;
        }
        path = joinPath(rootPath, path);
        createDir(path);
        return path;
    }


    /**
     * 创建目录
     */
    public static void createDir(String path) {
        File dir = new File(path);
        // mkdirs also creates any missing parent directories.
        if(!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String joinPath(String path1, String path2) {
        if (path1 == null || path2 == null) {
            return null;
        }
        // When StringUtils.isEmpty reports path2 as empty, path1 is returned as it is.
        if (StringUtils.isEmpty((CharSequence) path2)) {
            return path1;
        }
        boolean path1Ending = path1.charAt(path1.length() - 1) == File.separatorChar;
        boolean path2Ending = path2.charAt(path2.length() - 1) == File.separatorChar;
        if (path1Ending) {
            if (path2Ending) {
                return path1.substring(0, path1.length() - 2) + path2;
            }
            return path1 + path2;
        } else {
            if (path2Ending) {
                return path1 + path2;
            }
            // Neither side carries a separator, so one is inserted: "/data" and "logs" give
            // "/data/logs".
            return path1 + File.separator + path2;
        }
    }
}
