/*
 * Runs shared screens (web page, post remarks, remark detail, question remarks) from a logged-in
 * main screen built by Screens. setUp resets the server before each test. Data is prepared, and
 * outcomes are checked, directly through the app's Retrofit API. Screen state is checked by text,
 * with TestServer.waitFor letting network answers reach the views.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RemarkRYAPI;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.request.CommonAddRemarkRequest;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.home.PostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.ui.common.Screens.hasText;
import static com.calnolor.android.ui.common.Screens.login;
import static com.calnolor.android.ui.common.Screens.main;
import static com.calnolor.android.ui.common.Screens.open;
import static com.calnolor.android.ui.common.Screens.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonScreensJobsTest {
    /**
     * Ids that must exist in the server's seed data: a post, a remark on it, and a question.
     */
    static final String POST_ID = "20000000-0000-4000-8000-000000000001";
    static final String REMARK_ID = "32000000-0000-4000-8000-000000000001";
    static final String QUESTION_ID = "30000000-0000-4000-8000-000000000001";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void webPageGetsTheAppsSessionCookie() {
        // Logging in sets the session cookie that the web page must receive.
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        String url = context.getString(R.string.endpoint) + "/profile";
        WebActivity.start(main(), url);
        WebActivity web = open(WebActivity.class);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wb_about)).getLastLoadedUrl());
        // The cookie is read from the WebView CookieManager for the page's URL, so the app must
        // have copied its session cookie there before loading.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("RYSESSION="));
    }

    @Test
    public void remarkWithRepliesOpensItsDetailWhereAReplyIsSent() {
        // The reply is posted as the expert, so that the doctor later sees a remark with someone
        // else's reply under it.
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        CommonRemark.Remark remark = new CommonRemark.Remark();
        remark.id = REMARK_ID;
        // replyCommonRemark takes the remark being answered, built here from its id and its author
        // id.
        remark.from = "10000000-0000-4000-8000-000000000003";
        await(ServiceProvider.getRetrofit(context).create(PostRYAPI.class).addRemark((CommonAddRemarkRequest.AddPostRemarkRequest)
                new CommonAddRemarkRequest.AddPostRemarkRequest(POST_ID, "三个月复查", null).replyCommonRemark(remark)));
        // Logging in again replaces the expert's session, so what follows is done as the doctor.
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        PostDetailActivity.start(main(), POST_ID);
        PostDetailActivity post = open(PostDetailActivity.class);
        RecyclerView list = post.getRecyclerView();
        // The remark list is loaded asynchronously, so rows are looked up only after it holds the
        // one remark.
        TestServer.waitFor(() -> post.remarks.size() == 1);
        rowWithText(list, "随访间隔是多久？").performClick();

        RemarkDetailActivity detail = open(RemarkDetailActivity.class);
        RecyclerView replies = detail.findViewById(R.id.recyclerview);
        // Waits until the adapter holds more than three items, that is, until the replies have
        // arrived.
        TestServer.waitFor(() -> replies.getAdapter().getItemCount() > 3);
        rowWithText(replies, "三个月复查");
        ((EditText) detail.findViewById(R.id.et_remark)).setText("谢谢");
        detail.findViewById(R.id.btn_remark_send).performClick();
        RemarkRYAPI api = ServiceProvider.getRetrofit(context).create(RemarkRYAPI.class);
        // Each poll makes a blocking API call. Two replies means the expert's earlier reply plus
        // the one just sent.
        TestServer.waitFor(() -> await(api.queryReplyList(new RemarkRYAPI.RemarkRequest(0, 10, REMARK_ID))).getList().size() == 2);
    }

    @Test
    public void publicRemarkListsAQuestionsRemarksAndPostsOne() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        PublicRemarkActivity.start(main(), QUESTION_ID);
        PublicRemarkActivity remarks = open(PublicRemarkActivity.class);
        // The count text has to show zero first, so the screen has finished loading before a
        // remark is sent.
        TestServer.waitFor(() -> hasText(remarks.findViewById(R.id.tv_remark_num), "评论 0"));
        sendRemark(remarks, "典型的血管瘤表现");
        TestServer.waitFor(() -> hasText(remarks.findViewById(R.id.tv_remark_num), "评论 1"));
        assertEquals(1, await(ServiceProvider.getRetrofit(context).create(QuizRYAPI.class)
                .queryQuestionRemark(new QuizRYAPI.MessageQuiz(QUESTION_ID, 0, 10))).getList().size());
        // one's own remark can't be answered
        ListView own = remarks.findViewById(R.id.lv_public_comment);
        // getView builds a fresh row for position 0, the remark just posted by the logged-in
        // doctor.
        own.performItemClick(own.getAdapter().getView(0, null, own), 0, 0);
        assertEquals("不能回复自己！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRemarkLeavesNoLoadingDialogOnScreen() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        PublicRemarkActivity.start(main(), QUESTION_ID);
        PublicRemarkActivity remarks = open(PublicRemarkActivity.class);
        TestServer.waitFor(() -> hasText(remarks.findViewById(R.id.tv_remark_num), "评论 0"));
        // the back office withdraws the doctor's certification meanwhile
        TestServer.setStatus(TestServer.DOCTOR_PHONE, "NEED_AUTHENTICATION");
        sendRemark(remarks, "典型的血管瘤表现");
        // The server's refusal reaches the screen as this toast, since the status changed after
        // the screen loaded.
        TestServer.waitFor(() -> "请先完成资格认证".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shown while sending must be dismissed on the failure path as well.
        assertFalse("the loading dialog stays on screen", ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the remark keyboard under the list and sends this text. */
    private static void sendRemark(PublicRemarkActivity remarks, String text) {
        // This first click opens the remark input as a popup window.
        remarks.findViewById(R.id.btn_remark_send).performClick();
        // The popup has its own input field and send button, looked up in its content view.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) keyboard.getContentView().findViewById(R.id.et_remark)).setText(text);
        keyboard.getContentView().findViewById(R.id.btn_remark_send).performClick();
    }
}
