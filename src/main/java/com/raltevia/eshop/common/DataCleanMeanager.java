/*
 * Measures and empties cache directories. getCacheSize sums file lengths recursively and formats
 * the total, and deleteFilesInDirectory removes everything inside a directory depth-first while
 * keeping the directory itself.
 */
package com.raltevia.eshop.common;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理
 */
public class DataCleanMeanager {

    /**
     * 目录（含子目录）占用的大小，格式化为 B/KB/MB/GB
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 删除目录下的所有文件和子目录，保留目录本身
     */
    public static void deleteFilesInDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                // Empties a subdirectory first, because File.delete fails on a directory that
                // still has entries.
                deleteFilesInDirectory(item);
            }
            item.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A missing path counts as 0, and a directory whose listFiles returns null adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File item : files) {
                size += getFolderSize(item);
            }
        }
        return size;
    }

    /**
     * Picks the first unit whose value is below 1024 and rounds half up to two places. For
     * example, 1536 bytes is 1.5 KB and prints as "1.50KB", while 500 bytes prints as "500B" with
     * no decimals.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
