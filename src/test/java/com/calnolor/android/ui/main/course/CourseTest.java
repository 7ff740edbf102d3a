/*
 * Exercises the video tab's courses against the test server, with screens reached through
 * VideoTabTest's helpers. One test signs up for a featured course, plays it and posts a question
 * on its second page. Three tests open a series: one registers with enough coins and plays a
 * lesson. Another finds too few coins and leaves a charge unpaid. The last shares the invite link
 * to WeChat and checks the link and its text. The coin checks read the user record straight from
 * TestServer.
 */
package com.calnolor.android.ui.main.course;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.calnolor.android.R;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.video.VideoTabTest;

import org.junit.Rule;
import com.calnolor.android.testing.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import static com.calnolor.android.ui.main.video.VideoTabTest.next;
import static com.calnolor.android.ui.main.video.VideoTabTest.texts;
import static com.calnolor.android.ui.main.video.VideoTabTest.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Featured courses and series from the video tab. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost host = new AppHost();

    /** Opens the series from the video tab, signed in with the given account. */
    private static SeriesCourseActivity openSeries(String phone, String password) {
        // Signs in with the given account, shows the video tab and taps the series by its title;
        // next returns the SeriesCourseActivity that the tap started.
        MainActivity main = VideoTabTest.openVideoTab(phone, password);
        VideoTabTest.clickText(main.getWindow().getDecorView(), "腹部增强CT系列");
        return next(main, SeriesCourseActivity.class);
    }

    /** Waits for the register dialog that a tap on the series shows, and returns its view. */
    private static View registerDialog(SeriesCourseActivity series) {
        TestServer.waitFor(() -> series.getFragmentManager().findFragmentByTag("series_register") != null);
        // The dialog fragment can be found before its dialog exists, so the main looper is idled
        // to create and show it before getDialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((SeriesRegisterDialog) series.getFragmentManager().findFragmentByTag("series_register"))
                .getDialog().getWindow().getDecorView();
    }

    @Test
    public void featuredCourseSignUpPlaysAndTakesQuestions() {
        MainActivity main = VideoTabTest.openVideoTab(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        VideoTabTest.scrollToCourses(main);
        VideoTabTest.clickText(main.getWindow().getDecorView(), "胸部CT读片入门");
        FeaturedCourseActivty course = next(main, FeaturedCourseActivty.class);
        View root = course.getWindow().getDecorView();
        // Both checks are needed: the button exists before the course has loaded, and only gets
        // its click listener afterwards.
        TestServer.waitFor(() -> course.findViewById(R.id.btn_sign_up) != null
                && course.findViewById(R.id.btn_sign_up).hasOnClickListeners());
        course.findViewById(R.id.btn_sign_up).performClick();
        // videoPlayer being set shows the sign-up went through, and the URL check ties the player
        // to this course's video.
        TestServer.waitFor(() -> course.videoPlayer != null);
        assertTrue(course.videoPlayer.getCurrentUrl().contains("featured-1.mp4"));
        course.viewPager.setCurrentItem(1);
        // Idling lets the pager lay out its second page, which holds et_input and btn_send.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText input = course.findViewById(R.id.et_input);
        input.setText("请问纵隔窗怎么调？");
        course.findViewById(R.id.btn_send).performClick();
        TestServer.waitFor(() -> texts(root).contains("请问纵隔窗怎么调？"));
        course.findViewById(R.id.btn_back).performClick();
        assertTrue(course.isFinishing());
    }

    @Test
    public void seriesRegisterCostsCoinsAndOpensItsLessons() {
        SeriesCourseActivity series = openSeries(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        View root = series.getWindow().getDecorView();
        TestServer.waitFor(() -> series.btnRegister.isShown());
        series.btnRegister.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        TestServer.waitFor(() -> !series.llRegister.isShown());
        // The balance must drop to 80 or 81. The match accepts either value because the exact
        // starting balance is not pinned here.
        TestServer.waitFor(() -> TestServer.userJson(TestServer.DOCTOR_PHONE).matches(".*\"coin\":8[01],.*"));
        // its lessons now play
        TestServer.waitFor(() -> {  // scrolled below the series' header
            // The selection is set again on every attempt, because the lesson rows sit below the
            // list's header views and can be rebound after the list refills.
            series.listCourse.setSelection(series.listCourse.getHeaderViewsCount());
            return viewWithText(root, "第一节 | 腹部增强CT（一）：扫描方案") != null;
        });
        VideoTabTest.clickText(root, "第一节 | 腹部增强CT（一）：扫描方案");
        FeaturedCourseActivty lesson = next(series, FeaturedCourseActivty.class);
        TestServer.waitFor(() -> lesson.videoPlayer != null);
    }

    @Test
    public void seriesRegisterWithoutCoins() {
        SeriesCourseActivity series = openSeries(TestServer.ADMIN_PHONE, TestServer.ADMIN_PASSWORD);
        TestServer.waitFor(() -> series.btnRegister.isShown());
        series.btnRegister.performClick();
        View d = registerDialog(series);
        assertTrue(texts(d).contains("积分不足"));
        d.findViewById(R.id.btn_to_charge).performClick();
        TestServer.waitFor(() -> ((android.widget.GridView) d.findViewById(R.id.gv_charge)).getCount() > 0);
        android.widget.GridView gv = d.findViewById(R.id.gv_charge);
        // performItemClick is given a freshly built view for row 0, so the first product is chosen
        // without the grid having been laid out.
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
        d.findViewById(R.id.tv_alipay).performClick();
        TestServer.waitFor(() -> "订单已创建，尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> true);
        // The order was created but never paid, so the admin's balance must still be 0 or 1.
        assertTrue(TestServer.userJson(TestServer.ADMIN_PHONE).matches(".*\"coin\":[01],.*"));
    }

    @Test
    public void seriesInviteSharesTheInviteLink() {
        SeriesCourseActivity series = openSeries(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        TestServer.waitFor(() -> series.btnInvite.isShown());
        series.btnInvite.performClick();
        View d = registerDialog(series);
        // The dialog shows the invite progress, none of three friends yet, before anything is
        // shared.
        assertTrue(texts(d).contains("邀请好友：0/3"));
        d.findViewById(R.id.tv_wechat).performClick();
        java.util.List<ShareAction> shares = UMShareAPI.get(series).getShares();
        // The newest share action is the last one recorded, namely the one this tap made.
        ShareAction share = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        UMWeb web = (UMWeb) share.getMedia();
        // The link must end in an id of exactly eight word characters or dashes; the URL is also
        // the assertion's message.
        assertTrue(web.toUrl(), web.toUrl().matches("http://127\\.0\\.0\\.1:18080/inviteLink\\.html\\?id=[\\w-]{8}"));
        assertEquals("两讲带你掌握腹部增强CT的扫描与诊断。", web.getDescription());
        TestServer.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
