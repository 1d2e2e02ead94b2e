/*
 * Measures, deletes and fingerprints files on disk and formats byte counts for display. getDirSize
 * and delete walk directories recursively with listFiles and treat a null listing as empty. getMd5
 * streams a file through an MD5 digest.
 */
package com.peldevia.common.text;


import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;

public class FileUtils {

    /**
     * 取得文件size
     */
    public static long getSize(String f) throws Exception {
        return getSize(new File(f));
    }

    /**
     * 取得文件size
     */
    public static long getSize(File f) throws Exception {
        // A missing path reports 0, because File.length returns 0 for a file that does not exist;
        // directories are summed recursively through getDirSize.
        return f.isDirectory() ? getDirSize(f) : f.length();
    }

    /**
     * 取得某文件夹下文件的大小
     */
    private static long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return dirSize;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirSize(files[i]);
            } else {
                dirSize += files[i].length();
            }
        }
        return dirSize;
    }

    public static boolean delete(final File f) {
        if (null == f) {
            return false;
        }

        if (!f.exists()) {
            return false;
        }

        // Children are deleted first because File.delete removes only empty directories. The
        // result of each delete is not checked, so true means only that f existed.
        if (!f.isFile()) {
            File[] childrens = f.listFiles();
            if (null != childrens) {
                for (int i = 0; i < childrens.length; i++) {
                    FileUtils.delete(childrens[i]);
                }
            }
            f.delete();
        } else {
            f.delete();
        }
        return true;
    }

    /**
     * 清空指定路径的文件
     */
    public static void clearDirectory(File file) {
        if (!file.exists()) {
            return;
        }
        // Keeps the given directory itself and removes everything beneath it, emptying each
        // subdirectory before deleting it.
        for (File f : file.listFiles()) {
            if (f.isDirectory()) {
                clearDirectory(f); // 递归删除子文件夹
            }
            f.delete();
        }
    }

    /**
     * 转换文件大小
     */
    public static String formatSize(long fileS) {
        String fileSizeString = "";
        // Below 1 GB the value uses integer division, so 1536 gives "1KB". From 1 GB up it is
        // rounded half up to two places, so 1610612736 gives "1.50GB".
        if (fileS >= 0 && fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS >= 1024 && fileS < 1024 * 1024) {
            fileSizeString = (fileS / 1024) + "KB";
        } else if (fileS >= 1024 * 1024 && fileS < 1024 * 1024 * 1024) {
            fileSizeString = (fileS / (1024 * 1024)) + "MB";
        } else if (fileS >= 1024 * 1024 * 1024 && fileS < 1024 * 1024 * 1024 * (long) 1024) {

            BigDecimal bl1 = new BigDecimal(Double.valueOf((fileS + "")).toString());
            BigDecimal bl2 = new BigDecimal(Double.valueOf((1024 * 1024 * 1024 + "")).toString());
            fileSizeString = bl1.divide(bl2, 2, BigDecimal.ROUND_HALF_UP).toString() + "GB";

        } else {

            BigDecimal bl1 = new BigDecimal(Double.valueOf((fileS + "")).toString());
            BigDecimal bl2 = new BigDecimal(Double.valueOf((1024 * 1024 * 1024 * (long) 1024 + "")).toString());
            fileSizeString = bl1.divide(bl2, 2, BigDecimal.ROUND_HALF_UP).toString() + "TB";

        }
        return fileSizeString;
    }

    public static String getMd5(File file) {
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        String value = null;
        FileInputStream in;
        try {
            //生成一个MD5加密计算摘要
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1024-byte chunks, so the whole file never has to be held in memory; any
            // exception is printed and the method returns null.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                //把数据更新到摘要
               digest.update(buffer, 0, len);
            }
            in.close();
            StringBuilder md5StrBuff = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, with a negative byte such as -1
                // formatting as "ff", for a 32-character result.
                md5StrBuff.append(String.format("%02x", b));
            }
            value = md5StrBuff.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
