/*
 * Runs a voice clip end to end through a course's chat as the seeded doctor. The test signs up for
 * the featured course, turns the pager to the chat page and holds the record button for about a
 * second. It then waits until the clip's row carries a server URL and the locally echoed message
 * has been replaced. Finally it fetches that URL to check the stored bytes and taps the row to
 * start playback. The Microphone shadow supplies the recorded sound.
 */
package com.calnolor.android.helper;

import android.Manifest;
import android.app.Application;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.video.fragment.VideoChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.ui.main.video.VideoTabTest.next;
import static com.calnolor.android.ui.main.video.VideoTabTest.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A voice clip in a course's chat: held to record, uploaded, sent, and played from its row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceClipJobTest.Microphone.class)
public class VoiceClipJobTest {
    private static final String FEATURED = "40000000-0000-4000-8000-000000000001";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's microphone: a started recording writes sound to the recorder's file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void start() {
            // Lets the shadow's own recorder bookkeeping run first. Then it writes 4096 zero bytes
            // to the output path, the exact length the test later reads back from the server.
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[4096]);
            } catch (IOException e) {
                // An output path that cannot be written fails the test when recording starts, not
                // later at upload.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Sets both the down time and the event time to now, at point (0,0) with no meta state. A DOWN
     * and a later UP therefore form one press, whose length is set by the sleep between them.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    /**
     * Reads the chat fragment's private remarkInfos list by reflection, so the test can see
     * whether local echoes remain. It returns an empty list while no chat fragment is attached,
     * and a missing field fails the test.
     */
    @SuppressWarnings("unchecked")
    private static List<VideoV012API.VideoRemarkInfo> chatItems(FeaturedCourseActivty course) {
        try {
            java.lang.reflect.Field items = VideoChatFragment.class.getDeclaredField("remarkInfos");
            items.setAccessible(true);
            for (android.support.v4.app.Fragment f : course.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoChatFragment) return (List<VideoV012API.VideoRemarkInfo>) items.get(f);
            }
            return java.util.Collections.emptyList();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void recordsSendsAndPlaysAVoiceClip() throws Exception {
        TestServer.reset();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, so the player made when the row is
        // tapped is the last one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        await(ServiceProvider.getUserManager(app).login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FeaturedCourseActivty.start(from, FEATURED, true, true);
        FeaturedCourseActivty course = next(from, FeaturedCourseActivty.class);
        View root = course.getWindow().getDecorView();
        // A click made before a listener is attached would do nothing, so the test waits for the
        // listener.
        TestServer.waitFor(() -> course.findViewById(R.id.btn_sign_up).hasOnClickListeners());
        course.findViewById(R.id.btn_sign_up).performClick();
        TestServer.waitFor(() -> viewWithText(root, "已报名") != null);
        ((android.support.v4.view.ViewPager) course.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Running the main looper lets the page switch take effect, so the chat page's views exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View hold = course.findViewById(R.id.tv_voice_recorder);
        touch(hold, MotionEvent.ACTION_DOWN);
        // The press lasts 1200 ms of real time between DOWN and UP. That is the same duration
        // later registered for playback.
        Thread.sleep(1200);
        touch(hold, MotionEvent.ACTION_UP);
        // A row tag that is a String starting with http shows that the upload finished and the row
        // now holds the remote URL.
        TestServer.waitFor(() -> {
            View row = course.findViewById(R.id.ll_voice_container);
            return row != null && row.getTag() instanceof String && ((String) row.getTag()).startsWith("http");
        });
        // the local echo (no id yet) gives way to the server's copy when the list reloads
        TestServer.waitFor(() -> chatItems(course).stream().noneMatch(item -> item.isLocalMsg)
                && course.findViewById(R.id.ll_voice_container) != null);
        View row = course.findViewById(R.id.ll_voice_container);
        try (java.io.InputStream in = new java.net.URL((String) row.getTag()).openStream()) {
            int n = 0;
            while (in.read() >= 0) n++;
            assertEquals(4096, n);  // the clip as the server stores it
        }
        // ShadowMediaPlayer can only prepare a data source it knows. The URL is therefore
        // registered with a duration of 1200 ms and no preparation delay before the tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) row.getTag()), new ShadowMediaPlayer.MediaInfo(1200, 0));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last player created belongs to the tap, and it must be playing once the looper has
        // run prepare and start.
        assertTrue(players.get(players.size() - 1).isPlaying());
    }
}
