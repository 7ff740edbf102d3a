/*
 * Drives the edit-profile and change-password screens as the doctor, who is logged in before every
 * test. Field edits go through MeTestSupport.editField and handBack. The avatar is set with a
 * faked picker result, and the birthday through the date dialog. Each saved change is confirmed by
 * polling the doctor's user JSON on the test server, and rewards are checked as coin gains over
 * the balance read at the start.
 */
package com.calnolor.android.ui.main.me;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.ui.main.me.edit.EditCommonActivity;
import com.calnolor.android.ui.main.me.edit.ResetPasswordActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.util.Constants;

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
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.calnolor.android.testing.TestServer.waitFor;
import static com.calnolor.android.ui.main.me.MeTestSupport.click;
import static com.calnolor.android.ui.main.me.MeTestSupport.editField;
import static com.calnolor.android.ui.main.me.MeTestSupport.handBack;
import static com.calnolor.android.ui.main.me.MeTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile (with its field editor) and change password, opened as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
    }

    private static JsonObject doctor() {
        // Parses the server's JSON on every call, so waits that poll it see each new save.
        return new JsonParser().parse(TestServer.userJson(TestServer.DOCTOR_PHONE)).getAsJsonObject();
    }

    private static String field(String name) {
        JsonObject u = doctor();
        // Returns null when the field is missing or is JSON null, because Gson's getAsString
        // throws on JsonNull.
        return u.has(name) && !u.get(name).isJsonNull() ? u.get(name).getAsString() : null;
    }

    @Test
    public void editProfileSavesEmailAvatarAndBirthday() throws Exception {
        UserInfoEditActivity a = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(app, UserInfoEditActivity.class)).setup().get();
        // The starting balance; the later waits expect it plus 5 after the email is saved and plus
        // 10 after the avatar.
        int coins = doctor().get("coin").getAsInt();

        EditCommonActivity bad = editField(a, R.id.fl_edit_email, "doc-at-example");
        // The bad address is refused with a toast and the editor stays open, so it is never handed
        // back.
        assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());
        assertFalse(bad.isFinishing());
        EditCommonActivity e = editField(a, R.id.fl_edit_email, "doc@example.com");
        handBack(a, e);
        // The valid email is worth 5 coins: the wait ends when the balance reaches the start plus
        // 5.
        waitFor(() -> doctor().get("coin").getAsInt() == coins + 5);
        assertEquals("doc@example.com", field("email"));
        assertEquals("doc@example.com", ((TextView) a.findViewById(R.id.tv_edit_email)).getText().toString());

        // A real 8 by 8 PNG is written to a temp file, so the upload has an actual image file to
        // send.
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // before.equals is called in the wait below, so the doctor must already have an avatar.
        String before = field("avatar");
        click(a.findViewById(R.id.fl_edit_avatar));
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem("1", png.getPath(), png.getPath(), MediaItem.MediaType.IMG, 0));
        // Fakes the picker's answer: one image MediaItem pointing at the PNG, under the library's
        // selected-items key.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(Constants.IntentKeys.getSelectedKey(), picked));
        waitFor(() -> !before.equals(field("avatar")));
        // The avatar brings another 5 coins, for a total 10 above the start.
        waitFor(() -> doctor().get("coin").getAsInt() == coins + 10);

        click(a.findViewById(R.id.fl_edit_birthday));
        DatePickerDialog picker2 = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so month 4 is May and the saved date is 1990-05-01.
        picker2.updateDate(1990, 4, 1);
        picker2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1990-05-01".equals(field("birthdate")));
        assertEquals("1990-05-01", ((TextView) a.findViewById(R.id.tv_edit_birthday)).getText().toString());
    }

    @Test
    public void editProfileSendsTheNewNameOnLeaving() {
        UserInfoEditActivity a = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(app, UserInfoEditActivity.class)).setup().get();
        handBack(a, editField(a, R.id.fl_edit_name, "张晓明"));
        assertEquals("张晓明", ((TextView) a.findViewById(R.id.tv_edit_name)).getText().toString());
        // handBack only changes the label; the server keeps the old name until the screen is left.
        assertNotEquals("张晓明", field("name"));

        click(a.findViewById(R.id.btn_back));
        // The back button asks for confirmation first; the positive button finishes the screen and
        // sends the name.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
        assertTrue(a.isFinishing());
        waitFor(() -> "张晓明".equals(field("name")));
        waitFor(() -> "张晓明".equals(ServiceProvider.getUserManager(app).getUser().name));
        // After the name is saved, the cached user's status must read NEED_AUTHENTICATION.
        assertEquals("NEED_AUTHENTICATION", ServiceProvider.getUserManager(app).getUser().status);
    }

    @Test
    public void changePasswordChecksTheRepeatThenLogsOut() {
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(app, UserInfoEditActivity.class)).setup().get();
        click(edit.findViewById(R.id.tv_edit_reset_password));
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        ((TextView) a.findViewById(R.id.et_reset_password_origin)).setText(TestServer.DOCTOR_PASSWORD);
        ((TextView) a.findViewById(R.id.et_reset_password_new)).setText("newpass123");
        ((TextView) a.findViewById(R.id.et_reset_password_again)).setText("newpass124");
        click(a.findViewById(R.id.bt_reset_password));
        // The mismatch is caught on the screen with a toast, and the test then corrects the repeat
        // on the same screen.
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.et_reset_password_again)).setText("newpass123");
        click(a.findViewById(R.id.bt_reset_password));
        waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper by one second so work scheduled after the success toast runs,
        // after which the screen has finished and the user is logged out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertFalse(ServiceProvider.getUserManager(app).isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Logging in with the new password must succeed, which shows the server stored the change.
        login(TestServer.DOCTOR_PHONE, "newpass123");
        assertTrue(ServiceProvider.getUserManager(app).isLoggedIn());
    }
}
