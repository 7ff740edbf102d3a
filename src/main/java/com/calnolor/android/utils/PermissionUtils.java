/*
 * Checks a runtime permission and either runs the granted callback at once or asks the system for
 * the permission. The camera, microphone and storage helpers all delegate to requestPermission.
 */
package com.calnolor.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

@Deprecated
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * There are three outcomes. If the permission is already granted, granted runs immediately. If
     * the Activity should show a rationale, because the user refused before, or the Context is not
     * an Activity, denied runs. Otherwise the system dialog opens with request code 0 and neither
     * callback runs, because the answer arrives later in the Activity's
     * onRequestPermissionsResult.
     */
    public static void requestPermission(Context context, String permission, Runnable granted, Runnable denied) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            granted.run();
        } else {
            if (context instanceof Activity) {
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
                if (shouldShowRationale) {
                    denied.run();
                } else {
                    ActivityCompat.requestPermissions(((Activity) context), new String[]{permission}, 0);
                }
            } else {
                denied.run();
            }
        }
    }

    public static void requestCamera(Context context, Runnable granted, Runnable denied) {
        requestPermission(context, Manifest.permission.CAMERA, granted, denied);
    }

    public static void requestRecordAudio(Context context, Runnable granted, Runnable denied) {
        requestPermission(context, Manifest.permission.RECORD_AUDIO, granted, denied);
    }

    public static void requestStorage(Context context, Runnable granted, Runnable denied) {
        // Only the read permission is requested, not WRITE_EXTERNAL_STORAGE.
        requestPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, granted, denied);
    }

}
