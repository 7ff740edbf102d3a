/*
 * Follows a best-answer notice end to end. An expert remarks on a seeded question, a super expert
 * marks that remark optimum, and the expert, back on the main screen, gets a JPush message built
 * from the newest question message the server keeps. The push must open BestAnswerShareActivity,
 * whose card shows the remark text. Tapping the WEIXIN button must record an image share with
 * UMShareAPI.
 */
package com.calnolor.android.ui.main.share.activitys;

import android.content.Context;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.MessageRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RemarkRYAPI;
import com.calnolor.android.testing.TestServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.ui.common.Screens.login;
import static com.calnolor.android.ui.common.Screens.main;
import static com.calnolor.android.ui.common.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BestAnswerShareJobTest {
    /**
     * The seeded question the remark is added to.
     */
    static final String QUESTION_ID = "30000000-0000-4000-8000-000000000001";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the server before the test, so the question message list holds only what this
        // test creates.
        TestServer.reset();
    }

    @Test
    public void bestAnswerNoticeShowsTheCardWhichIsSharedToWechat() {
        QuizRYAPI quiz = ServiceProvider.getRetrofit(context).create(QuizRYAPI.class);
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        // addRemark returns the new remark's id, which setOptimum needs.
        String remarkId = await(quiz.addRemark(new QuizRYAPI.QuizRequest(QUESTION_ID, "考虑血管瘤", null))).getResult();
        // Only the super expert marks the optimum; the expert then logs in again so that main()
        // and the message list run as the answer's author.
        login(TestServer.SUPER_EXPERT_PHONE, TestServer.SUPER_EXPERT_PASSWORD);
        await(quiz.setOptimum(new RemarkRYAPI.RemarkDetailRequest(remarkId)));
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        main();
        // the push carries the link of the message the server keeps for it
        String url = await(ServiceProvider.getRetrofit(context).create(MessageRYAPI.class)
                .getMessageList(new MessageRYAPI.MessageDetailRequest("question", 0, 10))).getList().get(0).url;
        // deliverMessage must report the message as handled; the extras name it a UrlMessage.
        assertTrue(JPushInterface.deliverMessage(context, "{\"url\":\"" + url + "\"}", "{\"type\":\"UrlMessage\"}"));

        BestAnswerShareActivity card = open(BestAnswerShareActivity.class);
        TextView content = card.findViewById(R.id.tv_content);
        TextView title = card.findViewById(R.id.tv_title);
        // The card fills its text and title from the server, so both must be present before
        // sharing.
        TestServer.waitFor(() -> "考虑血管瘤".contentEquals(content.getText()) && title.length() > 0);
        card.findViewById(R.id.tv_wechat_friends).performClick();
        List<ShareAction> shares = UMShareAPI.get(card).getShares();
        assertEquals(SHARE_MEDIA.WEIXIN, shares.get(0).getPlatform());
        // The first recorded ShareAction must target WEIXIN and carry an image.
        assertTrue(shares.get(0).getMedia() instanceof UMImage);
    }
}
