/*
 * Robolectric tests that drive the sign-in and sign-up screens through the app's own start, using
 * the AppHost rule to launch the app and advance it until an activity or condition appears. Each
 * test first sets up the server and session directly, through TestServer and an awaited
 * UserManager call. It then types into fields, clicks, and waits for the screen, toast or dialog
 * that should follow. Most tests end by checking the user record that UserManager holds. The
 * helpers type, sendCode and awaitToast share the field and toast handling, and
 * fromGuestRegisterDialog and completeInfoAfterSigningUp share the two entry paths.
 */
package com.calnolor.android.ui.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.auth.complete.AddHospitalActivity;
import com.calnolor.android.ui.auth.complete.ChooseDepartmentActivity;
import com.calnolor.android.ui.auth.complete.ChoosePositionActivity;
import com.calnolor.android.ui.auth.complete.SearchHospitalActivity;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.me.UserInfoEditActivity;
import com.calnolor.android.view.me.LoginEditText;
import com.calnolor.android.view.me.SelectOrEdit;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.util.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import static com.calnolor.android.testing.TestClient.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign-in and sign-up screens, each reached from the app's start as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    /**
     * Eleven digits. registersWithAnSmsCode types it without its last digit ("1391234567") to get
     * the invalid-number toast, then types it whole.
     */
    private static final String PHONE = "13912345678";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the application when the test instance is built. Tests use it to log in before
     * launch and, at the end, to read getUser() for the status and fields the server returned.
     */
    private final UserManager users = ServiceProvider.getUserManager(app);

    /**
     * Tests call launch to start the app from its entry, runUntil to advance until an activity of
     * a class appears (and get it) or a condition turns true, top for the foremost activity, and
     * step for a single pass.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** A guest's way in: the Me tab's card opens the register dialog; its button {@code buttonId} is pressed. */
    private void fromGuestRegisterDialog(int buttonId) {
        host.launch();
        MainActivity main = host.runUntil(MainActivity.class);
        main.findViewById(R.id.rb_main_me).performClick();
        main.findViewById(R.id.ll_me_edit).performClick();
        // getLatestDialog takes the most recently shown dialog, so the register dialog must be the
        // last one shown when this line runs.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /**
     * Dispatches on the widget because LoginEditText and SelectOrEdit are custom views with their
     * own setText. Any other view must be a TextView or the cast throws, and an id not found in
     * the activity gives null and ends in a NullPointerException.
     */
    private static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof LoginEditText) ((LoginEditText) v).setText(text);
        else if (v instanceof SelectOrEdit) ((SelectOrEdit) v).setText(text);
        else ((TextView) v).setText(text);
    }

    private void awaitToast(String text) {
        // showedToast looks at every toast shown so far in the test, so an earlier toast with the
        // same text would end the wait at once.
        host.runUntil(() -> ShadowToast.showedToast(text));
    }

    private static View sendCode(Activity a) {
        // Searches inside the phone field rather than the whole activity, so the send-code view
        // found is the one that belongs to that field.
        return a.findViewById(R.id.let_phone).findViewById(R.id.tv_send_code);
    }

    @Test
    public void aSessionTheServerEndedLeadsToLoginWhichChecksItsInput() {
        // Logging in before launch means the app starts with a stored session, which the reset
        // below makes stale.
        await(users.login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
        TestServer.reset(); // the server forgets the session: the app's next call answers 401
        host.launch();
        // Because the server no longer knows the session, the start ends at LoginActivity and the
        // local state reports no user logged in.
        LoginActivity login = host.runUntil(LoginActivity.class);
        assertFalse(users.isLoggedIn());
        View button = login.findViewById(R.id.bt_login_login);
        // A ten-digit phone keeps the button disabled even when paired with the valid password.
        type(login, R.id.let_phone, "1380000000");
        type(login, R.id.let_password, TestServer.DOCTOR_PASSWORD);
        assertFalse(button.isEnabled());
        type(login, R.id.let_phone, TestServer.DOCTOR_PHONE);
        // "doct1" is too short to enable the button, even with the correct phone.
        type(login, R.id.let_password, "doct1");
        assertFalse(button.isEnabled());
        // "doctor1" is a password the server refuses. It should produce the error toast and leave
        // the screen in place.
        type(login, R.id.let_password, "doctor1");
        button.performClick();
        awaitToast("手机号或密码错误");
        // A refused login leaves the same LoginActivity in front, so the fields typed into below
        // are still the ones on screen.
        assertEquals(login, host.top());

        type(login, R.id.let_password, TestServer.DOCTOR_PASSWORD);
        button.performClick();
        host.runUntil(MainActivity.class);
        // The user kept after login is the one the server returned for this phone.
        assertEquals(TestServer.DOCTOR_PHONE, users.getUser().phone);
    }

    @Test
    public void registersWithAnSmsCode() {
        // Uses the dialog's register button to reach RegisterActivity.
        fromGuestRegisterDialog(R.id.btn_register);
        RegisterActivity register = host.runUntil(RegisterActivity.class);
        type(register, R.id.let_phone, "1391234567"); // one digit short: no code is asked for
        sendCode(register).performClick();
        // The phone check runs before any request, so the toast is already there and is read
        // directly, with no wait.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.let_phone, PHONE);
        sendCode(register).performClick();
        host.runUntil(() -> !sendCode(register).isEnabled()); // the resend countdown runs

        // The code is read from TestServer only after the wait above, once the request for PHONE
        // has gone out.
        type(register, R.id.let_verify_code, TestServer.smsCode(PHONE));
        type(register, R.id.let_password, "secret");
        register.findViewById(R.id.bt_register_next).performClick();
        host.runUntil(CompleteInfoActivity.class);
        // The status a freshly registered account carries when it lands on CompleteInfoActivity.
        assertEquals("NEED_PERFECT", users.getUser().status);
    }

    @Test
    public void resetsAForgottenPasswordAndReportsAWrongCode() {
        // Uses the same dialog, this time its login button, to reach LoginActivity and from it the
        // forgotten-password link.
        fromGuestRegisterDialog(R.id.btn_login);
        host.runUntil(LoginActivity.class).findViewById(R.id.tv_login_forget).performClick();
        ForgetActivity forget = host.runUntil(ForgetActivity.class);
        type(forget, R.id.let_phone, TestServer.DOCTOR_PHONE);
        sendCode(forget).performClick();
        host.runUntil(() -> !sendCode(forget).isEnabled());
        // Prefixing "x" to the real code makes it wrong while keeping everything else valid, so
        // only the code check fails.
        type(forget, R.id.let_verify_code, "x" + TestServer.smsCode(TestServer.DOCTOR_PHONE));
        type(forget, R.id.let_password, "newpass1");
        forget.findViewById(R.id.bt_forget_reset).performClick();
        awaitToast("验证码错误");
        // The wrong code keeps ForgetActivity open, so the same instance is reused for the retry
        // below.
        assertFalse(forget.isFinishing());

        type(forget, R.id.let_verify_code, TestServer.smsCode(TestServer.DOCTOR_PHONE));
        forget.findViewById(R.id.bt_forget_reset).performClick();
        awaitToast("重置密码成功！");
        // After the success toast the app is back on the login screen, where the new password is
        // tried.
        LoginActivity login = host.runUntil(LoginActivity.class);
        type(login, R.id.let_phone, TestServer.DOCTOR_PHONE);
        type(login, R.id.let_password, "newpass1");
        login.findViewById(R.id.bt_login_login).performClick();
        host.runUntil(MainActivity.class);
        // Logging in with "newpass1" succeeding shows that the reset took effect on the server.
        assertTrue(users.isLoggedIn());
    }

    /** A new account signs in; the app's start asks it to complete its info, and 完善 opens that screen. */
    private CompleteInfoActivity completeInfoAfterSigningUp() {
        // Creates the account on the server directly, skipping the register screen, so the login
        // below comes from a new account.
        TestServer.register(PHONE, "secret1");
        await(users.login(PHONE, "secret1"));
        host.launch();
        CompleteInfoActivity complete = host.runUntil(CompleteInfoActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick(); // 完善
        return complete;
    }

    @Test
    public void completesProfessionalInfoThenAsksForTheCertificate() {
        CompleteInfoActivity complete = completeInfoAfterSigningUp();
        type(complete, R.id.soe_name, "张三");
        type(complete, R.id.soe_hospital, "协和");
        // Typing into the hospital field fills this result list. The wait below lets the search
        // answer before the first result is clicked.
        ListView hospitals = complete.findViewById(R.id.lv_hospital_search);
        host.runUntil(() -> hospitals.getChildCount() > 0);
        hospitals.performItemClick(hospitals.getChildAt(0), 0, 0);

        // The department field's right-hand view opens the department chooser.
        complete.findViewById(R.id.soe_department).findViewById(R.id.tv_right).performClick();
        ChooseDepartmentActivity departments = host.runUntil(ChooseDepartmentActivity.class);
        RecyclerView tree = departments.findViewById(R.id.recyclerview);
        // Rows bind after the tree loads, so each position is waited for before its holder is
        // used.
        host.runUntil(() -> tree.findViewHolderForAdapterPosition(0) != null);
        tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick(); // opens it
        // Opening the first department adds a row after it, at position 1, holding a grid of its
        // subfields. The first cell of that grid is clicked.
        host.runUntil(() -> tree.findViewHolderForAdapterPosition(1) != null);
        ((GridView) tree.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.my_grid_view)).performItemClick(null, 0, 0);
        // Waits until the chooser's confirm view is enabled after the pick, then confirms, which
        // returns to the same CompleteInfoActivity.
        host.runUntil(() -> departments.findViewById(R.id.tv_title_right).isEnabled());
        departments.findViewById(R.id.tv_title_right).performClick();
        host.runUntil(() -> host.top() == complete);

        complete.findViewById(R.id.soe_title).findViewById(R.id.tv_right).performClick();
        ChoosePositionActivity titles = host.runUntil(ChoosePositionActivity.class);
        ExpandableListView list = titles.findViewById(R.id.elv_position);
        host.runUntil(() -> list.getExpandableListAdapter() != null);
        list.performItemClick(null, 1, 0); // the first title of the first category
        host.runUntil(() -> host.top() == complete);
        // The department and title fields show the names picked in the two choosers.
        assertEquals("放射科", ((SelectOrEdit) complete.findViewById(R.id.soe_department)).getText());
        assertEquals("主任医师", ((SelectOrEdit) complete.findViewById(R.id.soe_title)).getText());

        type(complete, R.id.soe_code, "WRONG1"); // the server refuses it; "下一步" sends the rest without it
        complete.findViewById(R.id.btn_complete_info).performClick();
        // Both the 完善 alert and this one use tv_alert_positive, so the button text "下一步" tells the
        // wanted dialog from the older one.
        host.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive) != null
                && "下一步".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        // Sending without the refused code still moves the account on. The hospital picked from
        // the "协和" search is stored under its full name.
        host.runUntil(AuthenticateActivity.class);
        assertEquals("NEED_AUTHENTICATION", users.getUser().status);
        assertEquals("北京协和医院", users.getUser().hospital_name);
    }

    /** With one department picked whole, a subfield picked under another department replaces it. */
    @Test
    public void aSubfieldOfAnotherDepartmentReplacesTheDepartmentPickedWhole() {
        CompleteInfoActivity complete = completeInfoAfterSigningUp();
        complete.findViewById(R.id.soe_department).findViewById(R.id.tv_right).performClick();
        ChooseDepartmentActivity departments = host.runUntil(ChooseDepartmentActivity.class);
        RecyclerView tree = departments.findViewById(R.id.recyclerview);
        host.runUntil(() -> tree.findViewHolderForAdapterPosition(0) != null);
        // Position 0's select icon picks the whole department, while a click on a row itself
        // (below) opens it instead.
        tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick(); // 放射科, whole
        host.runUntil(() -> tree.findViewHolderForAdapterPosition(2) != null);
        tree.findViewHolderForAdapterPosition(2).itemView.performClick(); // opens 超声科
        // Both conditions are checked so the holder at position 3 is the opened subfield grid and
        // not a plain department row.
        host.runUntil(() -> tree.findViewHolderForAdapterPosition(3) != null
                && tree.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.my_grid_view) != null);
        ((GridView) tree.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.my_grid_view)).performItemClick(null, 0, 0);
        host.runUntil(() -> departments.findViewById(R.id.tv_title_right).isEnabled());
        departments.findViewById(R.id.tv_title_right).performClick();
        host.runUntil(() -> host.top() == complete);
        // Only the later department remains: the subfield's department replaced the one picked
        // whole.
        assertEquals("超声科", ((SelectOrEdit) complete.findViewById(R.id.soe_department)).getText());
    }

    @Test
    public void uploadsAPractisingCertificate() throws Exception {
        TestServer.register(PHONE, "secret1");
        // Setting the status directly is what makes the Me tab show the me_need_auth entry that is
        // clicked below.
        TestServer.setStatus(PHONE, "NEED_AUTHENTICATION");
        await(users.login(PHONE, "secret1"));
        host.launch();
        MainActivity main = host.runUntil(MainActivity.class);
        main.findViewById(R.id.rb_main_me).performClick();
        host.runUntil(() -> main.findViewById(R.id.me_need_auth).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.me_need_auth).performClick();
        AuthenticateActivity auth = host.runUntil(AuthenticateActivity.class);
        View commit = auth.findViewById(R.id.bt_certificate_commit);
        // Commit stays disabled until a photo has been picked.
        assertFalse(commit.isEnabled());

        auth.findViewById(R.id.iv_certificate_image).performClick();
        PickerActivity picker = host.runUntil(PickerActivity.class);
        File photo = new File(app.getCacheDir(), "certificate.png");
        // The path is relative to the working directory, so the test must run from the module
        // root. The copy gives the picked item a real file to upload.
        Files.copy(Paths.get("src/main/res/drawable/bg_goto.png"), photo.toPath());
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem("1", photo.getPath(), photo.getPath(), MediaItem.MediaType.IMG, 0));
        // The result is set before finish so that it reaches AuthenticateActivity as the picker's
        // answer.
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra(Constants.IntentKeys.getSelectedKey(), picked));
        picker.finish(); // as the picker returns its choice
        host.runUntil(commit::isEnabled);
        commit.performClick();
        // The commit leaves the certificate screen and returns to the same MainActivity.
        host.runUntil(() -> host.top() == main);
        assertEquals("AUTHENTICATION", users.getUser().status);
        // The certificate field of the server's user JSON holds the uploaded file's URL.
        String certificate = new Gson().fromJson(TestServer.userJson(PHONE), JsonObject.class).get("certificate").getAsString();
        try (InputStream served = new URL(certificate).openStream()) {
            // read() returns -1 on an empty stream, so a value of at least 0 means the URL served
            // at least one byte.
            assertTrue(served.read() >= 0); // the uploaded photo is on the server
        }
    }

    @Test
    public void editingTheHospitalSearchesOrAddsOne() {
        await(users.login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD));
        host.launch();
        MainActivity main = host.runUntil(MainActivity.class);
        main.findViewById(R.id.rb_main_me).performClick();
        main.findViewById(R.id.ll_me_edit).performClick();
        UserInfoEditActivity edit = host.runUntil(UserInfoEditActivity.class);
        TextView hospital = edit.findViewById(R.id.tv_edit_hospital);

        // The hospital row of the edit screen opens SearchHospitalActivity, once for a search and
        // once for an add.
        edit.findViewById(R.id.fl_edit_hospital).performClick();
        SearchHospitalActivity search = host.runUntil(SearchHospitalActivity.class);
        type(search, R.id.et_hospital_search, "瑞金");
        ListView found = search.findViewById(R.id.lv_hospital_search);
        host.runUntil(() -> found.getChildCount() > 0);
        found.performItemClick(found.getChildAt(0), 0, 0);
        host.runUntil(() -> host.top() == edit);
        // The edit screen shows the full name of the first result for "瑞金", not the search text.
        assertEquals("上海交通大学医学院附属瑞金医院", hospital.getText().toString());

        edit.findViewById(R.id.fl_edit_hospital).performClick();
        SearchHospitalActivity again = host.runUntil(SearchHospitalActivity.class);
        type(again, R.id.et_hospital_search, "不存在的医院");
        // A search with no results shows ll_hospital_empty, and that view is passed to addHospital
        // as a click would pass it.
        host.runUntil(() -> again.findViewById(R.id.ll_hospital_empty).getVisibility() == View.VISIBLE);
        again.addHospital(again.findViewById(R.id.ll_hospital_empty));
        AddHospitalActivity add = host.runUntil(AddHospitalActivity.class);
        add.findViewById(R.id.tv_add_save).performClick();
        // The empty-name check reports without a request, so the toast is read at once.
        assertEquals("请输入医院！", ShadowToast.getTextOfLatestToast());
        host.step(); // the save button takes taps again
        type(add, R.id.et_add_hospital, "县人民医院");
        add.findViewById(R.id.tv_add_save).performClick();
        host.runUntil(() -> host.top() == edit);
        // The name typed on the add screen becomes the hospital shown on the edit screen.
        assertEquals("县人民医院", hospital.getText().toString());
    }
}
