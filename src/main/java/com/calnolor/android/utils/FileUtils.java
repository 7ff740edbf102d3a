/*
 * Builds every path under one base folder that init chooses and that getBaseDir reads. Paths built
 * before init keep pointing into the temp folder and are not moved afterwards. The typed folders
 * and cache_files are created only when a method needs to write into them.
 */
package com.calnolor.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The app's working files: recordings, compressed images, camera output and downloaded IM images.
 * init(Context) must run first (the start screens call it); until then the system temp folder is
 * used.
 */
public class FileUtils {

    public enum FileDirType {
        AUDIO, IMG
    }

    private static final String CACHE_DIR = "cache_files";

    private static File baseDir;

    public static void init(Context context) {
        File dir = context.getApplicationContext().getExternalCacheDir();
        // getExternalCacheDir gives null when shared storage is unavailable, and then the internal
        // cache folder is used instead.
        baseDir = dir != null ? dir : context.getApplicationContext().getCacheDir();
    }

    private static File getBaseDir() {
        return baseDir != null ? baseDir : new File(System.getProperty("java.io.tmpdir"));
    }

    @Nullable
    private static File getDir(String name) {
        File dir = new File(getBaseDir(), name);
        // Returns the folder when it exists or can be created. Returns null when a plain file sits
        // at that path or mkdirs fails.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /**
     * The path of a file with this name in the app's folder.
     */
    public static String getFilePath(String name) {
        return new File(getBaseDir(), name).getPath();
    }

    /**
     * A new, not yet existing file in the folder of the given type; null when the folder can't be
     * made.
     */
    @Nullable
    public static File getFileByType(FileDirType type) {
        // The folder name is the lower-cased enum name, so IMG gives "img". The file name is a
        // random UUID, so names don't clash, but the file itself is not created here.
        File dir = getDir(type.name().toLowerCase());
        return dir == null ? null : new File(dir, UUID.randomUUID().toString());
    }

    public static boolean isCachedFile(String key) {
        return new File(getCachePath(key)).isFile();
    }

    public static String getCachePath(String key) {
        // The key is used as-is as the file name inside cache_files. This call does not create the
        // folder.
        return new File(new File(getBaseDir(), CACHE_DIR), key).getPath();
    }

    public static boolean saveBytes(byte[] bytes, String key) {
        // FileOutputStream does not create parent folders, so cache_files is made sure of first.
        if (getDir(CACHE_DIR) == null) {
            return false;
        }
        // A file with the same key is overwritten. On a write error false is returned, and what
        // was written so far stays on disk.
        try (FileOutputStream out = new FileOutputStream(getCachePath(key))) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file path of a file or media-store Uri; null when it has none.
     */
    @Nullable
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes are sent to the content resolver for the DATA column of the first row. A
        // null cursor or an empty result gives null.
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
