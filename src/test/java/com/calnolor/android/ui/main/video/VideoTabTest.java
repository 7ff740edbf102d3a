/*
 * Robolectric tests of the video tab, the older video detail screen and the Me tab's video
 * messages, built on view-tree helpers. texts, viewWithText and shownList walk the view tree
 * depth-first, reading only views that are shown. clickText climbs from a text to the nearest view
 * that takes clicks, and next builds the activity named by the next intent a screen started. Tests
 * log in through UserManager, build activities with Robolectric and wait with TestServer.waitFor
 * until the expected texts appear. The messages test switches between the doctor and expert
 * accounts, so the order of logins decides whose view each screen shows.
 */
package com.calnolor.android.ui.main.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.course.SeriesCourseActivity;

import org.junit.Rule;
import com.calnolor.android.testing.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static com.calnolor.android.testing.TestClient.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video tab and the lists it opens, the older video detail, and the video messages of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    /**
     * The featured course's id. It is joined, remarked on and opened by this id.
     */
    private static final String FEATURED = "40000000-0000-4000-8000-000000000001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost host = new AppHost();

    /**
     * isShown is false when the view or any ancestor is not visible, so hidden texts are left out.
     * The list follows depth-first order.
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Returns the first shown TextView with exactly this text in depth-first order, or null when
     * there is none.
     */
    public static View viewWithText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static RecyclerView shownList(View v) {
        // Returns the first shown RecyclerView found, so an outer list is chosen over any list
        // nested in its rows.
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = shownList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Logs in as the app does and opens the video tab. */
    public static MainActivity openVideoTab(String phone, String password) {
        await(ServiceProvider.getUserManager(RuntimeEnvironment.getApplication()).login(phone, password));
        // as MainActivity.start2(context, 1) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current_item", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = main.getWindow().getDecorView();
        // Returns only after a series title is on screen, so callers start from a loaded tab.
        TestServer.waitFor(() -> texts(root).contains("腹部增强CT系列"));
        return main;
    }

    /** The featured courses load as the list is scrolled down. */
    public static void scrollToCourses(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // Fails with a NullPointerException if no RecyclerView is shown on the tab.
        RecyclerView list = shownList(root);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The courses load only after the scroll, so this title appears later than the series.
        TestServer.waitFor(() -> texts(root).contains("胸部CT读片入门"));
    }

    /** Clicks the row that shows the text. */
    public static void clickText(View root, String text) {
        // Returns null when the text is not shown, and the loop below then throws.
        View v = viewWithText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        do {
            // Skips recorded intents that have no component, which the comment names as permission
            // requests.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);  // permission requests
        // If the queue runs out, intent is null and this line throws instead of the assertion
        // failing.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void videoTabShowsSeriesAndCoursesAndOpensThem() {
        MainActivity main = openVideoTab(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        View root = main.getWindow().getDecorView();
        clickText(root, "腹部增强CT系列");
        Intent series = shadowOf(main).getNextStartedActivity();
        assertEquals(SeriesCourseActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("50000000-0000-4000-8000-000000000001", series.getStringExtra("series_id"));

        // tv_diagnose opens the topics list, which shows both the courses and the series.
        main.findViewById(R.id.tv_diagnose).performClick();
        RefreshActivity topics = next(main, RefreshActivity.class);
        View troot = topics.getWindow().getDecorView();
        TestServer.waitFor(() -> texts(troot).contains("胸部CT读片入门"));
        assertTrue(texts(troot).contains("腹部增强CT系列"));

        scrollToCourses(main);
        clickText(root, "胸部CT读片入门");
        // Clicking a course title opens FeaturedCourseActivty.
        next(main, FeaturedCourseActivty.class);
    }

    @Test
    public void olderVideoDetailSignsUpAndPlays() {
        await(ServiceProvider.getUserManager(app).login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Started from main, so the intent is recorded on main and next can follow it.
        VideoDetailsActivity.start(main, FEATURED);
        VideoDetailsActivity details = next(main, VideoDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        // Waits for the not-signed-up state before clicking sign-up.
        TestServer.waitFor(() -> texts(root).contains("未报名"));
        details.findViewById(R.id.btn_details_sign_up).performClick();
        // The play button shows only after the sign-up succeeds, and the toast confirms it.
        TestServer.waitFor(() -> details.findViewById(R.id.iv_details_play).isShown());
        assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.iv_details_play).performClick();
        // Playing makes the video box shown.
        assertTrue(details.findViewById(R.id.app_video_box).isShown());
    }

    /** Opens 我的视频留言 from the Me tab. */
    private static MyVideoMessageActivity openVideoMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        // The entry is clicked only once it is shown on the Me tab.
        TestServer.waitFor(() -> main.findViewById(R.id.me_course_ask_answer).isShown());
        main.findViewById(R.id.me_course_ask_answer).performClick();
        return next(main, MyVideoMessageActivity.class);
    }

    @Test
    public void videoMessagesCarryTheQuestionToTheSpeakerAndHisAnswerBack() {
        VideoV012API videos = ServiceProvider.getRetrofit(app).create(VideoV012API.class);
        // Leaves the expert, the course's speaker, logged in.
        VideoV012API.VideoRemarkRequest question = askTheSpeaker(videos);
        // The same request object is reused with new content and sent as the expert.
        question.content = "下周讲纵隔。";  // a notice to all, no answer to anyone
        assertTrue(await(videos.addRemark(question)).isSuccess());
        MyVideoMessageActivity messages = openVideoMessages();
        View root = messages.getWindow().getDecorView();
        TestServer.waitFor(() -> texts(root).contains("请问纵隔窗怎么调？"));
        clickText(root, "请问纵隔窗怎么调？");
        // Clicking the message opens the course it belongs to.
        FeaturedCourseActivty course = next(messages, FeaturedCourseActivty.class);

        // the speaker answers it on his own course
        View croot = course.getWindow().getDecorView();
        TestServer.waitFor(() -> viewWithText(croot, "请问纵隔窗怎么调？") != null);
        // The text box is shown to the speaker on his course.
        assertTrue(course.findViewById(R.id.et_input).isShown());
        // The climb below stops at the row directly under the RecyclerView, so tv_answer is looked
        // up inside that row only.
        View row = viewWithText(croot, "请问纵隔窗怎么调？");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.tv_answer).performClick();
        ((EditText) course.findViewById(R.id.et_input)).setText("窗宽350，窗位40。");
        course.findViewById(R.id.btn_send).performClick();
        // The answer shows under the question with the "回复: " prefix.
        TestServer.waitFor(() -> texts(croot).contains("回复: 窗宽350，窗位40。"));

        // the asker finds the answer under 我参加的课
        await(ServiceProvider.getUserManager(app).login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
        MyVideoMessageActivity mine = openVideoMessages();
        // Page 1 of the pager is where the doctor's answered question shows.
        mine.viewPager.setCurrentItem(1);
        TestServer.waitFor(() -> texts(mine.getWindow().getDecorView()).contains("窗宽350，窗位40。"));
    }

    /** The doctor signs up for the featured course and asks in its chat; then its speaker signs in. */
    private VideoV012API.VideoRemarkRequest askTheSpeaker(VideoV012API videos) {
        await(ServiceProvider.getUserManager(app).login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
        // The doctor joins the course before posting in its chat.
        await(videos.joinVideoLiving(new VideoV012API.VideoIdRequest(FEATURED)));
        VideoV012API.VideoRemarkRequest question = new VideoV012API.VideoRemarkRequest();
        question.video_id = FEATURED;
        question.content = "请问纵隔窗怎么调？";
        assertTrue(await(videos.addRemark(question)).isSuccess());
        await(ServiceProvider.getUserManager(app).login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD));
        return question;
    }

    /** The speaker, in voice mode, taps 回复 on a question: the text box comes back and takes the focus. */
    @Test
    public void aReplyFromVoiceModeFocusesTheTextBox() {
        // The expert is logged in on return, so the course opens as the speaker's.
        askTheSpeaker(ServiceProvider.getRetrofit(app).create(VideoV012API.class));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FeaturedCourseActivty.start(from, FEATURED, true, true);
        FeaturedCourseActivty course = next(from, FeaturedCourseActivty.class);
        View croot = course.getWindow().getDecorView();
        TestServer.waitFor(() -> viewWithText(croot, "请问纵隔窗怎么调？") != null);
        // cb_voice switches the input to voice mode, which hides the text box.
        course.findViewById(R.id.cb_voice).performClick();
        assertFalse(course.findViewById(R.id.et_input).isShown());
        View row = viewWithText(croot, "请问纵隔窗怎么调？");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.tv_answer).performClick();
        // Tapping 回复 must both show the text box again and give it focus.
        assertTrue(course.findViewById(R.id.et_input).isShown());
        assertTrue(course.findViewById(R.id.et_input).hasFocus());
    }
}
