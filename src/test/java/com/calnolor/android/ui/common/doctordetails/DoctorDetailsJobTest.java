/*
 * Runs a doctor's profile page against the test server and follows its answers, shares and
 * questions lists, each opened as a RefreshActivity. The first test signs in as the doctor
 * account, opens EXPERT_ID's page and its two lists. It then switches the session to the expert
 * account and opens DOCTOR_ID's page, whose answers label turns into a questions entry. The second
 * test holds the server's lock while it scrolls the page and taps its shares row. This proves the
 * page survives those actions before its data arrives and fills in once the lock is released.
 */
package com.calnolor.android.ui.common.doctordetails;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calnolor.android.ui.common.Screens.layout;
import static com.calnolor.android.ui.common.Screens.login;
import static com.calnolor.android.ui.common.Screens.main;
import static com.calnolor.android.ui.common.Screens.open;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailsJobTest {
    /**
     * Profile ids handed to DoctorDetailsActivity.start: EXPERT_ID's page has answers to list, and
     * DOCTOR_ID's has none, as the assertions below require.
     */
    static final String EXPERT_ID = "10000000-0000-4000-8000-000000000002";
    static final String DOCTOR_ID = "10000000-0000-4000-8000-000000000001";

    @Before
    public void setUp() {
        // Runs before each test, so the counts asserted below do not depend on what an earlier
        // test wrote to the server.
        TestServer.reset();
    }

    @Test
    public void doctorPagesListAnswersPostsAndQuestions() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        MainActivity main = main();
        DoctorDetailsActivity.start(main, EXPERT_ID);
        DoctorDetailsActivity details = open(DoctorDetailsActivity.class);
        TextView answers = details.findViewById(R.id.tv_answers);
        // The answers label reads TA的回答 only once the profile has arrived, and the list opened
        // from it must carry the same title.
        TestServer.waitFor(() -> "TA的回答".contentEquals(answers.getText()));

        answers.performClick();
        RefreshActivity page = open(RefreshActivity.class);
        assertEquals("TA的回答", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // More than one item, because the list's load-more row is counted too, so at least one
        // real answer has been bound.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        // The details page is still alive beneath the answers list, so its shares row can be
        // tapped directly to start a second RefreshActivity.
        details.findViewById(R.id.tv_share).performClick();
        RefreshActivity posts = open(RefreshActivity.class);
        RecyclerView postList = posts.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> postList.getAdapter() != null && postList.getAdapter().getItemCount() > 1);

        // a doctor who answers no questions shows the questions asked
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        // The MainActivity from the doctor's session is reused to start the page; only the
        // signed-in account has changed.
        DoctorDetailsActivity.start(main, DOCTOR_ID);
        DoctorDetailsActivity doctor = open(DoctorDetailsActivity.class);
        TestServer.waitFor(() -> "医生详情".contentEquals(((TextView) doctor.findViewById(R.id.tv_title)).getText()));
        assertEquals("TA的问答", ((TextView) doctor.findViewById(R.id.tv_answers)).getText().toString());
        doctor.findViewById(R.id.tv_answers).performClick();
        RefreshActivity asked = open(RefreshActivity.class);
        RecyclerView questions = asked.findViewById(R.id.recyclerview);
        SwipeRefreshLayout loading = asked.findViewById(R.id.swipe_refresh_layout);
        // laid out at once, as on a device: its load-more row must not ask for the first page again
        layout(questions);
        // The !isRefreshing check makes the count be read only after loading settles. A second
        // request for the first page would bind the question again and give 3 instead of 2.
        TestServer.waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 1 && !loading.isRefreshing());
        assertEquals(2, questions.getAdapter().getItemCount()); // his one question, once, and the load-more row
    }

    @Test
    public void scrollingOrTappingSharesBeforeTheDoctorHasLoadedKeepsThePage() throws Exception {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        MainActivity main = main();
        DoctorDetailsActivity.start(main, EXPERT_ID);
        DoctorDetailsActivity details;
        // a slow network: the server answers nothing until the page is scrolled and its shares row tapped
        synchronized (Class.forName("appserver.AppServer", true, ClassLoader.getSystemClassLoader()).getMethod("get").invoke(null)) {
            details = open(DoctorDetailsActivity.class);
            NestedScrollView scroll = details.findViewById(R.id.nestedScrollView);
            scroll.scrollTo(0, 100);
            assertEquals(100, scroll.getScrollY());
            details.findViewById(R.id.tv_share).performClick();
        }
        // the page then fills in as usual
        TestServer.waitFor(() -> "TA的回答".contentEquals(((TextView) details.findViewById(R.id.tv_answers)).getText()));
    }
}
