/*
 * Drives the message screens end to end under Robolectric against the test server. Each test logs
 * in as one account and creates data through the Retrofit APIs, such as a like or an expert
 * question that is then accepted. It then logs in as the other account and checks what a message
 * list shows, or which activity and extra a tapped row starts. Every API call and screen acts as
 * whoever logged in last, so the order of the login calls decides whose data each step sees.
 */
package com.calnolor.android.ui.message.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.AudioRYAPI;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.request.PostCommitRequest;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.ui.common.Screens.login;
import static com.calnolor.android.ui.common.Screens.main;
import static com.calnolor.android.ui.common.Screens.open;
import static com.calnolor.android.ui.common.Screens.row;
import static com.calnolor.android.ui.common.Screens.started;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Fixed ids that the tests expect in the test server's data after a reset. POST_ID is passed
     * with DOCTOR_ID when it is liked, and the EXPERTS_ ids are the post and talk that the doctor
     * likes.
     */
    static final String POST_ID = "20000000-0000-4000-8000-000000000001";
    static final String DOCTOR_ID = "10000000-0000-4000-8000-000000000001";
    static final String EXPERT_ID = "10000000-0000-4000-8000-000000000002";
    static final String EXPERTS_POST = "20000000-0000-4000-8000-000000000002";
    static final String EXPERTS_TALK = "60000000-0000-4000-8000-000000000002";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears state left by earlier tests, so the item counts and row positions asserted below
        // start from the same data.
        TestServer.reset();
    }

    /** The Me tab's likes entry, from the main screen. */
    private static MessageListActivity openLikes() {
        MainActivity main = main();
        main.findViewById(R.id.rb_main_me).performClick();
        // The praise entry can only be clicked once the Me tab's content is in the view tree, so
        // the code polls for it before clicking.
        TestServer.waitFor(() -> main.findViewById(R.id.me_praise) != null);
        main.findViewById(R.id.me_praise).performClick();
        return open(MessageListActivity.class);
    }

    @Test
    public void aLikeShowsInTheLikeListAndOpensItsPost() {
        // The like is made as the expert, so that it is waiting in the doctor's like list when the
        // doctor logs in.
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        await(ServiceProvider.getRetrofit(context).create(PostRYAPI.class)
                .approvePost(new PostRYAPI.ApprovePostRequest(POST_ID, DOCTOR_ID)));
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        RecyclerView list = openLikes().findViewById(R.id.recyclerview);
        // Waits until the list has loaded more than one item before tapping its first row.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 1);
        row(list, 0).performClick();
        assertEquals(POST_ID, started(PostDetailActivity.class).getStringExtra("post-id"));
    }

    @Test
    public void messageCentreListsTypesAndConversations() {
        QuizRYAPI quiz = ServiceProvider.getRetrofit(context).create(QuizRYAPI.class);
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        PostCommitRequest ask = new PostCommitRequest(1, null, null, null, null, null, "CT伪影", "请教");
        // Sets the flag to 1 so the question is offered to experts instead of going straight to
        // discussion.
        ask.need_expert_answer_flag = 1;
        String questionId = await(quiz.commitQuiz(ask)).getResult().question.id;
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        // Takes the first offer still in the "assigning" status, which after the reset is the
        // question just asked.
        Answer offered = await(quiz.queryQuizAllAnswer(new QuizRYAPI.MyQuiz(0, 10, Collections.singletonList("assigning")))).getList().get(0);
        await(quiz.accpetQuiz(new QuizRYAPI.AssignRequist(offered.assign.id)));
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recyclerview);
        // Waits for more than seven items, so that rows 2 and 6 exist. Row 2 must open the
        // approve_of list, and row 6 the conversation for the new question.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 7);
        row(list, 2).performClick();
        assertEquals("approve_of", started(MessageListActivity.class).getStringExtra(MessageListActivity.EXTRA_TYPE));
        row(list, 6).performClick();
        assertEquals(questionId, started(QuestionConversationActivity.class).getStringExtra("question_id"));
    }

    @Test
    public void videoMessagesHaveAList() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        MessageListActivity.start(main(), "video_message", "t");
        MessageListActivity list = open(MessageListActivity.class);
        // Succeeds only once the empty view shows, since the expert has no video messages after
        // the reset.
        TestServer.waitFor(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    /** A like of a voice talk arriving over a listed like of a post: the row, rebound to the talk, shows none of the post's text. */
    @Test
    public void aTalksLikeTakingAPostLikesRowShowsNoTextOfThePost() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        await(ServiceProvider.getRetrofit(context).create(PostRYAPI.class).approvePost(new PostRYAPI.ApprovePostRequest(EXPERTS_POST, EXPERT_ID)));
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        MessageListActivity likes = openLikes();
        RecyclerView list = likes.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_remark_content).getVisibility());

        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        // The doctor now likes the expert's voice talk, which makes it a newer like than the post
        // like already listed.
        await(ServiceProvider.getRetrofit(context).create(AudioRYAPI.class).approveAudio(new AudioRYAPI.AudioRequest(EXPERTS_TALK)));
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        // Reloads the same activity and RecyclerView instead of opening a new screen. The row
        // shown at position 0 is therefore reused for the talk's like.
        likes.scheduleRefresh();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The talk's row must show the music bar and hide the remark text that the post's row
        // showed.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_music_bar).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_remark_content).getVisibility());
    }
}
