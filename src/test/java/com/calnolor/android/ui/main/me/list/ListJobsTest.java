/*
 * Opens each of the Me tab's list screens directly with Robolectric and waits until a known row
 * text from the test server shows. Most intents are built by the screen's own static start method
 * through MeTestSupport.startedBy. Each test logs in its own account first, because answers,
 * questions, posts and audio belong to different accounts. Some tests first change server state
 * through a Retrofit service, such as adding a favourite, enrolling in a series or changing the
 * invite code, and then check that the list reflects it. The invite-code test shows how the
 * contract state decides between MyQuestionActivity's tab group and its plain title.
 */
package com.calnolor.android.ui.main.me.list;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.FavoriteRYAPI;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.common.doctordetails.lists.PostListFragment;
import com.calnolor.android.ui.main.me.UserInfoEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.ui.main.me.MeTestSupport.click;
import static com.calnolor.android.ui.main.me.MeTestSupport.editField;
import static com.calnolor.android.ui.main.me.MeTestSupport.handBack;
import static com.calnolor.android.ui.main.me.MeTestSupport.login;
import static com.calnolor.android.ui.main.me.MeTestSupport.startedBy;
import static com.calnolor.android.ui.main.me.MeTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's lists: my answers, questions, remarks, favourites, posts, audio and video courses. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {
    /**
     * A question text that both the expert's answers page and the brand view of my questions must
     * show.
     */
    private static final String QUESTION_1 = "CT平扫见肝内多发低密度灶";
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Takes the activity through setup, so its views exist before any lookup.
     */
    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Switches the ViewPager found by id to the page at the 0-based index item.
     */
    private static void page(Activity a, int pager, int item) {
        ((ViewPager) a.findViewById(pager)).setCurrentItem(item);
    }

    @Test
    public void myAnswersShowsTheFinishedAnswer() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        MyAnswerActivity a = open(MyAnswerActivity.class, startedBy(MyAnswerActivity::start));
        // Index 2 is the third page of the answers pager, where the finished answer is expected.
        page(a, R.id.pager_my_answer, 2);
        waitForText(a, QUESTION_1);
    }

    @Test
    public void myQuestionsShowsTheOwnQuestions() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        // Without a contract, argument 0 gives the plain layout: title shown, tab group gone.
        MyQuestionActivity a = open(MyQuestionActivity.class, startedBy(h -> MyQuestionActivity.start(h, 0)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rg_question).getVisibility());
        waitForText(a, "头颅MR检查运动伪影较多");
    }

    @Test
    public void myQuestionsShowsTheExpertTabsOnlyUnderABrandContract() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        UserInfoEditActivity edit = open(UserInfoEditActivity.class, new Intent(app, UserInfoEditActivity.class));
        // An unknown invite code is refused with a toast, and a question screen opened afterwards
        // keeps the tab group hidden.
        handBack(edit, editField(edit, R.id.fl_edit_invite_code, "NOSUCH1"));
        TestServer.waitFor(() -> "邀请码不正确".equals(ShadowToast.getTextOfLatestToast()));
        MyQuestionActivity plain = open(MyQuestionActivity.class, startedBy(h -> MyQuestionActivity.start(h, 0)));
        assertEquals(View.GONE, plain.findViewById(R.id.rg_question).getVisibility());

        // An ended contract keeps the tabs only for one who asked experts (this doctor did).
        handBack(edit, editField(edit, R.id.fl_edit_invite_code, "PH2020"));
        // After PH2020 the user must report isBrandExpire; the tab group appears only after the
        // screen's own load, hence a wait rather than an immediate assertion.
        TestServer.waitFor(() -> ServiceProvider.getUserManager(app).getUser().isBrandExpire());
        MyQuestionActivity ended = open(MyQuestionActivity.class, startedBy(h -> MyQuestionActivity.start(h, 0)));
        TestServer.waitFor(() -> ended.findViewById(R.id.rg_question).getVisibility() == View.VISIBLE);

        // After GE2024 the user must report isBrandUser; started with argument 2, the screen shows
        // the tab group in place of the title and lists QUESTION_1.
        handBack(edit, editField(edit, R.id.fl_edit_invite_code, "GE2024"));
        TestServer.waitFor(() -> ServiceProvider.getUserManager(app).getUser().isBrandUser());
        MyQuestionActivity brand = open(MyQuestionActivity.class, startedBy(h -> MyQuestionActivity.start(h, 2)));
        assertEquals(View.VISIBLE, brand.findViewById(R.id.rg_question).getVisibility());
        assertEquals(View.GONE, brand.findViewById(R.id.tv_title).getVisibility());
        waitForText(brand, QUESTION_1);
    }

    @Test
    public void myQuestionsUnderABrandContractSurviveARecreate() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        UserInfoEditActivity edit = open(UserInfoEditActivity.class, new Intent(app, UserInfoEditActivity.class));
        handBack(edit, editField(edit, R.id.fl_edit_invite_code, "GE2024"));
        TestServer.waitFor(() -> ServiceProvider.getUserManager(app).getUser().isBrandUser());
        ActivityController<MyQuestionActivity> brand = Robolectric.buildActivity(MyQuestionActivity.class,
                startedBy(h -> MyQuestionActivity.start(h, 2))).setup();
        waitForText(brand.get(), QUESTION_1);
        // recreate destroys and rebuilds the activity in the same controller, so brand.get() is
        // called again to reach the new instance.
        brand.recreate(); // e.g. the phone is turned
        waitForText(brand.get(), QUESTION_1);
    }

    @Test
    public void myRemarksRepliesOnceToARemark() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        MyRemarkActivity a = open(MyRemarkActivity.class, new Intent(app, MyRemarkActivity.class));
        // The row is the parent of the remark text, and the reply button is looked up inside it so
        // that the reply goes to that remark.
        View row = (View) waitForText(a, "随访间隔是多久？").getParent();
        click(row.findViewById(R.id.tv_to_me_reply));
        // The reply box opens in a PopupWindow, reached through the application's shadow as the
        // latest one shown.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TextView) pop.findViewById(R.id.et_remark)).setText("三个月后复查");
        click(pop.findViewById(R.id.btn_remark_send));
        TestServer.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reading back the remarks from me, first page of 10, checks that exactly one reply was
        // stored, with the typed text.
        ListResult<MeRemark> mine = await(ServiceProvider.getRetrofit(app).create(UserInfoEditAPI.class)
                .queryFromMeRemark(new LimitOffsetRequest(0, 10)));
        assertEquals(1, mine.getList().size());
        assertEquals("三个月后复查", mine.getList().get(0).content);
    }

    @Test
    public void myFavouritesListsAFavouritePost() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        // The post is favourited on the server before the screen opens, so the first load already
        // holds it; the test expects it on pager page 1.
        await(ServiceProvider.getRetrofit(app).create(FavoriteRYAPI.class).addFavorite(
                new FavoriteRYAPI.FavoriteBean("20000000-0000-4000-8000-000000000002", FavoriteRYAPI.FavoriteBean.TYPE_POST)));
        MyFavoriteActivity a = open(MyFavoriteActivity.class, new Intent(app, MyFavoriteActivity.class));
        page(a, R.id.view_pager, 1);
        waitForText(a, "腹部增强CT的对比剂注射方案");
    }

    @Test
    public void myPostsListsTheOwnPost() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        RefreshActivity a = open(RefreshActivity.class, startedBy(h -> RefreshActivity.start(h, "我的分享",
                PostListFragment.class, PostListFragment.createArguments(h))));
        waitForText(a, "右肺上叶磨玻璃结节一例");
        // findText gives null when no view holds the text, so the other seeded post must not be
        // listed among the own posts.
        assertNull(com.calnolor.android.ui.main.me.MeTestSupport.findText(a.getWindow().getDecorView(), "腹部增强CT的对比剂注射方案"));
    }

    @Test
    public void myAudioListsThePublishedAudio() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        // The audio list is started for the signed-in expert's own id, with the flag set to true.
        String id = ServiceProvider.getUserManager(app).getUserId();
        MyAudioActivity a = open(MyAudioActivity.class, startedBy(h -> MyAudioActivity.start(h, id, true)));
        waitForText(a, "肝脏占位的鉴别思路");
    }

    @Test
    public void myVideoCoursesListsTheEnrolledSeries() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        // Enrolling in the series first is what the course list is expected to show.
        await(ServiceProvider.getRetrofit(app).create(VideoV012API.class).enrollSeries(
                new VideoV012API.SeriesId("50000000-0000-4000-8000-000000000001")));
        MyVideoActivity a = open(MyVideoActivity.class, new Intent(app, MyVideoActivity.class));
        waitForText(a, "腹部增强CT系列");
    }
}
