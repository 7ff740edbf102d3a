/*
 * Helpers for tests that build activities themselves with Robolectric instead of a launched app.
 * login blocks on UserManager.login. main() builds MainActivity with the app's MusicService bound.
 * started()/open() take the last started intent of a class and run that activity.
 * layout()/rowWithText()/row() lay a RecyclerView out at a fixed size, so its rows exist for
 * lookup and clicks.
 */
package com.calnolor.android.ui.common;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.testing.TestServer;
import com.calnolor.android.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.musics.MusicService;

import static com.calnolor.android.testing.TestClient.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The host's part for the common-screen tests: log in as the app does, run its main screen, start what it starts. */
public final class Screens {
    private Screens() {
    }

    public static void login(String phone, String password) {
        await(ServiceProvider.getUserManager(RuntimeEnvironment.getApplication()).login(phone, password));
    }

    /** The main screen, as the splash screen opens it (the host binds the app's own music service). */
    public static MainActivity main() {
        Application app = RuntimeEnvironment.getApplication();
        // A new service instance each call; its binder is what any later bindService for that
        // component returns.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.buildService(MusicService.class).create().get().onBind(null));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The intent of the activity the app started last (after the looper ran), which must be a {@code type}. */
    public static Intent started(Class<? extends Activity> type) {
        // Runs the looper once, so that startActivity calls still queued are made before the
        // intents are read.
        TestServer.waitFor(() -> true);
        Intent found = null;
        StringBuilder all = new StringBuilder();
        // Drains the whole queue of started intents. A later call sees only intents started after
        // this one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            all.append(i).append(' ');
            // Keeps the last intent whose component class matches exactly; intents without a
            // component are only listed in the failure message.
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull(type.getSimpleName() + " not started; started: " + all, found);
        return found;
    }

    /** Runs the activity the app started last, which must be a {@code type}. */
    public static <T extends Activity> T open(Class<T> type) {
        // The activity is created with the found intent, so its extras reach it as if the app had
        // started it.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Lays the list out on a phone-sized area, so that its rows exist. */
    public static RecyclerView layout(RecyclerView list) {
        // Exact measure specs make the list 480 by 6000 pixels. Rows that fall beyond that height
        // are still not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list;
    }

    /** The laid-out row that shows this text. */
    public static View rowWithText(RecyclerView list, String text) {
        layout(list);
        // Only the list's direct children, the laid-out rows, are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    public static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView) {
            // The TextView itself must be visible and show exactly this text; contentEquals
            // compares characters, not a substring.
            return view.getVisibility() == View.VISIBLE && text.contentEquals(((android.widget.TextView) view).getText());
        }
        // Groups are searched whatever their own visibility; only each TextView's visibility
        // counts.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static View row(RecyclerView list, int position) {
        // The row must be within the laid-out area, or no holder exists and the assertion fails.
        RecyclerView.ViewHolder holder = layout(list).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
