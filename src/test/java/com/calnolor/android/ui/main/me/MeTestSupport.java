/*
 * Shared steps for the Me screens' tests. login waits for the user manager's future to complete,
 * and click idles the main looper after every click. startedBy, editField and handBack capture the
 * intent an action starts, build the target activity from it, and return its result to the screen
 * that started it, so a test moves from one screen to the next without a real activity stack.
 * findText and waitForText search the visible view tree for text.
 */
package com.calnolor.android.ui.main.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ui.main.me.edit.EditCommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import static com.calnolor.android.testing.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the Me screens' tests share. */
public final class MeTestSupport {
    /**
     * Private, because the class holds only static steps and is never instantiated.
     */
    private MeTestSupport() {
    }

    /** Logs in through the app's UserManager, as the login screen does. */
    public static void login(String phone, String password) {
        java8.util.concurrent.CompletableFuture<?> f = ServiceProvider
                .getUserManager(RuntimeEnvironment.getApplication()).login(phone, password);
        // Waits only until the future is done, not for a successful login, so a login that fails
        // also returns here without an error.
        waitFor(f::isDone);
    }

    /** A click, then the main looper idles: ButterKnife's debouncing re-enables clicks by a post. */
    public static void click(View v) {
        v.performClick();
        // Idling also runs any other work the click posted before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent a static starter (such as X.start(activity, ...)) builds, as the Me tab calls it. */
    public static Intent startedBy(Consumer<Activity> starter) {
        // A bare Activity acts as the host, so the starter's intent is recorded on its shadow and
        // no target activity is launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Clicks a profile row, types the text into the field editor it opens and saves; returns the editor. */
    public static EditCommonActivity editField(Activity from, int row, String text) {
        click(from.findViewById(row));
        Intent started = shadowOf(from).getNextStartedActivity();
        // The editor is built from the intent the row click started, so it gets the field's
        // extras.
        EditCommonActivity e = Robolectric.buildActivity(EditCommonActivity.class, started).setup().get();
        ((TextView) e.findViewById(R.id.et_edit_common)).setText(text);
        click(e.findViewById(R.id.tv_common_save));
        // The editor is returned even if it refused the text, so callers can check isFinishing or
        // hand it back.
        return e;
    }

    /** Hands the editor's result back to the screen that started it. */
    public static void handBack(Activity to, EditCommonActivity e) {
        // The editor's own starting intent is passed as the request, and that intent is the one
        // the starting screen recorded.
        shadowOf(to).receiveResult(e.getIntent(), shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
    }

    /** The shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        // A view that is not shown ends the search in that branch, so text inside hidden parents
        // is never matched.
        if (!root.isShown()) return null;
        // Matching uses contains, so a partial text matches; the search is depth-first and the
        // first match in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until the text is shown under the activity's window, then returns its view. */
    public static TextView waitForText(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        waitFor(() -> findText(root, text) != null);
        // Searches once more after the wait to return the view, since the wait only checks that a
        // match exists.
        return findText(root, text);
    }
}
