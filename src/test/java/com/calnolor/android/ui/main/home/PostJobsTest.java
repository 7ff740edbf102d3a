/*
 * Drives a post's detail page and the screens for writing and supplementing posts, through the UI
 * and against the test server. Results are checked through a PostRYAPI client built from the app's
 * own Retrofit, so it acts as whichever account login last signed in. Each detail test first waits
 * in openPost until the approve button is bound. The writing tests go through write: the tab's (+)
 * menu, the media picker, then CommitPostActivity. Pickers started for a result are built by hand
 * from their intents, and their result intent is handed back with receiveResult, so the caller's
 * onActivityResult runs as on a device. aPictureOnThePhone must run before a picker is opened with
 * a picture to pick.
 */
package com.calnolor.android.ui.main.home;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.OperateCommentRequest;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.quiz.SelectPartActivity;
import com.calnolor.android.ui.quiz.select.SelectDevicesActivity;
import com.calnolor.android.ui.main.MainActivity;
import com.mivolia.media.FakeMediaStore;
import com.mivolia.media.PickerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import androidx.test.platform.app.InstrumentationRegistry;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.ui.common.Screens.hasText;
import static com.calnolor.android.ui.common.Screens.layout;
import static com.calnolor.android.ui.common.Screens.login;
import static com.calnolor.android.ui.common.Screens.main;
import static com.calnolor.android.ui.common.Screens.open;
import static com.calnolor.android.ui.common.Screens.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's detail screen, writing a share and supplementing one, as the signed-in users do them. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {
    /**
     * Seeded posts: DOCTORS_POST is the doctor account's own post, and EXPERTS_POST is one the
     * doctor may approve and the admin may reward or delete.
     */
    static final String DOCTORS_POST = "20000000-0000-4000-8000-000000000001";
    static final String EXPERTS_POST = "20000000-0000-4000-8000-000000000002";
    private final Application app = RuntimeEnvironment.getApplication();
    private PostRYAPI api;

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Built from the app's Retrofit, so its calls carry the session of the last login, which
        // lets a test act as another account in between.
        api = ServiceProvider.getRetrofit(app).create(PostRYAPI.class);
    }

    private SingleResult<PostDetails> details(String id) {
        // Blocks on the call through TestClient.await and returns the server's current view of the
        // post, not what the screen shows.
        return await(api.queryPostDetails(new PostRYAPI.PostId(id)));
    }

    /** The post's screen once its details are shown. */
    private PostDetailActivity openPost(String id) {
        PostDetailActivity.start(main(), id);
        PostDetailActivity post = open(PostDetailActivity.class);
        TestServer.waitFor(() -> {
            // The approve button gets its listener only when the details are bound, so waiting on
            // it means the post has loaded. layout makes the recycler create its rows first.
            View approve = layout(post.getRecyclerView()).findViewById(R.id.iv_approve);
            return approve != null && shadowOf(approve).getOnClickListener() != null;
        });
        return post;
    }

    private static int coins(String phone) {
        // Parses the user's JSON record from TestServer and reads its integer coin field.
        return new com.google.gson.JsonParser().parse(TestServer.userJson(phone)).getAsJsonObject().get("coin").getAsInt();
    }

    private void waitForToast(String text) {
        try {
            TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Rethrows a timed-out wait with the toast actually shown last, which is what a
            // failing test needs to explain itself.
            throw new AssertionError("the last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Picks an item of the admin's menu (a popup list). */
    private void menu(PostDetailActivity post, String item) {
        post.findViewById(R.id.iv_more).performClick();
        // The admin menu is a popup window whose content holds a recycler, and the item is found
        // in it by its text.
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        rowWithText(content.findViewById(R.id.recyclerview), item).performClick();
    }

    private View dialogView(PostDetailActivity post, String tag) {
        TestServer.waitFor(() -> post.getFragmentManager().findFragmentByTag(tag) != null);
        // Finds the dialog fragment by its tag once it is added, and returns its window's root
        // view, where the dialog's controls live.
        return ((DialogFragment) post.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private void aPictureOnThePhone() throws Exception {
        FakeMediaStore.install();
        // Puts one image in the fake media store under the app's external files directory. The
        // grant lets the picker read it, and it becomes the grid's first cell.
        FakeMediaStore.addImage(new File(app.getExternalFilesDir(null), "DCIM/Camera"), "ct.png", 100);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aDoctorApprovesFavouritesAndRemarksWithAPictureOnAPost() throws Exception {
        aPictureOnThePhone();
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        PostDetailActivity post = openPost(EXPERTS_POST);
        RecyclerView list = post.getRecyclerView();
        // Approval shows a notice dialog first; the request is sent only after btn_know, and the
        // toast confirms it.
        layout(list).findViewById(R.id.iv_approve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_know).performClick();
        waitForToast("赞同该分享");
        layout(list).findViewById(R.id.iv_favorite).performClick();
        // Favouriting is checked on the server, which must report has_collected as 1, while the
        // single approval sets approve_of_num to 1.
        TestServer.waitFor(() -> details(EXPERTS_POST).getResult().has_collected == 1);
        assertEquals(1, details(EXPERTS_POST).getResult().post.approve_of_num);

        // a remark with a picture from the picker
        post.findViewById(R.id.iv_remark_pic).performClick();
        android.content.Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // The picker is built by hand from the started intent, with post set as its caller, so its
        // result intent can be captured and fed back below.
        org.robolectric.android.controller.ActivityController<PickerActivity> picking = Robolectric.buildActivity(PickerActivity.class, pick);
        shadowOf(picking.get()).setCallingActivity(post.getComponentName());
        PickerActivity picker = picking.setup().get();
        ((RecyclerView) picker.findViewById(com.mivolia.media.R.id.recyclerViewAll)).getChildAt(0).findViewById(com.mivolia.media.R.id.tvCheck).performClick();
        picker.findViewById(com.mivolia.media.R.id.btnPickOk).performClick();
        // Hands the picker's result back to the post as an OK result for the same intent, which
        // attaches the picked image to the remark.
        shadowOf(post).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((EditText) post.findViewById(R.id.et_remark)).setText("建议三个月后复查");
        TestServer.waitFor(() -> true);
        post.findViewById(R.id.btn_remark_send).performClick();
        // The remark is sent asynchronously, so the wait is on the server's first page of remarks
        // holding exactly one entry, and that entry must carry one image.
        TestServer.waitFor(() -> await(api.queryPostRemark(new PostRYAPI.RemarkRequest(EXPERTS_POST, 0, 10))).getList().size() == 1);
        assertEquals(1, await(api.queryPostRemark(new PostRYAPI.RemarkRequest(EXPERTS_POST, 0, 10))).getList().get(0).post_remark.image_list.size());
    }

    @Test
    public void approvingAPostItsAuthorDeletedMeanwhileOnlyReportsTheDeletion() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        PostDetailActivity post = openPost(EXPERTS_POST);
        // The screen stays open with the doctor's loaded data while the session switches to the
        // author, who deletes the post through the API, and then switches back.
        login(TestServer.EXPERT_PHONE, TestServer.EXPERT_PASSWORD);
        await(api.postDelete(new OperateCommentRequest(EXPERTS_POST, null)));
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        layout(post.getRecyclerView()).findViewById(R.id.iv_approve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_know).performClick();
        // The approval must surface the deletion: the deleted overlay shows, and the toast reports
        // the deletion rather than an approval.
        TestServer.waitFor(() -> post.findViewById(R.id.fl_post_delete).getVisibility() == View.VISIBLE);
        assertEquals("该分享已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdminRewardsTheAuthorThenDeletesThePostWithAReason() {
        login(TestServer.ADMIN_PHONE, TestServer.ADMIN_PASSWORD);
        PostDetailActivity post = openPost(EXPERTS_POST);
        // The admin's menu button must be visible before menu() can open it.
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv_more).getVisibility());

        menu(post, "积分奖励");
        View bonus = dialogView(post, "adminBonus");
        // The bonus dialog prefills 1 and shows 500 as what is left, both read once its data has
        // arrived.
        TestServer.waitFor(() -> "1".equals(((EditText) bonus.findViewById(R.id.et_input)).getText().toString()));
        assertEquals("500", ((TextView) bonus.findViewById(R.id.tv_left_num)).getText().toString());
        bonus.findViewById(R.id.btn_complete).performClick();
        waitForToast("奖励成功");

        menu(post, "删除");
        View delete = dialogView(post, "adminDelete");
        RecyclerView reasons = delete.findViewById(R.id.recyclerview);
        // Exactly five deletion reasons must be offered; one is tapped by its text before
        // confirming.
        TestServer.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 5);
        rowWithText(reasons, "内容重复").performClick();
        delete.findViewById(R.id.tv_complete).performClick();
        waitForToast("删除帖子成功！");
        assertTrue(post.isFinishing());
        // After deletion the server answers the details query with an error named not_found, and
        // the screen finishes.
        assertEquals("not_found", details(EXPERTS_POST).getError().getName());
    }

    /** A choice of the (+) menu on a tab (a diagnosis or technical share or question), through the picker. */
    private CommitPostActivity write(int tab, int choice, boolean withPicture) {
        MainActivity main = main();
        // Taps the tab's radio button, then taps iv_commit in every visible fragment that has one,
        // so only the shown tab's (+) menu opens.
        main.findViewById(tab).performClick();
        TestServer.waitFor(() -> true);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView().findViewById(R.id.iv_commit) != null) f.getView().findViewById(R.id.iv_commit).performClick();
        }
        ((View) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(choice)).performClick();
        // The picker always follows the menu choice. Without withPicture, it is confirmed with
        // nothing checked.
        PickerActivity picker = open(PickerActivity.class);
        if (withPicture) {
            RecyclerView grid = picker.findViewById(com.mivolia.media.R.id.recyclerViewAll);
            grid.getChildAt(0).findViewById(com.mivolia.media.R.id.tvCheck).performClick();
        }
        picker.findViewById(com.mivolia.media.R.id.btnPickOk).performClick();
        return open(CommitPostActivity.class);
    }

    @Test
    public void aRewardAboveTheBalanceAsksForCoinsWhoseChargeStaysUnpaid() {
        login(TestServer.ADMIN_PHONE, TestServer.ADMIN_PASSWORD);
        // The home tab's second (+) choice leads to a form with a coin reward field.
        CommitPostActivity commit = write(R.id.rb_main_home, R.id.tv_second, false);
        ((EditText) commit.findViewById(R.id.et_coins)).setText("10");
        // A reward of 10 exceeds the admin's balance, which makes the purchase link appear.
        assertEquals(View.VISIBLE, commit.findViewById(R.id.tv_purchase).getVisibility());
        commit.findViewById(R.id.tv_purchase).performClick();
        TestServer.waitFor(() -> commit.getFragmentManager().findFragmentByTag("coinNotEnough") != null);
        View dialog = ((DialogFragment) commit.getFragmentManager().findFragmentByTag("coinNotEnough")).getView();
        assertEquals("10", ((TextView) dialog.findViewById(R.id.tv_need_coins)).getText().toString());
        dialog.findViewById(R.id.btn_to_charge).performClick();
        android.widget.GridView products = dialog.findViewById(R.id.gv_charge);
        TestServer.waitFor(() -> products.getAdapter().getCount() > 0);
        // Choosing product 0 with a null view is enough for the grid's item listener here.
        products.performItemClick(null, 0, 0);
        int coins = coins(TestServer.ADMIN_PHONE);
        dialog.findViewById(R.id.tv_alipay).performClick();
        waitForToast(commit.getString(R.string.charge_unpaid));
        // The charge stays unpaid, so the balance read just before paying must be unchanged
        // afterwards.
        assertEquals(coins, coins(TestServer.ADMIN_PHONE));
    }

    @Test
    public void aDoctorWritesADiagnosisShareWithAPicture() throws Exception {
        aPictureOnThePhone();
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        CommitPostActivity commit = write(R.id.rb_main_post, R.id.tv_first, true);

        // nothing filled in: the age, the part, the title and the text are asked for
        commit.findViewById(R.id.tv_post_post).performClick();
        ListView missing = ShadowDialog.getLatestDialog().findViewById(R.id.lv_condition_dialog);
        // Sending the empty form lists four missing fields, and the dialog is dismissed before
        // they are filled in.
        assertEquals(4, missing.getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        TestServer.waitFor(() -> true);

        chooseChest(commit);
        assertEquals("胸部", ((TextView) commit.findViewById(R.id.tv_post_part)).getText().toString());
        ((EditText) commit.findViewById(R.id.et_post_age)).setText("56");
        ((EditText) commit.findViewById(R.id.et_post_title)).setText("低剂量胸部CT参数");
        ((EditText) commit.findViewById(R.id.et_post_text_content)).setText("管电压100kV，自动管电流调制。");
        Thread.sleep(1000); // a second tap within a second is dropped
        TestServer.waitFor(() -> true);
        commit.findViewById(R.id.tv_post_post).performClick();
        waitForToast("分享内容成功积分+10");
        // A successful send opens the new post's detail page, whose intent carries the id used to
        // fetch the saved post from the server.
        String id = open(PostDetailActivity.class).getIntent().getStringExtra(PostDetailActivity.EXTRA_POST_ID);
        PostDetails shared = details(id).getResult();
        assertEquals("低剂量胸部CT参数", shared.post.title);
        assertEquals(1, shared.post.image_list.size());
    }

    /** The text view that shows this text. */
    private static View withText(View root, String text) {
        // Depth first, returning the first TextView whose text equals the given one, or null.
        // contentEquals compares any CharSequence, including styled text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the part 胸部 in the part picker and hands it back. */
    private void chooseChest(CommitPostActivity commit) {
        commit.findViewById(R.id.tv_post_part).performClick();
        Intent request = shadowOf(commit).getNextStartedActivityForResult().intent;
        // The part picker is built from the started intent and set up by hand, so its result can
        // be passed back to commit.
        SelectPartActivity parts = Robolectric.buildActivity(SelectPartActivity.class, request).setup().get();
        TestServer.waitFor(() -> withText(parts.getWindow().getDecorView(), "胸部") != null);
        ListView partList = parts.findViewById(R.id.lv_part);
        View chest = withText(partList, "胸部");
        // The item click is given the row's real position in the list, found from its view, then
        // confirmed with tv_part_ok.
        partList.performItemClick(chest, partList.getPositionForView(chest), 0);
        parts.findViewById(R.id.tv_part_ok).performClick();
        shadowOf(commit).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(parts).getResultIntent());
    }

    /** Taps in the device picker the rows showing these texts (a category, a brand, a model ...), confirms and hands the choice back. */
    private Intent chooseDevices(CommitPostActivity commit, String... rows) {
        commit.findViewById(R.id.tv_post_device).performClick();
        Intent request = shadowOf(commit).getNextStartedActivityForResult().intent;
        SelectDevicesActivity devices = Robolectric.buildActivity(SelectDevicesActivity.class, request).setup().get();
        ViewGroup columns = devices.findViewById(R.id.multiple_select_view);
        for (String text : rows) {
            // Each column appears or fills only after the previous tap, so the wait sits inside
            // the loop before each row is tapped.
            TestServer.waitFor(() -> columnWith(columns, text) != null);
            rowWithText(columnWith(columns, text), text).performClick();
        }
        TestServer.waitFor(() -> true);
        devices.findViewById(R.id.tv_title_right).performClick();
        shadowOf(commit).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        // Returns the picker's result intent, so a test can read the brand and model list that
        // were handed back.
        return shadowOf(devices).getResultIntent();
    }

    private static RecyclerView columnWith(ViewGroup columns, String text) {
        for (int i = 0; i < columns.getChildCount(); i++) {
            // Each child of the picker is taken to be a RecyclerView and is laid out before its
            // text is searched. The first column holding the text wins, so a text shown in two
            // columns resolves to the leftmost.
            if (hasText(layout((RecyclerView) columns.getChildAt(i)), text)) return (RecyclerView) columns.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aModelOfAnotherBrandOfTheCategoryDropsTheFirstBrandsModels() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        CommitPostActivity commit = write(R.id.rb_main_post, R.id.tv_second, false);
        // A GE model is chosen first, then a Siemens model in the same category; the result must
        // keep only Siemens and its single model.
        Intent chosen = chooseDevices(commit, "CT", "GE", "Revolution CT", "Siemens", "SOMATOM Force");
        assertEquals("Siemens", chosen.getStringExtra("brand"));
        assertEquals(Collections.singletonList("SOMATOM Force"), chosen.getStringArrayListExtra("device_model_list"));
    }

    @Test
    public void aTechnicalShareKeepsItsDevicesAndPartWhenThePhoneIsTurned() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        CommitPostActivity commit = write(R.id.rb_main_post, R.id.tv_second, false);
        chooseDevices(commit, "CT", "GE", "Revolution CT");
        TestServer.waitFor(() -> true);
        chooseChest(commit);
        ((EditText) commit.findViewById(R.id.et_post_title)).setText("能谱CT扫描参数");
        ((EditText) commit.findViewById(R.id.et_post_text_content)).setText("120kV，螺距0.984。");

        // the phone is turned: the screen is made anew from its saved state, then sent
        Bundle state = new Bundle();
        // The saved state is taken through the instrumentation, and a new activity is set up from
        // the same intent with that state, as after a rotation.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(commit, state);
        CommitPostActivity turned = Robolectric.buildActivity(CommitPostActivity.class, commit.getIntent()).setup(state).get();
        // The rebuilt screen must still show the category, and the post sent from it must carry
        // the category, brand, model and part chosen before the turn.
        assertEquals("CT", ((TextView) turned.findViewById(R.id.tv_post_device)).getText().toString());
        turned.findViewById(R.id.tv_post_post).performClick();
        waitForToast("分享内容成功积分+10");
        String id = open(PostDetailActivity.class).getIntent().getStringExtra(PostDetailActivity.EXTRA_POST_ID);
        com.calnolor.android.ryapi.bean.PostCommon shared = details(id).getResult().post;
        assertEquals(Collections.singletonList("CT"), shared.device_category_list);
        assertEquals("GE", shared.brand);
        assertEquals(Collections.singletonList("Revolution CT"), shared.device_model_list);
        assertEquals(Collections.singletonList("胸部"), shared.body_part_list);
    }

    @Test
    public void theAuthorCannotApproveButSupplementsAPostWithTypeAndContent() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
        PostDetailActivity post = openPost(DOCTORS_POST);
        layout(post.getRecyclerView()).findViewById(R.id.iv_approve).performClick();
        // Approving one's own post only shows this toast, so no notice dialog is dismissed here.
        assertEquals("不能给自己的分享点赞同", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.tv_supplement).performClick();
        // The supplement flow also passes through the picker, which is confirmed with nothing
        // chosen.
        open(PickerActivity.class).findViewById(com.mivolia.media.R.id.btnPickOk).performClick();
        SupplementaryActivity supplement = open(SupplementaryActivity.class);

        supplement.findViewById(R.id.tv_commit).performClick();
        // An empty commit reports both missing items in one toast, with a newline between them.
        assertEquals("请选择补充的类型\n请输入内容或者添加图片", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> true);
        RadioGroup types = supplement.findViewById(R.id.rg_style_consult);
        types.getChildAt(0).performClick();
        ((EditText) supplement.findViewById(R.id.et_text_content)).setText("三个月后复查结节缩小。");
        supplement.findViewById(R.id.tv_commit).performClick();
        waitForToast("发布成功！");
        assertTrue(supplement.isFinishing());
        assertEquals(1, details(DOCTORS_POST).getResult().supplementaryList.size());

        // five supplements at most
        for (int i = 0; i < 4; i++) await(api.postSupplementary(new PostRYAPI.SupplementaryRequest(DOCTORS_POST, "复查" + i, "随访", null, null)));
        openPost(DOCTORS_POST).findViewById(R.id.tv_supplement).performClick();
        assertEquals("每个帖子只能补充5次", ShadowToast.getTextOfLatestToast());
    }
}
