/*
 * Covers the coin screens as a doctor and as an expert. Each test logs in through MeTestSupport,
 * opens MyCoinActivity with an explicit intent, and follows every intent it starts by building the
 * next activity from that intent with Robolectric. Balances are checked in two places: the app's
 * cached user, and the server's user JSON read by coins, so a test can tell a change the app shows
 * from one the server stored. Results from WithdrawActivity are handed back by hand with
 * receiveResult, which lets a test choose exactly when in the lifecycle they arrive.
 */
package com.calnolor.android.ui.main.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.me.coins.TaskDeatilsActivity;
import com.calnolor.android.ui.main.me.coins.WithdrawActivity;
import com.calnolor.android.utils.CoinRewardUtils;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calnolor.android.testing.TestServer.waitFor;
import static com.calnolor.android.ui.main.me.MeTestSupport.click;
import static com.calnolor.android.ui.main.me.MeTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coins and tasks, task details, withdraw and invite friends, opened as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {
    /**
     * Used as the context for every intent and every ServiceProvider lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Reads the coin field from the test server's stored JSON for that phone, so it reflects what
     * the server saved rather than what a screen shows.
     */
    private static int coins(String phone) {
        return new JsonParser().parse(TestServer.userJson(phone)).getAsJsonObject().get("coin").getAsInt();
    }

    /**
     * The list counts as loaded only when it holds more than one entry; clickTask never uses
     * position 0, so a count of one means no tasks have arrived yet.
     */
    private static MyCoinActivity openCoins(Application app) {
        MyCoinActivity a = Robolectric.buildActivity(MyCoinActivity.class,
                new Intent(app, MyCoinActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.lv_task);
        // waitFor polls the adapter until the tasks arrive from the server.
        waitFor(() -> list.getAdapter().getCount() > 1);
        return a;
    }

    /** Clicks the task row whose title is given (the sign-in task is not listed). */
    private static void clickTask(MyCoinActivity a, String title) {
        ListView list = a.findViewById(R.id.lv_task);
        // The list is measured and laid out by hand at a tall fixed size so its rows exist as
        // child views; getChildAt would give null for a row that was never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // The position i is also used as the child index and the row id, which holds only while
        // the list is unscrolled and laid out from its first row.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((com.calnolor.android.ryapi.bean.CoinTask) list.getAdapter().getItem(i)).title)) {
                // performItemClick runs the list's item-click listener with the chosen row, as a
                // tap on it would.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // An unknown title fails the test here instead of leaving it with no activity started.
        throw new AssertionError("no task " + title);
    }

    @Test
    public void myCoinsListsTasksAndOpensTaskDetails() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        MyCoinActivity a = openCoins(app);
        assertEquals("积分提现", ((TextView) a.findViewById(R.id.tv_withdraw)).getText().toString());

        clickTask(a, "分享链接");
        // The details screen is built from the intent the task click started, so the title and
        // description come from the clicked task.
        TaskDeatilsActivity d = Robolectric.buildActivity(TaskDeatilsActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("分享链接", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("每天5次", ((TextView) d.findViewById(R.id.tv_task_desc)).getText().toString());

        // Only experts withdraw: a doctor is told so and stays on the list.
        click(a.findViewById(R.id.tv_withdraw));
        assertEquals("只有健康汇专家才可将积分提现为人民币!", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity, so nothing is recorded on the shadow.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void signInRewardShowsAlikeOnTheMeTabAndInMyCoins() {
        // A guest's tabs, then the login screen's steps: sign in, then claim the day's reward.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The MainActivity above was built before this login, as a guest.
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        int before = coins(TestServer.DOCTOR_PHONE);
        // The reward is claimed with main as the context, and its outcome shows as a toast; the
        // wait ends when the day-one text appears, and the server balance must then be exactly one
        // above the starting balance.
        CoinRewardUtils.claimLoginReward(main);
        waitFor(() -> "连续登录签到第1天，积分+1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, coins(TestServer.DOCTOR_PHONE));

        // click idles the main looper afterwards, so the tab switch is done before the coin label
        // is read.
        click(main.findViewById(R.id.rb_main_me));
        TextView tabCoins = main.findViewById(R.id.tv_me_coins);
        // The Me tab shows only the number, while My coins only needs to end with it, so a label
        // may come before the number there.
        waitFor(() -> String.valueOf(before + 1).equals(tabCoins.getText().toString()));
        TextView myCoins = openCoins(app).findViewById(R.id.tv_my_coins);
        assertTrue(myCoins.getText().toString().endsWith(String.valueOf(before + 1)));
    }

    @Test
    public void expertWithdrawsCoins() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        MyCoinActivity a = openCoins(app);
        // Read from the app's cached user; after withdrawing, both that cache and the server must
        // be 50 lower.
        int before = ServiceProvider.getUserManager(app).getUser().coin;
        click(a.findViewById(R.id.tv_withdraw));
        // Kept for three uses: building the sheet, handing its result back, and building a second
        // sheet with the same extras.
        Intent started = shadowOf(a).getNextStartedActivity();
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, started).setup().get();
        ((TextView) w.findViewById(R.id.et_coins)).setText("50");
        // The price label follows the field: 50 coins shows as "5.0 元", which is ten coins to one
        // unit.
        assertEquals("5.0 元", ((TextView) w.findViewById(R.id.tv_price)).getText().toString());
        click(w.findViewById(R.id.btn_withdraw));
        // The withdraw button opens a confirmation dialog, and only its positive button sends the
        // request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
        // The sheet closes after the request, so waiting for it to finish also waits for the
        // server's answer.
        waitFor(w::isFinishing);
        assertEquals("提现申请已完成！", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 50, ServiceProvider.getUserManager(app).getUser().coin);
        assertEquals(before - 50, coins(TestServer.EXPERT_PHONE));

        // Hands the sheet's result back to My coins in the way the system would, after which the
        // withdraw button shows the pending label.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(w).getResultIntent());
        assertEquals("提现中", ((TextView) a.findViewById(R.id.tv_withdraw)).getText().toString());

        // A second withdrawal while one is pending is refused, and the sheet stays open.
        WithdrawActivity again = Robolectric.buildActivity(WithdrawActivity.class, started).setup().get();
        ((TextView) again.findViewById(R.id.et_coins)).setText("10");
        click(again.findViewById(R.id.btn_withdraw));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
        waitFor(() -> "您有一笔提现正在处理中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The server balance stays 50 below the start, so the refused request took nothing.
        assertEquals(before - 50, coins(TestServer.EXPERT_PHONE));
    }

    @Test
    public void anAmountTypedOverTheSelectedOneIsTaken() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        MyCoinActivity a = openCoins(app);
        click(a.findViewById(R.id.tv_withdraw));
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        EditText coins = w.findViewById(R.id.et_coins);
        coins.setText("20");
        // select all, then the keyboard types 50 over it
        coins.selectAll();
        // commitText on an InputConnection replaces the selected "20" the way a keyboard does,
        // unlike setText; the price must update from the typed text as well.
        coins.onCreateInputConnection(new EditorInfo()).commitText("50", 1);
        assertEquals("50", coins.getText().toString());
        assertEquals("5.0 元", ((TextView) w.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void aWithdrawalDoneAfterTurningThePhoneShowsOnTheRecreatedCoins() {
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        // Kept as a controller so this activity's lifecycle can be driven step by step below.
        ActivityController<MyCoinActivity> coins = Robolectric.buildActivity(MyCoinActivity.class,
                new Intent(app, MyCoinActivity.class)).setup();
        click(coins.get().findViewById(R.id.tv_withdraw));
        Intent started = shadowOf(coins.get()).getNextStartedActivity();
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, started).setup().get();
        // The phone is turned on the withdraw sheet: My coins, behind it, is relaunched when it comes back.
        Bundle state = new Bundle();
        // Stopping and saving fills the bundle that the relaunch below restores from; destroying
        // it means nothing from the first instance is left to receive the result.
        coins.pause().stop().saveInstanceState(state).destroy();
        ((TextView) w.findViewById(R.id.et_coins)).setText("50");
        click(w.findViewById(R.id.btn_withdraw));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
        waitFor(w::isFinishing);

        // As the system relaunches it: the result comes after onPostCreate, before onResume, the status query still out.
        ActivityController<MyCoinActivity> again = Robolectric.buildActivity(MyCoinActivity.class, coins.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state);
        // The result is delivered to the new instance before resume, so the assertion checks that
        // the pending label survives everything the screen does from resume onward.
        shadowOf(again.get()).receiveResult(started, Activity.RESULT_OK, shadowOf(w).getResultIntent());
        again.resume().visible();
        assertEquals("提现中", ((TextView) again.get().findViewById(R.id.tv_withdraw)).getText().toString());
    }

    @Test
    public void inviteFriendsShowsTheCodeAndSharesIt() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        MyCoinActivity coins = openCoins(app);
        // The invite task opens InviteFriendsActivity through the same row click as other tasks.
        clickTask(coins, "邀请好友");
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class,
                shadowOf(coins).getNextStartedActivity()).setup().get();
        TextView code = a.findViewById(R.id.tv_invite_code);
        // The invite code arrives asynchronously, so the wait ends once the label is not empty.
        waitFor(() -> code.getText().length() > 0);

        click(a.findViewById(R.id.tv_wechat_friends));
        // The first recorded share is checked for both its platform and its link, whose id
        // parameter must be the invite code shown on screen.
        ShareAction share = UMShareAPI.get(a).getShares().get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertTrue(((UMWeb) share.getMedia()).toUrl().endsWith("/inviteLink.html?id=" + code.getText()));
    }
}
