/*
 * Measures and empties the app's internal cache directory, and its external cache directory too,
 * but only while external storage reports MEDIA_MOUNTED. getTotalCacheSize adds up both trees with
 * getFolderSize and turns the byte count into text with formatSize. clearAllCache walks the same
 * two roots with deleteRecursive. Both walks skip entries tied to the name ldk_logger, so that
 * directory is never counted and survives clearing.
 */
package com.calnolor.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import ldk.util.logger.Logger;

public class DataCleanUtils {
    public static String getTotalCacheSize(Context context) {
        long cacheSize = 0;
        try {
            // If measuring throws, the catch keeps whatever has been added so far, so a partial or
            // zero total is still formatted and no error is returned.
            cacheSize = getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("DataCleanUtils-->getTotalCacheSize-->", e.getMessage());
        }

        return formatSize(cacheSize);
    }

    public static boolean clearAllCache(Context context) {
        deleteRecursive(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }

        // The result is always true; whether each deletion succeeded is not checked.
        return true;
    }

    private static void deleteRecursive(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                // Skipping the ldk_logger child keeps its parent non-empty, so the later delete of
                // that parent leaves the parent in place.
                if (!children[i].equals("ldk_logger")) {
                    deleteRecursive(new File(file, children[i]));
                }
            }
        }

        // File.delete removes only files and empty directories, which is why the children are
        // deleted first.
        file.delete();
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // A null file, or a null result from listFiles, throws inside the try, so the method
            // logs the error and returns the size gathered so far, which is 0 in that case.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // The name can match anywhere in the absolute path, so any entry whose path
                // contains ldk_logger is left out of the total, along with its contents.
                if (fileList[i].getAbsolutePath().contains("ldk_logger")) {
                    continue;
                }
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("DataCleanUtils-->getFolderSize-->", e.getMessage());
        }
        return size;
    }

    public static String formatSize(double fileSize) {
        String fileSizeString = "";
        double size = fileSize / 1024;
        // Each step divides by 1024 once more and rounds half-up to two decimals. Example: 1536
        // bytes gives 1.5 after one division, then about 0.0015 after the second, so the result is
        // "1.50KB"; anything under 1024 bytes reports "0KB".
        if (size < 1) {
            fileSizeString = "0KB";
        } else {
            size = size / 1024;
            if (size < 1) {
                fileSizeString = new BigDecimal(Double.toString(fileSize / 1024))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                size = size / 1024;
                if (size < 1) {
                    fileSizeString = new BigDecimal(Double.toString(fileSize / 1024 / 1024))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    size = size / 1024;
                    if (size < 1) {
                        fileSizeString = new BigDecimal(Double.toString(fileSize / 1024 / 1024 / 1024))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        fileSizeString = new BigDecimal(fileSize / 1024 / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() +
                                "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }
}
