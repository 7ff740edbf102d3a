/*
 * Drives MediaUploader against the test server as the seeded doctor. Each test builds media items
 * from real temporary files and starts an upload. It then blocks until the uploader's callback has
 * filled the shared result list with the success flag, the image URLs and the video URLs, in that
 * order. The returned URLs are fetched to count the bytes the server actually holds. setUp resets
 * the server and logs in before every test, so each upload runs in a fresh session.
 */
package com.calnolor.android.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.calnolor.android.testing.TestServer;
import com.calnolor.android.utils.upload.MediaUploader;
import com.mivolia.media.bean.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.calnolor.android.testing.TestClient.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MediaUploader's rules: picked images and videos go up one by one, their URLs come back sorted by kind; a failure is reported. */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The callback fills this list once with three entries: index 0 holds the success flag, index
     * 1 the image URL list and index 2 the video URL list.
     */
    private final List<Object> result = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        await(ServiceProvider.getUserManager(activity).login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
    }

    private static MediaItem item(File file, MediaItem.MediaType type) {
        return new MediaItem(file.getName(), file.getPath(), file.getPath(), type, 0);
    }

    private void upload(MediaItem... items) {
        // Constructing the uploader is all that starts the work, since nothing else is called on
        // it. The callback appends its three arguments, and that is what ends the wait below.
        new MediaUploader(activity, "post", Arrays.asList(items), (ok, images, videos) -> result.addAll(Arrays.asList(ok, images, videos)));
        TestServer.waitFor(() -> !result.isEmpty());
    }

    /**
     * Reads the stream to its end one byte at a time, so the count is the length the server
     * serves.
     */
    private static int served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            int n = 0;
            while (in.read() >= 0) n++;
            return n;
        }
    }

    @Test
    public void imagesAndVideosComeBackAsTheirUrls() throws Exception {
        File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File mp4 = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            out.write(new byte[3000]);
        }
        // The video goes in first and the image second, yet images are read at index 1 and videos
        // at index 2, so results are grouped by kind, not by input order. The PNG comes back under
        // a .jpg URL with some nonzero size. The clip's 3000 zero bytes come back unchanged.
        upload(item(mp4, MediaItem.MediaType.VIDEO), item(png, MediaItem.MediaType.IMG));
        assertEquals(true, result.get(0));
        List<?> images = (List<?>) result.get(1), videos = (List<?>) result.get(2);
        assertEquals(1, images.size());
        assertEquals(1, videos.size());
        assertTrue(((String) images.get(0)).endsWith(".jpg"));
        assertTrue(served((String) images.get(0)) > 0);
        assertEquals(3000, served((String) videos.get(0)));
    }

    @Test
    public void aFailedUploadReportsFailure() {
        File gone = new File(activity.getCacheDir(), "gone.mp4");
        // The file is never created, so the upload must fail: the flag is false and the image list
        // is null.
        upload(item(gone, MediaItem.MediaType.VIDEO));
        assertFalse((Boolean) result.get(0));
        assertNull(result.get(1));
    }
}
