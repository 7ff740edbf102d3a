/*
 * Requests one runtime permission and sends the outcome to granted or denied callbacks. A
 * permission already granted runs the granted callback at once. Otherwise, from an Activity, the
 * system dialog is requested and the callbacks are kept until the hosting Activity forwards
 * onRequestPermissionsResult here. Only one request is tracked at a time.
 */
package com.calnolor.android.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import ldk.util.logger.Logger;

public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    /**
     * Fixed request code that onRequestPermissionsResult matches against.
     */
    private static final int REQUEST_PERMISSION_CODE = 1000;

    private Context context;
    @Nullable
    private Runnable grantedCallback;
    @Nullable
    private Runnable deniedCallback;

    public PermissionHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * When storage access is granted, Logger is initialized with the application context.
     */
    public final void requestStoragePermission() {
        requestPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new Runnable() {
                    @Override
                    public void run() {
                        Logger.init(context.getApplicationContext());
                    }
                }, null);
    }

    /**
     * Pending callbacks are cleared first, so a result from an earlier request cannot run
     * callbacks that no longer apply. When the rationale should be shown, or the context is not an
     * Activity, denied runs at once and no dialog appears.
     */
    public void requestPermission(String permission, @Nullable Runnable granted, @Nullable Runnable denied) {
        this.grantedCallback = null;
        this.deniedCallback = null;
        if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            if (granted != null) {
                granted.run();
            }
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                )) {
                    this.grantedCallback = granted;
                    this.deniedCallback = denied;
                    ActivityCompat.requestPermissions(
                            activity,
                            new String[]{permission},
                            REQUEST_PERMISSION_CODE
                    );
                } else {
                    if (denied != null) {
                        denied.run();
                    }
                }
            } else {
                if (denied != null) {
                    denied.run();
                }
            }
        }
    }

    /**
     * Only the first result is checked; an empty array, as from a cancelled dialog, runs neither
     * callback.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantedCallback != null) {
                    grantedCallback.run();
                }
            } else {
                if (deniedCallback != null) {
                    deniedCallback.run();
                }
            }
        }
    }

    public void requestRecordAudioPermission(Runnable granted, Runnable denied) {
        requestPermission(Manifest.permission.RECORD_AUDIO, granted, denied);
    }

}
