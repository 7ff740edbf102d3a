/*
 * Controls the app server that the tests talk to. The server is loaded through the system class
 * loader and is only ever held as an Object, so every operation (reset, SMS code, register,
 * status, user JSON) is a reflective call through call(). reset() must run before each test; it
 * starts the server first if needed. waitFor() is the tests' way to let network callbacks reach
 * the paused main looper.
 */
package com.calnolor.android.testing;

import android.os.Looper;

import com.calnolor.android.R;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app server stand-in (stubs/appserver) for tests: started once per JVM on the port of the
 * app's own R.string.ry_api, outside Robolectric's sandbox (through the system class loader, so
 * every sandbox sees the same server); reset before each test.
 */
public final class TestServer {
    /** Seed accounts (stubs/appserver/seed.json), all certified. */
    public static final String DOCTOR_PHONE = "13800000001", DOCTOR_PASSWORD = "doctor123";
    public static final String EXPERT_PHONE = "13800000002", EXPERT_PASSWORD = "expert123";
    public static final String SUPER_EXPERT_PHONE = "13800000003", SUPER_EXPERT_PASSWORD = "super123";
    public static final String ADMIN_PHONE = "13800000004", ADMIN_PASSWORD = "admin123";

    /**
     * Typed as Object because AppServer comes from the system class loader, not the sandbox's, so
     * no method can be called on it directly.
     */
    private static Object server;

    private TestServer() {
    }

    /** Starts the server if this JVM has none yet. */
    public static synchronized void start() {
        // A non-null server means start already ran, so later calls return at once; synchronized
        // keeps two callers from both starting one.
        if (server != null) return;
        String api = RuntimeEnvironment.getApplication().getString(R.string.ry_api);
        int port = Integer.parseInt(api.replaceAll(".*:(\\d+)/?$", "$1"));
        // Set before forName initializes the server class, so the headless setting is already in
        // place for anything AWT-related the server touches.
        System.setProperty("java.awt.headless", "true");
        try {
            Class<?> c = Class.forName("appserver.AppServer", true, ClassLoader.getSystemClassLoader());
            // start(int) is a static method, hence the null target; its return value is the
            // instance that call() later invokes methods on.
            server = c.getMethod("start", int.class).invoke(null, port);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("app server did not start", e);
        }
    }

    /** Starts the server if needed and drops all its state: only the seed data is left. The app's test state is reset too. */
    public static void reset() {
        // start must come first because call() dereferences server.
        start();
        call("reset");
        // Butterknife's click guard is static: its re-enable, still queued when an earlier test of this
        // sandbox ended, would never run, and every later butterknife click would be dropped.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Objects of earlier tests in this sandbox stay registered on the static EventBus (nothing
            // destroys them): a fresh bus, with only this test's app on it.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // getDefault builds a new default bus once defaultInstance is null, so only the
            // application object is registered on the bus this test sees.
            org.greenrobot.eventbus.EventBus.getDefault().register(RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last SMS code the server made for the phone (there is no SMS gateway). */
    public static String smsCode(String phone) {
        return (String) call("lastSmsCode", phone);
    }

    /** Registers an account through the server's own phone, code, password flow; returns its id. Its status is NEED_PERFECT. */
    public static String register(String phone, String password) {
        return (String) call("registerUser", phone, password);
    }

    /** The back office's review: sets an account's status (e.g. CERTIFIED_BY). */
    public static void setStatus(String phone, String status) {
        call("setUserStatus", phone, status);
    }

    /** The account as the server holds it, as JSON (coins, status ...). */
    public static String userJson(String phone) {
        return (String) call("userJson", phone);
    }

    private static Object call(String name, String... args) {
        try {
            // Every server operation is looked up by name with as many String parameters as
            // arguments given, so the server methods must take only Strings.
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method m = server.getClass().getMethod(name, types);
            return m.invoke(server, (Object[]) args);
        } catch (InvocationTargetException e) {
            // The server's own exception is unwrapped so that the test failure shows its cause
            // instead of the reflection wrapper.
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (paused under Robolectric) in real time until the condition holds, so
     * that callbacks which network threads post to it get run; fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before the first idle, so a condition that already holds still
        // gets one final idle below.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Each round runs everything queued on the main looper, then sleeps 10 ms so that
            // network threads can finish and post their callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs callbacks posted after the condition turned true. This makes waitFor(() -> true) a
        // plain "run the looper once".
        shadowOf(Looper.getMainLooper()).idle();
    }
}
