/*
 * Drives the speech dialog that the record toggle opens on a post's detail page, feeding the
 * SpeechRecognizer by hand. setUp resets the server, signs in, grants microphone access, opens one
 * post and taps the toggle. One test checks that recognized text is written into the remark field
 * and closes the dialog. The other checks that an error is shown in the dialog and stops further
 * input.
 */
package com.calnolor.android.ui.common.recognizer;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.calnolor.android.ui.common.Screens.login;
import static com.calnolor.android.ui.common.Screens.main;
import static com.calnolor.android.ui.common.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechInputJobTest {
    private PostDetailActivity post;

    @Before
    public void setUp() {
        TestServer.reset();
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        // Granted before the tap in setUp, so that the tap leads straight to the recording dialog
        // that both tests read through getLatestDialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PostDetailActivity.start(main(), "20000000-0000-4000-8000-000000000002");
        post = open(PostDetailActivity.class);
        post.findViewById(R.id.iv_record_keyboard).performClick();
    }

    @Test
    public void spokenWordsAreTypedIntoTheRemark() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Runs the main-looper work scheduled within the next second, after which the recording
        // panel must be on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.findViewById(R.id.ll_record).isShown());
        // feedText returns true only while the recognizer is taking input; the dialog then closes
        // and the text lands in et_remark.
        assertTrue(SpeechRecognizer.feedText("建议增强扫描"));
        TestServer.waitFor(() -> !dialog.isShowing());
        assertEquals("建议增强扫描", ((EditText) post.findViewById(R.id.et_remark)).getText().toString());
    }

    @Test
    public void silenceIsReportedInTheDialog() {
        // The error is fed straight away, without idling, and the dialog must still show the
        // no_sound message.
        assertTrue(SpeechRecognizer.feedError(10118, "no speech"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(post.getString(R.string.no_sound), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // After the error the recognizer no longer accepts text, so feeding more returns false.
        assertFalse(SpeechRecognizer.feedText("x"));
    }
}
