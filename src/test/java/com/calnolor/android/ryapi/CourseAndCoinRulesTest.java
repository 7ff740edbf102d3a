package com.calnolor.android.ryapi;

import android.content.Context;

import com.calnolor.android.ryapi.bean.CoinTask;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.testing.TestClient.retrofit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Courses and coins through the app's VideoAPI and CoinsAPI, as the seeded doctor. */
@RunWith(RobolectricTestRunner.class)
public class CourseAndCoinRulesTest {
    private static final String FEATURED = "40000000-0000-4000-8000-000000000001";
    private static final String LESSON_2 = "40000000-0000-4000-8000-000000000003";
    private static final String SIGN_IN = "a9d4c0e9-092d-4e0e-9851-e148029467fd";
    private final Context context = RuntimeEnvironment.getApplication();
    private Retrofit retrofit;

    @Before
    public void setUp() {
        TestServer.reset();
        retrofit = retrofit(context);
        await(retrofit.create(AuthRYAPI.class).login(new AuthRYAPI.LoginRequest(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD, null)));
    }

    private static String errorName(Result r) {
        return r.getError() == null ? null : r.getError().getName();
    }

    @Test
    public void joiningAFeaturedCourseOpensItsPlayAddress() {
        VideoAPI videos = retrofit.create(VideoAPI.class);
        VideoInfo before = await(videos.queryVideoDetail(new VideoAPI.VideoIdRequest(FEATURED))).getResult();
        assertFalse(before.isRegistered());
        // Before joining, the course is not registered and its play info is null, so the address
        // only appears after a join.
        assertNull(before.video.video_play_info);

        assertNull(errorName(await(videos.joinVideoLiving(new VideoAPI.VideoIdRequest(FEATURED)))));
        VideoInfo after = await(videos.queryVideoDetail(new VideoAPI.VideoIdRequest(FEATURED))).getResult();
        assertTrue(after.isRegistered());
        assertTrue(after.video.video_play_info.contains("featured-1.mp4"));
        assertEquals(1, after.video.user_join_num);
        // a series lesson is joined through its series' enrolment only
        assertEquals("not_enrolled", errorName(await(videos.joinVideoLiving(new VideoAPI.VideoIdRequest(LESSON_2)))));
    }

    @Test
    public void emptyFilterListsAreLeftOutAndMatchAll() {
        VideoAPI videos = retrofit.create(VideoAPI.class);
        VideoAPI.VideoRequest all = new VideoAPI.VideoRequest(0, 10);
        all.body_part_list = new ArrayList<>();
        // An empty body_part_list filters nothing, so all three seeded courses come back. A
        // one-element list narrows the result to the featured course.
        assertEquals(3, await(videos.queryVideo(all)).getList().size());
        VideoAPI.VideoRequest chest = new VideoAPI.VideoRequest(0, 10);
        chest.body_part_list = Collections.singletonList("胸部");
        List<VideoInfo> found = await(videos.queryVideo(chest)).getList();
        assertEquals(1, found.size());
        assertEquals(FEATURED, found.get(0).video.id);
    }

    @Test
    public void signsInOncePerDay() {
        CoinsAPI coins = retrofit.create(CoinsAPI.class);
        // The first sign-in starts a one-day streak, and a second on the same day is refused as
        // task_done. The coin list then shows the sign-in task first, marked done.
        assertEquals(1, await(coins.coinSign(new CoinsAPI.CoinId(SIGN_IN))).getResult().sign_days_continuous);
        assertEquals("task_done", errorName(await(coins.coinSign(new CoinsAPI.CoinId(SIGN_IN)))));
        CoinTask first = await(coins.queryCoinList()).getList().get(0);
        assertEquals(SIGN_IN, first.coin_id);
        assertTrue(first.isSuccess());
        // This 101 and the 60 in the withdrawal test both fit a reset balance of 100: one coin
        // added for the sign-in, or 40 held by the withdrawal.
        assertTrue(TestServer.userJson(TestServer.DOCTOR_PHONE).contains("\"coin\":101"));
    }

    @Test
    public void withdrawHoldsCoinsAndAChargeStaysUnpaid() {
        CoinsAPI coins = retrofit.create(CoinsAPI.class);
        assertEquals(0, (int) await(coins.queryWithdrawStatus()).getResult());
        // A withdrawal of 101 coins is refused and one of 40 is accepted. The status then reads 1,
        // and a further withdrawal of 10 is refused as withdrawing.
        assertEquals("coin_not_enough", errorName(await(coins.coinWithdraw(new CoinsAPI.WithdrawRequest(101, 101)))));
        assertNotNull(await(coins.coinWithdraw(new CoinsAPI.WithdrawRequest(40, 40))).getResult());
        assertEquals(1, (int) await(coins.queryWithdrawStatus()).getResult());
        assertEquals("withdrawing", errorName(await(coins.coinWithdraw(new CoinsAPI.WithdrawRequest(10, 10)))));

        String product = await(coins.queryProductList()).getList().get(0).product_id;
        // The Alipay charge for the first product comes back unpaid and adds no coins, so the
        // balance stays at 60.
        assertFalse(await(coins.queryAliCharge(new CoinsAPI.PaymentRequest("alipay", product, false))).getResult().paid);
        assertTrue(TestServer.userJson(TestServer.DOCTOR_PHONE).contains("\"coin\":60"));
    }
}
