/*
 * Tests runtime permissions on the media picker that the avatar row of UserInfoEditActivity opens.
 * setUp resets the server, registers FakeMediaStore with one image and logs in the doctor; each
 * test then grants or denies permissions through the application shadow. Robolectric shows no
 * system permission dialog, so the tests deliver the answers by calling onRequestPermissionsResult
 * themselves. The tests check the go-to-settings dialog, the microphone check before video and how
 * a recreated camera screen treats an answer it never asked for.
 */
package com.media.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.ui.main.me.UserInfoEditActivity;
import com.mivolia.media.FakeMediaStore;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.RecordMediaActivity;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.api.ServiceProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.calnolor.android.testing.TestClient.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Runtime permissions and the go-to-settings dialog, on the picker that the avatar row opens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        FakeMediaStore.install();
        // Exactly one image, so a granted read fills the grid with one item.
        FakeMediaStore.addImage(new File(app.getExternalFilesDir(null), "DCIM"), "a.png", 100);
        await(ServiceProvider.getUserManager(app).login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
    }

    private PickerActivity openPicker() {
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        edit.findViewById(R.id.fl_edit_avatar).performClick();
        // The picker is built from the intent that the avatar click started.
        return Robolectric.buildActivity(PickerActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
    }

    private static String[] lastRequest(Activity a) {
        // The permissions of the latest requestPermissions call that Robolectric recorded for the
        // activity.
        return shadowOf(a).getLastRequestedPermission().requestedPermissions;
    }

    @Test
    public void deniedReadLeadsToSettingsAndAGrantLoadsTheMedia() {
        PickerActivity picker = openPicker();
        String[] asked = lastRequest(picker);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // Passes back the picker's own request code, so the picker treats the answer as a reply to
        // its request.
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_read_permission), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The dialog's right button leads to the app's details page in system settings for this
        // package.
        dialog.findViewById(R.id.tv_right).performClick();
        Intent settings = shadowOf(picker).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, reload queries the media store again, this time with permission.
        picker.findViewById(com.mivolia.media.R.id.tvReload).performClick();
        assertEquals(1, ((RecyclerView) picker.findViewById(com.mivolia.media.R.id.recyclerViewAll)).getAdapter().getItemCount());
    }

    /** With every permission granted but a microphone that reads nothing, the recorder does not open. */
    @Test
    public void videoNeedsAWorkingMicrophone() {
        // Registers camera 0, so the device has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Every read returns 0 samples, which makes a granted microphone that records nothing.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return 0;
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickerActivity picker = openPicker();
        // the bar's button (the grid's rows hold views of the same id)
        ((View) picker.findViewById(com.mivolia.media.R.id.ivCamera).getParent()).findViewById(com.mivolia.media.R.id.ivVideo).performClick();
        // No screen is started; the dialog shows the video-permission text even though every
        // permission was granted.
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(app.getString(R.string.no_record_video_permission),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    /**
     * The camera permission is revoked while the camera screen is open; the screen is recreated (rotated)
     * while the system asks, and the fresh one, which asked nothing, gets the answer.
     */
    @Test
    public void aPermissionAnswerReachingARecreatedCameraScreenIsIgnored() {
        // Camera 0 exists and the permissions are granted up front, so the record screen opens.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickerActivity picker = openPicker();
        picker.findViewById(com.mivolia.media.R.id.ivCamera).performClick();
        ActivityController<RecordMediaActivity> record =
                Robolectric.buildActivity(RecordMediaActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        // Revoked after the screen is open, so the record tap asks for the camera again.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        record.get().findViewById(com.mivolia.media.R.id.btnRecord).performClick();
        assertEquals(Manifest.permission.CAMERA, lastRequest(record.get())[0]);
        // The request code is kept so it can be handed to a different instance.
        int requestCode = shadowOf(record.get()).getLastRequestedPermission().requestCode;

        // recreate destroys this instance and builds a new one through the same controller, as a
        // rotation does.
        RecordMediaActivity fresh = record.recreate().get();
        fresh.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The answer that reaches the new instance neither closes it nor hides its record button.
        assertFalse(fresh.isFinishing());
        assertEquals(View.VISIBLE, fresh.findViewById(com.mivolia.media.R.id.btnRecord).getVisibility());
    }
}
