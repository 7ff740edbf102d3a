/*
 * Keeps a stack of activity controllers that mirrors the app's back stack. launch starts the
 * manifest's launcher activity. step, which runUntil calls in a loop, pushes a controller for each
 * started intent and pops and destroys each finishing activity. The stack is the only shared
 * state: top reads its last entry, and after tears it down from the top. Tests launch, then poll
 * with runUntil or step until the screen or condition they expect appears.
 */
package com.calnolor.android.testing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.musics.MusicService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as the app's host, a rule for tests: the app server stand-in (stubs/appserver)
 * starts afresh, the activities the app starts are started (results handed back), the ones it
 * finishes are destroyed, and the main looper's clock keeps pace with real time. Only this test's
 * app gets events: objects of earlier tests in the same sandbox stay registered on the static
 * EventBus (nothing destroys them), so each test begins with a fresh one (TestServer.reset).
 */
public class AppHost extends ExternalResource {
    /**
     * The stack runs from bottom to top, and its last entry is the visible activity. Every entry
     * below the top was paused and stopped when something started over it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        TestServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The host binds the app's own service (Robolectric hands out no binder by itself).
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.buildService(MusicService.class).create().get().onBind(null));
    }

    /** The activities still open are closed, so that nothing of this test outlives it. */
    @Override
    protected void after() {
        // Only the top is paused and stopped before it is destroyed, because the entries below
        // were already stopped when they were covered.
        for (int i = stack.size() - 1; i >= 0; i--) {
            (i == stack.size() - 1 ? stack.get(i).pause().stop() : stack.get(i)).destroy();
        }
    }

    /**
     * A start from the launcher: the manifest's Application is running, its launcher activity
     * starts. Activities of an earlier launch are closed first, as if their process had ended.
     */
    public Activity launch() {
        // Tearing down and then clearing makes the launched activity the only one on the stack.
        after();
        stack.clear();
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return top();
    }

    /** The activity on top. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the host until the top activity is a {@code screen} (10 s at most). */
    public <T extends Activity> T runUntil(Class<T> screen) {
        runUntil(() -> screen.isInstance(top()));
        return screen.cast(top());
    }

    /** Runs the host until the condition holds (10 s at most). */
    public void runUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time. Each step advances both the looper clock and real
        // time by 10 ms, so at most about a thousand steps fit.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the top activity is " + top() + ", the last toast "
                        + ShadowToast.getTextOfLatestToast());
            }
            step();
        }
    }

    /** 10 ms of the app's life: the main looper runs, started activities start, finished ones go. */
    public void step() {
        // The looper clock moves 10 ms and then the thread sleeps 10 ms, so posted delays and real
        // background work move forward together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without an explicit component are skipped, because no activity class can be
            // built from them.
            if (next.getComponent() != null) {
                // The covered activity is paused and stopped before the new one is set up, unless
                // it is already finishing and will be destroyed below.
                if (!stack.isEmpty() && !top().isFinishing()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                start(next);
            }
        }
        // Scanning from the top means a removal at index i leaves the indices still to be visited
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> closed = stack.remove(i);
                (wasTop ? closed.pause().stop() : closed).destroy();
                if (i > 0) {
                    try {
                        // The result goes to the entry directly below the closed one. It carries
                        // the closed activity's own intent, result code and result intent.
                        shadowOf(stack.get(i - 1).get()).receiveResult(activity.getIntent(),
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: no result goes back
                    }
                }
                // Only when the visible activity closed does the one beneath it come back to the
                // foreground, through restart and resume.
                if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    private void start(Intent intent) {
        try {
            // setup runs the new activity through create, start and resume, so it is the visible
            // top once added. An unknown class name fails the test.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
