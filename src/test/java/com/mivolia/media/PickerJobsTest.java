/*
 * Tests the gallery picker and the camera screen as the post screens use them. setUp adds three
 * images in two folders, with DATE_ADDED 300, 200 and 100, grants read access and logs in the
 * doctor. The tests reach the picker through the post tab's popup, select images or take a photo,
 * and carry each result back by hand with receiveResult, because Robolectric does not return
 * results between activities. lastWindow finds the popups, and idle runs queued main-thread work
 * before taps on views laid out by that work.
 */
package com.mivolia.media;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.home.CommitPostActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.media.MediaSurfaceView;
import com.mivolia.media.util.Constants;

import org.junit.Before;
import org.junit.Rule;
import com.calnolor.android.testing.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import static com.calnolor.android.testing.TestClient.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery picker and the camera screen, as the post screens open them. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folders under this directory give the picker two albums; the one named Shots holds only
     * b.png.
     */
    private final File dir = app.getExternalFilesDir(null);

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        FakeMediaStore.install();
        FakeMediaStore.addImage(new File(dir, "DCIM/Camera"), "a.png", 300);
        FakeMediaStore.addImage(new File(dir, "Pictures/Shots"), "b.png", 200);
        FakeMediaStore.addImage(new File(dir, "DCIM/Camera"), "c.png", 100);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        await(ServiceProvider.getUserManager(app).login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
    }

    /** The root view of the window added last (a popup). */
    static View lastWindow(Activity a) {
        // The window manager shadow keeps added root views in order, so the last one is the newest
        // popup; with no windows, get(-1) throws.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as pending layout, so the views tapped
        // next exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker as the post tab's "technical share" opens it. */
    private PickerActivity openPickerForAShare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.calnolor.android.R.id.rb_main_post).performClick();
        idle();
        main.findViewById(com.calnolor.android.R.id.iv_commit).performClick();
        // The popup opened by iv_commit is the newest window, and its second item starts the
        // picker.
        lastWindow(main).findViewById(com.calnolor.android.R.id.tv_second).performClick();
        return Robolectric.buildActivity(PickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void picksImagesForANewShare() {
        PickerActivity picker = openPickerForAShare();
        RecyclerView grid = picker.findViewById(R.id.recyclerViewAll);
        // All three images show before any folder is chosen.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.tvCheck).performClick();
        grid.getChildAt(2).findViewById(R.id.tvCheck).performClick();
        // Once pictures are checked, the confirm button reads "完成".
        assertEquals("完成", ((TextView) picker.findViewById(R.id.btnPickOk)).getText().toString());

        picker.findViewById(R.id.tvCenter).performClick();
        idle();
        ((RecyclerView) lastWindow(picker).findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        assertEquals("Shots", ((TextView) picker.findViewById(R.id.tvCenter)).getText().toString());
        // Choosing the album leaves only its single image in the grid.
        assertEquals(1, grid.getAdapter().getItemCount());
        idle();
        grid.getChildAt(0).performClick();
        // Tapping an image opens the viewer, which has one page here.
        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewPager) big.findViewById(R.id.viewPager)).getAdapter().getCount());

        // The two checks made before the album change still travel to the commit screen.
        picker.findViewById(R.id.btnPickOk).performClick();
        CommitPostActivity post = Robolectric.buildActivity(CommitPostActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // the two pictures and the add button
        assertEquals(3, ((GridView) post.findViewById(com.calnolor.android.R.id.gv_post_pics)).getAdapter().getCount());
    }

    @Test
    public void takesAPhotoForAShare() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Confirming with nothing selected opens the commit screen, whose only grid cell is then
        // the add button.
        PickerActivity skipped = openPickerForAShare();
        skipped.findViewById(R.id.btnPickOk).performClick();
        CommitPostActivity post = Robolectric.buildActivity(CommitPostActivity.class, shadowOf(skipped).getNextStartedActivity()).setup().get();
        GridView pics = post.findViewById(com.calnolor.android.R.id.gv_post_pics);
        // The grid lays out its cells in queued work, so it has no children to tap before this
        // runs.
        idle();
        pics.getChildAt(0).findViewById(com.calnolor.android.R.id.iv_itemgrid_photo).performClick();
        Intent pick = shadowOf(post).getNextStartedActivity();
        ActivityController<PickerActivity> controller = Robolectric.buildActivity(PickerActivity.class, pick);
        // Setting the calling activity makes the picker see that it was started for a result by
        // the commit screen.
        shadowOf(controller.get()).setCallingActivity(post.getComponentName());
        PickerActivity picker = controller.setup().get();
        picker.findViewById(R.id.ivCamera).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivity();
        RecordMediaActivity record = Robolectric.buildActivity(RecordMediaActivity.class, capture).setup().get();
        MediaSurfaceView surface = record.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so the test tells the view's callbacks that the
        // surface exists before anything is recorded.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);

        record.findViewById(R.id.btnRecord).performClick();
        // After a photo is taken, the OK button shows.
        assertEquals(View.VISIBLE, record.findViewById(R.id.tvOk).getVisibility());
        record.findViewById(R.id.tvOk).performClick();
        MediaItem photo = (MediaItem) shadowOf(record).getResultIntent().getSerializableExtra(Constants.IntentKeys.getMediaKey());
        // The result carries a MediaItem whose path names a file that was actually written.
        assertTrue(new File(photo.getPath()).exists());

        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, shadowOf(record).getResultIntent());
        // The new photo joins the three images from setUp.
        assertEquals(4, ((RecyclerView) picker.findViewById(R.id.recyclerViewAll)).getAdapter().getItemCount());
        picker.findViewById(R.id.btnPickOk).performClick();
        // The picker's result is passed to the commit screen with the original pick request.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the photo and the add button
        assertEquals(2, pics.getAdapter().getCount());
    }
}
