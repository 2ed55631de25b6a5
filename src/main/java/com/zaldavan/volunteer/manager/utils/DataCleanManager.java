/*
 * Sizes and clears cached files. getCacheSize sums file lengths recursively and formats the total
 * in steps of 1024, while cleanInternalCache deletes depth-first so that each folder is empty
 * before its own delete.
 */
package com.zaldavan.volunteer.manager.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存的大小与清理
 */
public class DataCleanManager {

    /**
     * Deletes everything under the app's internal cache folder; the folder itself stays.
     */
    public static void cleanInternalCache(Context context) {
        File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a folder that isn't empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * The size of a file or folder, as "0.0Byte", "12.50KB", "3.20MB" or "1.05GB".
     */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder, and then that entry's
        // own length is counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // Each unit is 1024 of the one below. Example: 1536 bytes gives 1.5 KB, shown as 1.50KB;
        // 500 bytes stays 500.0Byte, since size is a double.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // setScale(2, ROUND_HALF_UP) keeps two decimals: 3.14159 shows as 3.14 and 1.5 as
            // 1.50.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Anything from 1024 MB up is shown in GB; there is no larger unit.
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
