/*
 * Drives the settings, about and feedback screens under Robolectric with the doctor account signed
 * in before each test. It checks toasts, started intents, a dialog and the user manager's login
 * state right after each click. The settings test starts from the app launch and walks through
 * MainActivity's Me tab with the AppHost rule; the other two build their activity directly.
 * ShadowToast and the started-activity queue hold only the latest toast or the next intent, so
 * each assertion must follow its own click in this order.
 */
package com.calnolor.android.ui.main.me;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.common.activity.WebActivity;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.me.setting.AboutActivity;
import com.calnolor.android.ui.main.me.setting.FeedBackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calnolor.android.testing.TestServer.waitFor;
import static com.calnolor.android.ui.main.me.MeTestSupport.click;
import static com.calnolor.android.ui.main.me.MeTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (from the app's start, through the Me tab), about and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Runs before every test, so all three work as the doctor; the logout step at the end of
        // the first test relies on this session being open.
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
    }

    @Test
    public void settingsClearsCacheChecksUpdateAndLogsOut() {
        host.launch();
        MainActivity main = host.runUntil(MainActivity.class);
        main.findViewById(R.id.rb_main_me).performClick();
        click(main.findViewById(R.id.iv_settings));
        SettingAcitity a = host.runUntil(SettingAcitity.class);
        // The update line is filled asynchronously; waiting until it has text gives the version
        // check time to finish before the update click is judged.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_update_info)).getText().length() > 0);

        click(a.findViewById(R.id.ll_clear_cache));
        // Clearing the cache is checked only through the size label, which must then read exactly
        // 0KB.
        assertEquals("0KB", ((TextView) a.findViewById(R.id.tv_setting_size)).getText().toString());

        click(a.findViewById(R.id.ll_update));
        // getTextOfLatestToast reads only the most recent toast, so this check must come straight
        // after the update click.
        assertEquals("当前版本为最新", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.tv_setting_about));
        // getNextStartedActivity pops the next queued intent, so the about screen is checked by
        // its class name without being run.
        assertEquals(AboutActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a.findViewById(R.id.btn_setting_logout));
        // Logout asks for confirmation; only the dialog's positive button ends the session, after
        // which the user manager reports logged out and the settings screen is finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        assertFalse(ServiceProvider.getUserManager(app).isLoggedIn());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutOpensTheProfilePage() {
        // Built directly, without the app launch, since only the click and the intent it starts
        // are checked.
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(a.findViewById(R.id.tv_about_introduce));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The address is passed in the url extra: the ry_api string resource with profile
        // appended.
        assertEquals(app.getString(R.string.ry_api) + "profile", web.getStringExtra("url"));
    }

    @Test
    public void feedbackRefusesEmptyTextThenSends() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(app, FeedBackActivity.class)).setup().get();
        click(a.findViewById(R.id.tv_feedback_commit));
        // An empty field is refused with a toast and the screen stays open.
        assertEquals("请填写信息！", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.et_feedback_info)).setText("  列表加载慢 ");
        // Text padded with spaces is accepted; the screen finishes only after the server answers,
        // so the test waits on isFinishing before it reads the success toast.
        click(a.findViewById(R.id.tv_feedback_commit));
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
