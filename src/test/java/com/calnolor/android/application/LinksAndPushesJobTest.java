/*
 * Tests how deep links and push notifications are routed. Each link is sent as a VIEW intent to
 * ReceiverActivity, and the test checks which screen starts next and with what extras. When the
 * main screen is already running, the link opens its screen directly. Before that, SplashActivity
 * starts and the link is held in PushMessageReceiver.clickedNotification; the main screen routes
 * it later and checks the matching tab. Pushes go through JPushInterface and end in the same
 * routing.
 */
package com.calnolor.android.application;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;

import com.calnolor.android.R;
import com.calnolor.android.helper.URLParser;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.common.activity.WebActivity;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.ui.main.ReceiverActivity;
import com.calnolor.android.ui.main.SplashActivity;
import com.calnolor.android.ui.main.home.PostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static com.calnolor.android.ui.common.Screens.login;
import static com.calnolor.android.ui.common.Screens.main;
import static com.calnolor.android.ui.common.Screens.open;
import static com.calnolor.android.ui.common.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LinksAndPushesJobTest {
    static final String EXPERT_ID = "10000000-0000-4000-8000-000000000002";
    static final String POST_ID = "20000000-0000-4000-8000-000000000001";
    static final String QUESTION_ID = "30000000-0000-4000-8000-000000000001";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.reset();
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
    }

    /**
     * Names ReceiverActivity explicitly, so the intent reaches it without any intent-filter
     * matching.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), ReceiverActivity.class);
    }

    @Test
    public void linksOpenTheirScreensOverTheMainScreen() {
        main();
        Robolectric.buildActivity(ReceiverActivity.class, link("ryb://app/user?user_id=" + EXPERT_ID + "#info")).setup();
        // A user link passes its user_id query value on as the user_id extra of the doctor details
        // screen.
        assertEquals(EXPERT_ID, started(DoctorDetailsActivity.class).getStringExtra("user_id"));
        // a Huawei notification carries the link in its url parameter
        Robolectric.buildActivity(ReceiverActivity.class, link("rybandroid://push?url="
                + Uri.encode("ryb://app/post?post_id=" + POST_ID))).setup();
        assertEquals(POST_ID, started(PostDetailActivity.class).getStringExtra("post-id"));
        Robolectric.buildActivity(ReceiverActivity.class, link("ryb://app/x?a=1#web")).setup();
        assertEquals("ryb://app/x?a=1", started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void aLinkBeforeTheAppRunsWaitsForItsStart() {
        Robolectric.buildActivity(ReceiverActivity.class, link("ryb://app/post?post_id=" + POST_ID)).setup();
        started(SplashActivity.class);
        // With no main screen running yet, the link is not routed. It is kept whole in
        // clickedNotification until after the splash.
        assertEquals("ryb://app/post?post_id=" + POST_ID, PushMessageReceiver.clickedNotification);
    }

    @Test
    public void aLinkBeforeTheAppRunsOpensTheMainScreenOnItsTab() {
        Robolectric.buildActivity(ReceiverActivity.class, link("ryb://app/post?post_id=" + POST_ID)).setup();
        started(SplashActivity.class);
        // Opening the main screen uses up the held link: the post screen starts and the post tab
        // becomes the checked one.
        RadioGroup tabs = main().findViewById(R.id.rg_main);
        assertEquals(POST_ID, started(PostDetailActivity.class).getStringExtra("post-id"));
        assertEquals("the routed post tab is checked", R.id.rb_main_post, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void anEmptyLinkIsRefused() {
        // An empty link routed from the main screen shows a toast instead of starting a screen.
        // The assertion matches the toast's exact text.
        new URLParser("").route(main());
        assertEquals("非法参数， 状态异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedPushNotificationOpensItsScreen() {
        main();
        String extra = "{\"result\":{\"url\":\"ryb://app/post?post_id=" + POST_ID + "\"}}";
        // The extra is JSON whose result.url field holds the link. Delivering the notification and
        // then opening it must both succeed before ReceiverActivity is opened to route it.
        assertTrue(JPushInterface.deliverNotification(context, "新的评论", extra));
        assertTrue(JPushInterface.openNotification(context, "新的评论", extra));
        open(ReceiverActivity.class);
        assertEquals(POST_ID, started(PostDetailActivity.class).getStringExtra("post-id"));
    }

    @Test
    public void aNewQuestionAlertClosedWithBackDoesNotSilenceTheNextOne() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        main();
        String extra = "{\"result\":{\"url\":\"ryb://app/question?question_id=" + QUESTION_ID + "#assign_to_answerer\"}}";
        assertTrue(JPushInterface.deliverNotification(context, "收到新的问题", extra));
        TestServer.waitFor(() -> true);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The case checked is closing the alert with back rather than with a button. A second
        // delivery of the same alert must still create and show a new dialog.
        first.onBackPressed();
        assertTrue(JPushInterface.deliverNotification(context, "收到新的问题", extra));
        TestServer.waitFor(() -> true);
        assertNotSame("the second new-question alert was not shown", first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
