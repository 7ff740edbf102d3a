/*
 * Opens an audio's detail page from a logged-in main screen and drives it: play, the service's
 * next action, stop, and close of the background player; then sending a comment that is still
 * shown when the page is opened again. setUp resets the server, creates the app's MusicService and
 * hands its binder to any bindService for that component, and registers media info for the served
 * files, so the player can prepare them.
 */
package com.calnolor.android.ui.audio.activity;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.MusicPlayerHelper;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.util.musics.ActionConstants;
import app.util.musics.MusicService;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.ui.main.video.VideoTabTest.next;
import static com.calnolor.android.ui.main.video.VideoTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An audio's detail page: listening (the background player with its notification) and comments. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {
    /**
     * Audio ids the server's seed data must hold: openAudio waits for each page to show its title.
     */
    private static final String AUDIO_1 = "60000000-0000-4000-8000-000000000001";
    private static final String AUDIO_2 = "60000000-0000-4000-8000-000000000002";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The instance the app binds to and the one the tests inspect (isPlaying, foreground
     * notification, stopped-by-self).
     */
    private MusicService service;

    @Before
    public void setUp() {
        TestServer.reset();
        // Created but not started; the shadow application returns its binder when the app binds,
        // so app and test share this one instance.
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        // the device's media player knows the two talks the server serves
        String base = app.getString(R.string.ry_api);
        for (String name : new String[]{"talk-1.mp3", "talk-2.mp3"}) {
            // The shadow media player needs info for each data source it is given. This registers
            // a 300 000 ms (five-minute) duration with no preparation delay, under the exact URL
            // the server serves: base URL, then "audio/", then the file name.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "audio/" + name), new ShadowMediaPlayer.MediaInfo(300_000, 0));
        }
    }

    /**
     * Built on the first openAudio and reused by later calls in the same test, so login and
     * main-screen setup happen once.
     */
    private MainActivity main;

    private AudioDetailActivity openAudio(String audioId, String title) {
        if (main == null) {
            await(ServiceProvider.getUserManager(app).login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // start is given main as the context, so the new activity comes out of main's started
        // intents, which next() picks up.
        AudioDetailActivity.start(main, audioId);
        AudioDetailActivity audio = next(main, AudioDetailActivity.class);
        // Seeing the title proves that the page's data has come back from the server.
        TestServer.waitFor(() -> texts(audio.getWindow().getDecorView()).contains(title));
        return audio;
    }

    @Test
    public void playsInTheBackgroundGoesOnPausesAndCloses() {
        AudioDetailActivity audio = openAudio(AUDIO_2, "肝脏占位的鉴别思路");
        MusicPlayerHelper helper = ServiceProvider.getMusicPlayerHelper(app);
        audio.findViewById(R.id.iv_play_bar_play).performClick();
        // Both must hold: the helper's current audio id and the service's playing flag, which the
        // player thread updates separately.
        TestServer.waitFor(() -> helper.isPlayingAudio(AUDIO_2) && service.isPlaying());
        // A foreground notification shows that the service moved to background playback.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(audio.findViewById(R.id.iv_play_bar_stop).isShown());

        // the notification's next button
        service.onStartCommand(new Intent(ActionConstants.INSTANCE.getACTION_NEXT()), 0, 1);
        // The test expects AUDIO_1 to come after AUDIO_2.
        TestServer.waitFor(() -> helper.isPlayingAudio(AUDIO_1) && service.isPlaying());

        audio.findViewById(R.id.iv_play_bar_stop).performClick();
        TestServer.waitFor(() -> !service.isPlaying());
        assertTrue(audio.findViewById(R.id.iv_play_bar_play).isShown());

        audio.findViewById(R.id.iv_play_bar_close).performClick();
        // Only runs the looper once, so the work the close click posted is done before the checks.
        TestServer.waitFor(() -> true);
        // The close button has to both stop the service and clear every notification.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void takesAComment() {
        AudioDetailActivity audio = openAudio(AUDIO_1, "脑卒中影像评估要点");
        View root = audio.getWindow().getDecorView();
        assertTrue(texts(root).contains("放射科主任医师"));  // the speaker's job line
        audio.findViewById(R.id.tv_comment).performClick();
        ((EditText) audio.findViewById(R.id.et_remark)).setText("溶栓时间窗怎么判断？");
        audio.findViewById(R.id.btn_remark_send).performClick();
        TestServer.waitFor(() -> texts(root).contains("溶栓时间窗怎么判断？"));
        // Opening the page again reloads it from the server, so the comment showing now proves the
        // server stored it.
        AudioDetailActivity again = openAudio(AUDIO_1, "脑卒中影像评估要点");
        TestServer.waitFor(() -> texts(again.getWindow().getDecorView()).contains("溶栓时间窗怎么判断？"));
    }
}
