/*
 * Checks that taps on subscription tags in SubscribeActivity reach the server, by reading the
 * account's list back through the UserInfoEditAPI Retrofit service after each change. The activity
 * controller is paused after the addition and resumed before edit mode removes tags. The final
 * list must hold exactly the two default tags "0" and "1".
 */
package com.calnolor.android.ui.main.me;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.testing.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.testing.TestServer.waitFor;
import static com.calnolor.android.ui.main.me.MeTestSupport.click;
import static com.calnolor.android.ui.main.me.MeTestSupport.login;
import static com.calnolor.android.ui.main.me.MeTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Subscriptions, opened as the home tab's subscribe icon opens them. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        login(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD);
    }

    /**
     * Asks the server afresh on every call and blocks in await, so waitFor can poll it until the
     * expected change shows.
     */
    private List<String> subscribed() {
        return await(ServiceProvider.getRetrofit(app).create(UserInfoEditAPI.class).getSubscribeInfo())
                .getResult().subscribeList();
    }

    /** The tag's box: a tap adds it, or in edit mode removes it. */
    private static View tag(SubscribeActivity a, String name) {
        // Waits for the label showing the name and returns its parent, since the tap goes to the
        // box and not to the label.
        return (View) waitForText(a, name).getParent();
    }

    @Test
    public void subscribesToAPartAndKeepsTheDefaultTags() {
        ActivityController<SubscribeActivity> c = Robolectric.buildActivity(SubscribeActivity.class,
                new Intent(app, SubscribeActivity.class)).setup();
        SubscribeActivity a = c.get();
        click(tag(a, "胸部"));
        // The server is polled only after onPause, so the added tag is expected there once the
        // screen has paused.
        c.pause();
        waitFor(() -> subscribed().contains("胸部"));

        c.resume();
        // The first tv_edit tap enters edit mode; the second, after the two removals, leaves it,
        // and only then is the server expected to have lost the tag.
        click(a.findViewById(R.id.tv_edit));
        click(tag(a, "诊断"));
        click(tag(a, "胸部"));
        click(a.findViewById(R.id.tv_edit));
        waitFor(() -> !subscribed().contains("胸部"));
        assertTrue(subscribed().containsAll(java.util.Arrays.asList("0", "1")));
        // Exactly two entries must remain, so no other tag may survive alongside the defaults.
        assertEquals(2, subscribed().size());
    }
}
