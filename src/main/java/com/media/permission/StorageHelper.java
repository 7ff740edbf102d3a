/*
 * Chooses a directory for new photos and videos and creates uniquely named files in it.
 * getCameraDir uses the public DCIM/Camera folder when external storage is mounted and that folder
 * already exists. Otherwise it falls back to getCacheDirectory, which tries the external app
 * cache, then the internal cache, then a path built from the files directory. createTempFile names
 * each file with a type prefix and the current date.
 */
package com.media.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StorageHelper {

    public static File createTempFile(Context context, String prefix, String suffix) throws IOException {
        // Only the day goes into the name; the random part added by File.createTempFile keeps
        // same-day files apart, giving IMG_<date>_<random>.jpg.
        String ts = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return File.createTempFile(prefix + "_" + ts + "_", suffix, getCameraDir(context));
    }



    public static File getCameraDir(Context context) {
        File cameraDir;
        boolean isExternalAvailable = TextUtils.equals(Environment.getExternalStorageState(), Environment
                .MEDIA_MOUNTED);
        if (isExternalAvailable) {
            cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
            // The DCIM folder is never created here; when it is missing, the cache directory is
            // used instead.
            if (!cameraDir.exists()) {
                cameraDir = getCacheDirectory(context, true);
            }
        } else {
            cameraDir = getCacheDirectory(context, true);
        }
        return cameraDir;
    }

    //创建图片
    public static File createImageFile(Context context) throws IOException {
        return createTempFile(context, "IMG", ".jpg");
    }

    //短视频
    public static File createVideoFile(Context context) throws IOException {
        return createTempFile(context, "VID", ".mp4");
    }


    private static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        // A failure to read the storage state is treated as storage not being mounted.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        } catch (IncompatibleClassChangeError e) {
            externalStorageState = "";
        }
        // The external cache needs mounted storage and the WRITE_EXTERNAL_STORAGE permission.
        // preferExternal is true at the only call in this file.
        if (preferExternal && TextUtils.equals(externalStorageState, Environment.MEDIA_MOUNTED) && hasStoragePermission
                (context)) {
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        // Only reached if getCacheDir returned null.
        if (appCacheDir == null) {
            String cacheDirPath = context.getFilesDir().getPath() + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Builds Android/data/<package>/cache under the external storage root. It returns null if the
     * directory cannot be created, so the caller falls back to the internal cache.
     */
    private static File getExternalCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            try {
                // A .nomedia file tells media scanners to skip the folder. If creating it fails,
                // the error is only printed.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return appCacheDir;
    }

    private static boolean hasStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }
}
