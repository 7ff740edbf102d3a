/*
 * Robolectric tests of the home tabs' feeds, run as the signed-in doctor that setUp logs in before
 * each test. Some tests build MainActivity directly and find the tab's fragment through the
 * fragment managers (tab, child). Others start the app through the AppHost rule
 * (launchedQuestionFeed). Posts, questions and remarks are created through the Retrofit APIs
 * before or between screen loads. The tests then wait, with TestServer.waitFor or host.runUntil,
 * on the fragments' feeds and pendingFeeds lists and on laid-out rows. Opened activities are
 * checked from the intent main recorded, except the question page, which the host runs and backs
 * out of.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.request.PostCommitRequest;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.ui.common.Screens;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.main.home.adapter.PostContentHomeViewHolder;
import com.calnolor.android.ui.main.me.list.MyAnswerActivity;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.ui.common.Screens.layout;
import static com.calnolor.android.ui.common.Screens.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs' feeds, from MainActivity as the signed-in doctor. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by tab or launchedQuestionFeed. The started-activity checks read the intents recorded on
     * this instance.
     */
    private MainActivity main;

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Every test starts as the doctor. questionFeedShowsBannersFeedAndTodaysQuestion posts as
        // the doctor and then switches to the expert.
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
    }

    private void login(String phone, String password) {
        await(ServiceProvider.getUserManager(context).login(phone, password));
    }

    /**
     * Blocks until the server answers and returns the new post's id. The title also begins the
     * description, as in "结节随访0的描述".
     */
    private String post(String title) {
        return await(ServiceProvider.getRetrofit(context).create(PostRYAPI.class).postCommit(new PostCommitRequest(0, "share",
                Collections.singletonList("CT"), null, "GE", Collections.singletonList("胸部"), title, title + "的描述"))).getResult().post.id;
    }

    /**
     * Returns the first child fragment of the type in the manager's list order. It throws
     * AssertionError when none is attached, which fails the test with the type's name.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private <T extends Fragment> T tab(int radioId, Class<T> type) {
        // Each call builds a fresh MainActivity and replaces main with it, so later intent checks
        // read this instance.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radioId).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void postFeedRefreshesLoadsMoreAndOpensAPost() {
        for (int i = 0; i < 10; i++) post("结节随访" + i);
        HomeDetailFragment feed = child(tab(R.id.rb_main_post, HomeFragment.class), HomeDetailFragment.class);
        // Waits for all ten posts made above. An empty pending list shows that none were held
        // back.
        TestServer.waitFor(() -> feed.feeds.size() == 10);
        assertEquals(0, feed.pendingFeeds.size());

        String latest = post("新发布的分享");
        SwipeRefreshLayout pull = feed.getView().findViewById(R.id.swipe_refresh_layout);
        pull.setRefreshing(true); // a pull: the spinner, then the listener
        // setRefreshing(true) shows the spinner without calling the listener, so onRefresh is
        // called by hand as a pull would trigger it.
        feed.onRefresh();
        TestServer.waitFor(() -> !pull.isRefreshing());
        // The post made after the first load is first after the refresh, so the feed is ordered
        // newest first.
        assertEquals(latest, feed.feeds.get(0).postDetails.post.id);

        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        // Scrolling to the last item is what makes the feed request its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // the rest of the diagnosis list, then the technical list (one seeded post)
        TestServer.waitFor(() -> feed.pendingFeeds.size() == 1);
        assertEquals(12, feed.feeds.size());

        list.scrollToPosition(0);
        // After scrolling back, rows must be laid out again before the first post row is searched
        // for.
        TestServer.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only PostContentHomeViewHolder rows open a post, so rows of other kinds are skipped.
            // The first match is the top post.
            if (list.getChildViewHolder(row) instanceof PostContentHomeViewHolder) {
                row.performClick();
                break;
            }
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The top post opened is the one made most recently.
        assertEquals(latest, opened.getStringExtra(PostDetailActivity.EXTRA_POST_ID));
    }

    @Test
    public void questionFeedShowsBannersFeedAndTodaysQuestion() {
        PostCommitRequest ask = new PostCommitRequest(0, null, Collections.singletonList("CT"), null, "GE",
                Collections.singletonList("腹部"), null, "肝内多发结节请会诊");
        // Posted by the doctor with the expert-answer flag set. The expert logged in next then
        // finds it waiting in today's question.
        ask.need_expert_answer_flag = 1;
        await(ServiceProvider.getRetrofit(context).create(QuizRYAPI.class).commitQuiz(ask));
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);

        QuestionHomeFragment2 home = child(tab(R.id.rb_main_home, QuestionHomeFragment.class), QuestionHomeFragment2.class);
        // Counts both lists, since the loaded items may sit partly in the shown feed and partly in
        // pendingFeeds.
        TestServer.waitFor(() -> home.feeds.size() + home.pendingFeeds.size() == 3);
        View page = home.getView();
        TestServer.waitFor(() -> ((ViewGroup) page.findViewById(R.id.view_pager_indicator)).getChildCount() == 2);

        // today's question: the expert's new assignment waits to be accepted
        RecyclerView today = page.findViewById(R.id.swipe_recycler_view);
        // Waits for both counts so that the row at index 1 exists on screen and not only in the
        // adapter.
        TestServer.waitFor(() -> today.getAdapter().getItemCount() == 2 && today.getChildCount() == 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_my_question).getVisibility());
        // The row at index 1 holds the new question assigned to the expert.
        View waiting = today.getChildAt(1);
        assertEquals("这条新问题需要您解答", ((TextView) waiting.findViewById(R.id.tv_destail)).getText().toString());
        waiting.performClick();
        // Clicking the waiting question opens MyAnswerActivity rather than the question itself.
        assertEquals(MyAnswerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAudioListOpensFromThePostFeedAndOpensAClip() {
        HomeDetailFragment feed = child(tab(R.id.rb_main_post, HomeFragment.class), HomeDetailFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        // Waits until the "look more" view appears among the list's laid-out rows.
        TestServer.waitFor(() -> layout(list).findViewById(R.id.tv_look_more) != null);
        list.findViewById(R.id.tv_look_more).performClick();
        // The intent the click recorded on main is used to build the audio list, so it opens as
        // the app would open it.
        RefreshActivity audios = Robolectric.buildActivity(RefreshActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView clips = audios.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> layout(clips).getChildCount() >= 2);
        rowWithText(clips, "李华|肝脏占位的鉴别思路").performClick();
        Intent opened = shadowOf(audios).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The clicked clip's id travels in the audio_id extra.
        assertEquals("60000000-0000-4000-8000-000000000002", opened.getStringExtra("audio_id"));
    }

    /**
     * A question opened from the feed again and again, back between: each time its page lays out
     * its list of placeholders (status bar, best answer, bottom bar) as the answers arrive. The
     * page crashed within a few rounds while the list animated a placeholder's removal.
     */
    @Test
    public void aQuestionOpensFromTheFeedAgainAndAgain() {
        RecyclerView list = launchedQuestionFeed().getView().findViewById(R.id.recyclerview);
        // Eight rounds of opening and going back, each waiting for the page's text before leaving.
        for (int round = 0; round < 8; round++) {
            readTheSeededQuestion(list);
        }
    }

    /** A question read on its page stops being new in the feed; an answer added after that makes it new again. */
    @Test
    public void aQuestionAnsweredAfterItWasReadIsMarkedNewInTheFeed() {
        QuestionHomeFragment2 feed = launchedQuestionFeed();
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        // Opening the question marks it read, so its new-answer marker should stay hidden after
        // the refresh below.
        readTheSeededQuestion(list);

        pullToRefresh(feed, list);
        assertEquals(View.GONE, rowWithText(list, SEEDED_QUESTION).findViewById(R.id.tv_new_answer).getVisibility());

        // A remark added to the seeded question after it was read. The next refresh should show
        // the new-answer marker again.
        await(ServiceProvider.getRetrofit(context).create(QuizRYAPI.class)
                .addRemark(new QuizRYAPI.QuizRequest("30000000-0000-4000-8000-000000000002", "镇静后再扫", null)));
        pullToRefresh(feed, list);
        assertEquals(View.VISIBLE, rowWithText(list, SEEDED_QUESTION).findViewById(R.id.tv_new_answer).getVisibility());
    }

    /**
     * The seeded question's text, used to find its row in the feed and to know when its page has
     * loaded.
     */
    private static final String SEEDED_QUESTION = "儿童头颅MR检查运动伪影较多，大家有什么好的办法？";

    /** The app's start, then its home tab's question feed. */
    private QuestionHomeFragment2 launchedQuestionFeed() {
        host.launch();
        main = host.runUntil(MainActivity.class);
        main.findViewById(R.id.rb_main_home).performClick();
        Fragment home = null;
        // Keeps the last QuestionHomeFragment found. If none is attached, home stays null and
        // child fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof QuestionHomeFragment) home = f;
        return child(home, QuestionHomeFragment2.class);
    }

    /** A pull on the question feed: the spinner, then the listener; waits for the reloaded rows. */
    private void pullToRefresh(QuestionHomeFragment2 feed, RecyclerView list) {
        SwipeRefreshLayout pull = feed.getView().findViewById(R.id.swipe_refresh_layout);
        pull.setRefreshing(true);
        feed.onRefresh();
        // Waits for both the spinner to stop and the seeded row to show, so the assertions read
        // the reloaded rows.
        host.runUntil(() -> !pull.isRefreshing() && Screens.hasText(layout(list), SEEDED_QUESTION));
    }

    /** Opens the seeded question from the feed, waits for its page, and goes back. */
    private void readTheSeededQuestion(RecyclerView list) {
        host.runUntil(() -> Screens.hasText(layout(list), SEEDED_QUESTION));
        rowWithText(list, SEEDED_QUESTION).performClick();
        QuestionDetailsActivity details = host.runUntil(QuestionDetailsActivity.class);
        // Waits until the page shows the question's text, which means its data arrived, before
        // going back.
        host.runUntil(() -> Screens.hasText(details.getWindow().getDecorView(), SEEDED_QUESTION));
        details.onBackPressed();
        // Going back must bring the same MainActivity to the front before the next round or
        // assertion.
        host.runUntil(() -> host.top() == main);
    }
}
