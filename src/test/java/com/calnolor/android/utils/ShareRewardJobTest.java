/*
 * Checks that sharing a post credits the sharer: the expert's coin total is read from TestServer's
 * user JSON before and after, the share button is tapped on the post detail screen, and WEIXIN is
 * picked through UMShareAPI. The toast, the shared link and the rise in coins must all match.
 */
package com.calnolor.android.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.calnolor.android.ui.common.Screens.layout;
import static com.calnolor.android.ui.common.Screens.login;
import static com.calnolor.android.ui.common.Screens.main;
import static com.calnolor.android.ui.common.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareRewardJobTest {
    static final String POST_ID = "20000000-0000-4000-8000-000000000001";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the server so the coin total starts from the same state in every test.
        TestServer.reset();
    }

    private static int coins() {
        // The regex swaps the whole JSON for the digits after "coin":, so {"id":"x","coin":12}
        // gives 12; because the leading .* is greedy, the last "coin" field wins, and with no such
        // field parseInt throws NumberFormatException.
        return Integer.parseInt(TestServer.userJson(TestServer.EXPERT_PHONE).replaceAll(".*\"coin\":(\\d+).*", "$1"));
    }

    @Test
    public void sharingAPostEarnsTheShareCoins() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        PostDetailActivity.start(main(), POST_ID);
        PostDetailActivity post = open(PostDetailActivity.class);
        RecyclerView list = post.getRecyclerView();
        // Waits until the share icon exists and the post title has text, so the share is made from
        // a loaded post.
        TestServer.waitFor(() -> layout(list).findViewById(R.id.iv_share) != null && post.findViewById(R.id.tv_post_title) != null
                && ((TextView) post.findViewById(R.id.tv_post_title)).length() > 0);
        int before = coins();
        layout(list).findViewById(R.id.iv_share).performClick();
        assertTrue(UMShareAPI.get(post).pick(SHARE_MEDIA.WEIXIN));
        // The success toast announces three coins, which is the rise checked below.
        TestServer.waitFor(() -> "分享成功，积分+3".equals(ShadowToast.getTextOfLatestToast()));
        UMWeb web = (UMWeb) UMShareAPI.get(post).getShares().get(0).getMedia();
        // The shared web page is the share page of this post, identified by its id.
        assertTrue(web.toUrl().endsWith("/share.html?id=" + POST_ID));
        assertEquals(before + 3, coins());
    }
}
