/*
 * Runs the app from a fresh launch through AppHost. It waits for the splash leaflet's countdown
 * and lets the update check pass into MainActivity as a guest. From there it goes through the
 * register dialog to LoginActivity and signs in. It then checks that each bottom tab shows its
 * fragment. A second launch, with the session kept, must reach a new MainActivity directly.
 */
package com.calnolor.android.ui.main;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.ui.main.home.fragments.HomeFragment;
import com.calnolor.android.ui.main.home.fragments.QuestionHomeFragment;
import com.calnolor.android.ui.main.me.MeFragment2;
import com.calnolor.android.ui.main.video.fragment.VideoPageFragment;
import com.calnolor.android.view.me.LoginEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher's splash (leaflet, update check), a guest's way to LoginActivity, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Taps the tab's radio button and returns the class of the one fragment in fl_main_content
     * that is not hidden, or null when none is. Checking isHidden matters because the tabs'
     * fragments stay added and are only hidden.
     */
    private static Class<?> shownTab(MainActivity main, int radioId) {
        main.findViewById(radioId).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_content && !f.isHidden()) return f.getClass();
        }
        return null;
    }

    @Test
    public void cleanInstallReachesLoginThenMainWithItsTabs() {
        SplashActivity splash = (SplashActivity) host.launch();
        // the server's leaflet shows with its countdown, then the update check lets the guest in
        host.runUntil(() -> splash.findViewById(R.id.tv_second).getVisibility() == View.VISIBLE);
        MainActivity main = host.runUntil(MainActivity.class);
        assertEquals(MeFragment2.class, shownTab(main, R.id.rb_main_me));
        main.findViewById(R.id.ll_me_edit).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        register.findViewById(R.id.btn_login).performClick();

        LoginActivity login = host.runUntil(LoginActivity.class);
        ((LoginEditText) login.findViewById(R.id.let_phone)).setText(TestServer.DOCTOR_PHONE);
        ((LoginEditText) login.findViewById(R.id.let_password)).setText(TestServer.DOCTOR_PASSWORD);
        login.findViewById(R.id.bt_login_login).performClick();
        // Sign-in must return to the same MainActivity instance, not start another one over it.
        assertEquals(main, host.runUntil(MainActivity.class));
        assertTrue(ServiceProvider.getUserManager(main).isLoggedIn());
        // The no-login hint must go away before the other tabs are checked, so their fragments
        // belong to the signed-in state.
        host.runUntil(() -> main.findViewById(R.id.tv_no_login).getVisibility() != View.VISIBLE);
        assertEquals(QuestionHomeFragment.class, shownTab(main, R.id.rb_main_home));
        assertEquals(VideoPageFragment.class, shownTab(main, R.id.rb_main_video));
        assertEquals(HomeFragment.class, shownTab(main, R.id.rb_main_post));

        // a restart with the session goes straight to the tabs
        host.launch();
        // The restart must produce a new MainActivity, proving the launch went through the tabs
        // again rather than reusing the old screen.
        assertTrue(host.runUntil(MainActivity.class) != main);
    }
}
