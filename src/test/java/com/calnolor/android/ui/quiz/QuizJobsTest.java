/*
 * Covers the question features under Robolectric: asking with a device and a part, the details
 * page with approval, remarks, remark praise and supplements, refusing self-approval, an expert
 * accepting and replying over IM, inviting an expert, and losing a race to accept. Each test logs
 * in through the user manager, starts a screen from a bare host Activity and builds every
 * following screen from the started intent with next. waitForText polls the view tree for a
 * literal text until the asynchronous load shows it. Server state is read back through QuizRYAPI
 * (answer, myAssign) to check what the UI sent. The h2000dp qualifier gives a tall screen, so
 * lists lay out more rows for withText to find.
 */
package com.calnolor.android.ui.quiz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.Assign;
import com.calnolor.android.ryapi.request.PostCommitRequest;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.main.home.CommitPostActivity;
import com.calnolor.android.ui.main.home.SupplementaryActivity;
import com.calnolor.android.ui.main.me.list.MyQuestionActivity;
import com.calnolor.android.ui.quiz.select.SelectDevicesActivity;
import com.mivolia.media.PickerActivity;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calnolor.android.testing.TestClient.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The quiz jobs from the app's start, against the app server and the IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class QuizJobsTest {
    /**
     * Id of a question that already has an expert answer on the server; the tests open its details
     * page and read it back through answer().
     */
    static final String Q1 = "30000000-0000-4000-8000-000000000001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost appHost = new AppHost();

    private void login(String phone, String password) {
        // Failing here stops the test at the login instead of at a later screen that silently
        // shows no data.
        assertNull(await(ServiceProvider.getUserManager(app).login(phone, password)).getError());
    }

    private static void assertNull(Object o) {
        // Uses String.valueOf(o) as the message, so a failure prints the server's error object.
        org.junit.Assert.assertNull(String.valueOf(o), o);
    }

    /** Starts the activity the given one started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes an intent off Robolectric's record of started activities, so each intent is
        // consumed once; if nothing was started, getComponent fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity with the same intent the app built.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View withText(View root, String text) {
        // Depth-first search that returns the first TextView whose text equals text; contentEquals
        // compares character content, so a styled CharSequence still matches. For example,
        // searching a layout that holds "CT" and "MR" for "MR" returns the second TextView, and a
        // search for "PET" returns null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View waitForText(Activity a, String text) {
        TestServer.waitFor(() -> withText(a.getWindow().getDecorView(), text) != null);
        // The lambda can only report whether the view exists, so the tree is searched once more to
        // return it.
        return withText(a.getWindow().getDecorView(), text);
    }

    @Test
    public void asksAQuestionChoosingDeviceAndPart() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        Activity host = Robolectric.setupActivity(Activity.class);
        MyQuestionActivity.start(host, 0);
        MyQuestionActivity mine = next(host, MyQuestionActivity.class);
        waitForText(mine, "去提问").performClick();
        // The ask button opens a popup menu; it is read from the application shadow because it is
        // not a dialog.
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        withText(menu, "诊断问题").performClick();
        // With nothing picked, the picker's confirm button still leads on to the commit screen.
        PickerActivity picker = next(mine, PickerActivity.class);
        picker.findViewById(R.id.btnPickOk).performClick();
        CommitPostActivity commit = next(picker, CommitPostActivity.class);

        commit.findViewById(R.id.tv_post_device).performClick();
        // The device list is started for a result; Robolectric does not deliver results between
        // activities, so the test builds the selector from this request and passes its result back
        // with receiveResult.
        Intent request = shadowOf(commit).getNextStartedActivityForResult().intent;
        SelectDevicesActivity devices = Robolectric.buildActivity(SelectDevicesActivity.class, request).setup().get();
        // The text's parent is the CT row, whose own iv_select is the check that gets clicked.
        ViewGroup ct = (ViewGroup) waitForText(devices, "CT").getParent();
        ct.findViewById(R.id.iv_select).performClick();
        // Lets the work queued by the click run before the title button confirms the choice.
        shadowOf(Looper.getMainLooper()).idle();
        devices.findViewById(R.id.tv_title_right).performClick();
        shadowOf(commit).receiveResult(request, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        assertEquals("CT", ((TextView) commit.findViewById(R.id.tv_post_device)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        commit.findViewById(R.id.tv_post_part).performClick();
        request = shadowOf(commit).getNextStartedActivityForResult().intent;
        SelectPartActivity parts = Robolectric.buildActivity(SelectPartActivity.class, request).setup().get();
        View chest = waitForText(parts, "胸部");
        ListView list = parts.findViewById(R.id.lv_part);
        // performItemClick needs the row's adapter position, which getPositionForView works out
        // from the view itself.
        list.performItemClick(chest, list.getPositionForView(chest), 0);
        parts.findViewById(R.id.tv_part_ok).performClick();
        shadowOf(commit).receiveResult(request, Activity.RESULT_OK, shadowOf(parts).getResultIntent());
        assertEquals("胸部", ((TextView) commit.findViewById(R.id.tv_post_part)).getText().toString());

        // A diagnosis question needs a picture: the one thing left out is named, nothing is sent.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) commit.findViewById(R.id.et_post_age)).setText("45");
        ((TextView) commit.findViewById(R.id.et_post_text_content)).setText("右肺结节，良恶性如何判断？");
        commit.findViewById(R.id.tv_post_post).performClick();
        // The dialog lists each unmet condition, so a single entry shows that age, text, device
        // and part were all accepted.
        ListView errors = ShadowDialog.getLatestDialog().findViewById(R.id.lv_condition_dialog);
        assertEquals(1, errors.getAdapter().getCount());
        assertEquals("• 请添加图片", errors.getAdapter().getItem(0));
    }

    @Test
    public void questionDetailsShowAnswerAndTakeApprovalRemarkPraiseAndSupplement() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        // The expert adds a remark through the API before the doctor opens the page, so the page
        // has a remark row to praise.
        assertNull(await(quiz().addRemark(new QuizRYAPI.QuizRequest(Q1, "可加做DWI序列。", null))).getError());
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        Activity host = Robolectric.setupActivity(Activity.class);
        QuestionDetailsActivity.start(host, Q1);
        QuestionDetailsActivity details = next(host, QuestionDetailsActivity.class);
        // The answer's text appearing means the details have finished loading.
        waitForText(details, "考虑肝血管瘤，建议MR进一步确认。");

        details.findViewById(R.id.tv_praise).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lays the dialog out, as a tap needs
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_know).performClick();
        // The confirmation toast is shown asynchronously, so the test polls for it before it reads
        // the approval count from the server.
        TestServer.waitFor(() -> "赞同该答案".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, answer(Q1).question.approve_of_num);

        ((TextView) details.findViewById(R.id.et_remark)).setText("同意专家意见");
        details.findViewById(R.id.btn_remark_send).performClick();
        waitForText(details, "同意专家意见");

        View row = waitForText(details, "可加做DWI序列。");
        while (row.findViewById(R.id.tv_praise) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_praise).performClick();
        // await runs inside the lambda, so every poll sends a fresh remarks request until some
        // remark reports one approval.
        TestServer.waitFor(() -> await(quiz().queryQuestionRemark(new QuizRYAPI.MessageQuiz(Q1, 0, 10))).getList()
                .stream().anyMatch(r -> r.getRemark().approve_of_num == 1));

        details.findViewById(R.id.tv_supplement).performClick();
        PickerActivity picker = next(details, PickerActivity.class);
        picker.findViewById(R.id.btnPickOk).performClick();
        SupplementaryActivity supplement = next(picker, SupplementaryActivity.class);
        ((RadioGroup) supplement.findViewById(R.id.rg_style_consult)).getChildAt(0).performClick();
        ((TextView) supplement.findViewById(R.id.et_text_content)).setText("MR见T2高信号。");
        supplement.findViewById(R.id.tv_commit).performClick();
        // The screen finishes after the commit, so waiting for isFinishing makes sure the
        // supplement reached the server before it is read.
        TestServer.waitFor(supplement::isFinishing);
        assertEquals("MR见T2高信号。", answer(Q1).supplementaryList.get(0).content);
    }

    @Test
    public void theAnswererCannotApproveTheirOwnAnswer() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        Activity host = Robolectric.setupActivity(Activity.class);
        QuestionDetailsActivity.start(host, Q1);
        QuestionDetailsActivity details = next(host, QuestionDetailsActivity.class);
        waitForText(details, "考虑肝血管瘤，建议MR进一步确认。");
        details.findViewById(R.id.tv_praise).performClick();
        // The refusal toast is checked right after the click with no waiting, so it is raised
        // without a server round trip, and the count stays 0.
        assertEquals("不能给自己的回答点赞同", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answer(Q1).question.approve_of_num);
    }

    @Test
    public void expertAcceptsAnAssignedQuestionAndAnswersOverIm() {
        String id = askExperts();
        QuestionRecvActivity recv = openAssign(id, TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        recv.findViewById(R.id.btn_recv_receive).performClick();
        TestServer.waitFor(recv::isFinishing);
        // The assign status on the server has changed to accept once the receive screen has
        // closed.
        assertEquals("accept", myAssign(id).status);

        // Accepting also starts the question conversation, which is built from that intent.
        QuestionConversationActivity chat = next(recv, QuestionConversationActivity.class);
        waitForText(chat, "CT增强扫描的造影剂用量怎么算？");
        ((TextView) chat.findViewById(R.id.et_message)).setText("按体重1.5ml/kg计算。");
        chat.findViewById(R.id.btn_send).performClick();
        waitForText(chat, "按体重1.5ml/kg计算。");

        // the IM service hands the group's message to the server: the question page shows it
        TestServer.waitFor(() -> answer(id).message_count == 1);
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        QuestionDetailsActivity details = openDetails(id);
        // For the doctor who asked, the details page offers the chat button.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_bottom_chat).getVisibility()); // 跟专家沟通
        login(TestServer.ADMIN_PHONE, TestServer.ADMIN_PASSWORD);
        details = openDetails(id);
        // For the admin, the same question shows the answering label instead.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_question_answering).getVisibility()); // 专家解答中
    }

    /**
     * Waits for the expert's IM reply text, so this helper only fits questions that already have
     * that reply.
     */
    private QuestionDetailsActivity openDetails(String id) {
        Activity host = Robolectric.setupActivity(Activity.class);
        QuestionDetailsActivity.start(host, id);
        QuestionDetailsActivity details = next(host, QuestionDetailsActivity.class);
        waitForText(details, "按体重1.5ml/kg计算。");
        return details;
    }

    @Test
    public void expertAnswerTranscriptShowsTheImMessages() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        Activity host = Robolectric.setupActivity(Activity.class);
        // Hosts QuestionMessageFragment in a RefreshActivity, with arguments built from Q1's
        // answer as the server returns it; both the request for more images and the answer must
        // show.
        RefreshActivity.start(host, "专家解答", QuestionMessageFragment.class, QuestionMessageFragment.createArguments(answer(Q1)));
        RefreshActivity transcript = next(host, RefreshActivity.class);
        waitForText(transcript, "请补充增强扫描的动脉期图像。");
        waitForText(transcript, "考虑肝血管瘤，建议MR进一步确认。");
    }

    @Test
    public void afterAskingTheQuestionerInvitesAnExpert() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        // This question has no need_expert_answer_flag, so nobody is assigned and the questioner
        // has to invite an expert.
        String id = await(quiz().commitQuiz(new PostCommitRequest(1, "question", Collections.singletonList("MR"), null,
                null, Collections.singletonList("神经"), "", "MR弥散序列参数如何设置？"))).getResult().question.id;
        Activity host = Robolectric.setupActivity(Activity.class);
        // startWithCommit opens the details in the after-posting mode, which offers the invite
        // dialog.
        QuestionDetailsActivity.startWithCommit(host, id);
        next(host, QuestionDetailsActivity.class);
        // The dialog may not exist yet when the screen starts, so the null check comes before the
        // search for the invite button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请").performClick();
        // The toast confirms that the invitation was sent.
        TestServer.waitFor(() -> "已发送邀请".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anExpertTooLateToAcceptSeesTheQuestionTakenByAnother() {
        String id = askExperts();
        // The expert's receive screen is opened first, so it still offers the question when the
        // other expert takes it.
        QuestionRecvActivity recv = openAssign(id, TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        login(TestServer.SUPER_EXPERT_PHONE, TestServer.SUPER_EXPERT_PASSWORD);
        // The super expert accepts with their own assign for the same question, which takes the
        // question before the first expert taps receive.
        assertNull(await(quiz().accpetQuiz(new QuizRYAPI.AssignRequist(myAssign(id).id))).getError());
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);

        recv.findViewById(R.id.btn_recv_receive).performClick();
        TestServer.waitFor(() -> recv.findViewById(R.id.tv_recv_by_others).getVisibility() == View.VISIBLE);
        assertEquals(false, recv.isFinishing());
        // The late expert's screen stays open and shows the taken notice, and their assign on the
        // server has become cancel.
        assertEquals("cancel", myAssign(id).status);
    }

    /** A question the doctor asks the question experts; each of them gets an assign. */
    private String askExperts() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        PostCommitRequest ask = new PostCommitRequest(1, "question", Collections.singletonList("CT"), null, null,
                Collections.singletonList("胸部"), "", "CT增强扫描的造影剂用量怎么算？");
        // Setting the flag to 1 hands the question to the experts, each of whom then gets an
        // assign.
        ask.need_expert_answer_flag = 1;
        return await(quiz().commitQuiz(ask)).getResult().question.id;
    }

    private QuestionRecvActivity openAssign(String id, String phone, String password) {
        // Logs in first because myAssign returns the assign of whoever is logged in.
        login(phone, password);
        Activity host = Robolectric.setupActivity(Activity.class);
        QuestionRecvActivity.start(host, myAssign(id).id, id);
        QuestionRecvActivity recv = next(host, QuestionRecvActivity.class);
        waitForText(recv, "CT增强扫描的造影剂用量怎么算？");
        return recv;
    }

    private Assign myAssign(String questionId) {
        // Returns the current user's assign for the question, or fails inside await if the request
        // fails.
        return await(quiz().questionMyAssign(new QuizRYAPI.QuestionIdRequest(questionId))).getResult();
    }

    private QuizRYAPI quiz() {
        // Builds the service from ServiceProvider's Retrofit on every call.
        return ServiceProvider.getRetrofit(app).create(QuizRYAPI.class);
    }

    private Answer answer(String id) {
        // The question's detail as the server holds it, used to check what the UI changed.
        return await(quiz().queryQuestionDetail(new QuizRYAPI.QuizRequest(id))).getResult();
    }
}
