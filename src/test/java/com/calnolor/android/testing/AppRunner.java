/*
 * Launches the app through the AppHost rule, keeps stepping it until the foreground activity has
 * stayed the same for eight seconds, then prints that activity's class and every visible text on
 * its window. Nothing is asserted; the test passes whatever screen the app settles on.
 */
package com.calnolor.android.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher does, in Robolectric with the app server stand-in running, lets it
 * run until it rests on a screen, and prints that screen: {@code mvn -B test -Dtest=AppRunner}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void run() {
        host.launch();
        // The quiet clock starts at launch. Any change of the top activity restarts it, so a
        // switch at 3 s ends the loop no earlier than 11 s.
        long quietSince = System.currentTimeMillis();
        Activity top = null;
        while (System.currentTimeMillis() - quietSince < 8000) {
            host.step();
            // Compares by identity, so a new instance of the same activity class also counts as a
            // change.
            if (host.top() != top) {
                top = host.top();
                quietSince = System.currentTimeMillis();
            }
        }
        // top is the last activity seen to change, which is the one still on top when the quiet
        // period ran out.
        System.out.println("The app reached " + top.getClass().getName() + ": " + texts(top.getWindow().getDecorView()));
    }

    /** The texts a view shows. */
    private static String texts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under a GONE or INVISIBLE
        // group is printed.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Every non-empty text is wrapped as "[text] ", so neighbouring texts stay apart in
            // the printed line.
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder out = new StringBuilder();
        // The instanceof test is part of the loop condition, so a plain view that is neither
        // TextView nor ViewGroup yields an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
