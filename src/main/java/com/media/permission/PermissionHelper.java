/*
 * Requests groups of Android runtime permissions for one activity and sends the outcome to a
 * granted or a denied Runnable. requestPermissions runs granted at once if every permission is
 * held, and runs denied at once if a rationale is due. Otherwise it asks the system for only the
 * missing permissions and stores both callbacks. They run later, when the activity forwards the
 * answer to onRequestPermissionsResult. The audio, video and camera requests wrap granted in a
 * HardwareCheck probe, and each denial opens a go-to-settings dialog. release dismisses any
 * dialogs still open.
 */
package com.media.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import ldk.util.logger.Logger;
import com.calnolor.android.R;
import com.media.permission.dialog.DialogManager;

public class PermissionHelper {

    /**
     * Fixed code that onRequestPermissionsResult matches; results that carry any other code are
     * ignored.
     */
    private int requestCode = 1000;
    private Activity activity;
    private Runnable grantedCallback;
    private Runnable deniedCallback;

    /**
     * Replaced on each requestWithDeniedMessage call, so release only reaches dialogs made by the
     * latest request.
     */
    private DialogManager dialog;
    private String[] audioVideoPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest
            .permission.WRITE_EXTERNAL_STORAGE};
    private String[] cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission
            .WRITE_EXTERNAL_STORAGE};
    private String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestWithDeniedMessage(String[] permissions, final String message, Runnable granted) {
        // The denied runnable reads the dialog field when it runs, which may be later, after the
        // system permission prompt has answered.
        dialog = new DialogManager(activity);
        requestPermissions(permissions, granted, new Runnable() {
            @Override
            public void run() {
                dialog.showGoToSettingsDialog(message);
            }
        });
    }

    public void requestAudioWithMessage(final Runnable granted,final String message) {
        requestWithDeniedMessage(audioPermissions, message, new Runnable() {
            @Override
            public void run() {
                // 1 is HardwareCheck.RESULT_OK. A busy or empty microphone shows the same settings
                // dialog as a denied permission.
                if (HardwareCheck.checkAudioRecord() == 1) {
                    granted.run();
                } else {
                    dialog.showGoToSettingsDialog(message);
                }
            }
        });
    }

    public void requestAudio(Runnable granted) {
        requestAudioWithMessage(granted,activity.getString(R.string.no_audio_video_permission));
    }


    public void requestVideo(final Runnable granted) {
        requestWithDeniedMessage(audioVideoPermissions, activity.getString(R.string.no_record_video_permission), new Runnable() {
            @Override
            public void run() {
                // Audio is probed before the camera. A camera failure gets its own message, while
                // an audio failure gets the general video message.
                if (HardwareCheck.checkAudioRecord() == 1) {
                    boolean hasCamera = HardwareCheck.checkCamera();
                    if (hasCamera) {
                        granted.run();
                    } else {
                        dialog.showGoToSettingsDialog("不开启相机权限，无法录制视频哦~");
                    }
                } else {
                    dialog.showGoToSettingsDialog(activity.getString(R.string.no_record_video_permission));
                }
            }
        });
    }

    public void requestCamera(final Runnable granted) {
        requestWithDeniedMessage(cameraPermissions, activity.getString(R.string.no_camera_permission), new Runnable() {
            @Override
            public void run() {
                boolean hasCamera = HardwareCheck.checkCamera();
                if (hasCamera) {
                    granted.run();
                } else {
                    dialog.showGoToSettingsDialog(activity.getString(R.string.no_camera_permission));
                }
            }
        });
    }


    /**
     * Passes granted through unwrapped, so no hardware probe runs for storage.
     */
    public void requestRead(Runnable granted) {
        requestWithDeniedMessage(storagePermissions, activity.getString(R.string.no_read_permission), granted);
    }


    public boolean hasReadPermission() {
        return hasPermissions(storagePermissions);
    }


    /**
     * Both callbacks are cleared first, so a late system result for an earlier request runs
     * nothing when this request is answered synchronously.
     */
    public void requestPermissions(String[] permissions, Runnable granted, Runnable denied) {
        grantedCallback = null;
        deniedCallback = null;
        if (hasPermissions(permissions)) {
            granted.run();
        } else if (shouldShowRationale(permissions)) {
            denied.run();
        } else {
            // Only permissions not yet granted are requested. For example, with RECORD_AUDIO held,
            // the video group asks for only CAMERA and WRITE_EXTERNAL_STORAGE.
            String[] missingPermissions = getMissingPermissions(permissions);
            ActivityCompat.requestPermissions(activity, missingPermissions, requestCode);
            deniedCallback = denied;
            grantedCallback = granted;
        }
    }

    //returns true if a rationale should be shown for any of the permissions
    private boolean shouldShowRationale(String[] permissions) {
        boolean shouldShowRationale = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldShowRationale = true;
                break;
            }
        }
        return shouldShowRationale;
    }

    /**
     * Returns false at the first permission not granted. An empty array returns true.
     */
    public boolean hasPermissions(String[] permissions) {
        boolean hasPermission = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return hasPermission;
            }
        }
        return true;
    }

    /**
     * Collects the ungranted permission names joined by commas, then splits them back into an
     * array, keeping the input order.
     */
    private String[] getMissingPermissions(String[] permissions) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity,
                    permissions[i]);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(permissions[i]);
            }
        }
        Logger.debug("PermissionHelper", sb.toString().split(",").toString());
        return sb.toString().split(",");
    }

    /**
     * Returns true only if every entry is granted and there is at least one entry. For example,
     * {GRANTED, DENIED} returns false at the second entry.
     */
    private boolean allGranted(int[] grantResults) {
        boolean allGranted = false;
        // An empty result array counts as not granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return allGranted;
            }
        }
        return grantResults.length > 0;
    }

    //返回用户对权限申请
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // An empty grantResults array goes to the denied callback, because allGranted returns
        // false for it.
        if (requestCode == this.requestCode) {
            if (allGranted(grantResults)) {
                if (grantedCallback != null) {
                    grantedCallback.run();
                }
            } else if (deniedCallback != null) {
                deniedCallback.run();
            }
        }
    }

    /**
     * Does nothing if requestWithDeniedMessage has never been called, since the dialog is still
     * null.
     */
    public void release() {
        if (dialog != null) {
            dialog.dismissAll();
        }
    }

}
