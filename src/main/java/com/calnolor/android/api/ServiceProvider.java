/*
 * Turns a Context into the application's shared objects. Each getter casts the application context
 * to MainApplication, creates a fresh holder, has the component inject it, and returns the
 * injected field. The holder classes serve only as injection targets. getActivityCallback skips
 * the component and reads the application's field directly.
 */
package com.calnolor.android.api;

import android.content.Context;

import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.application.MainApplication;
import com.calnolor.android.helper.MusicPlayerHelper;
import com.calnolor.android.tim.TimLoginManager;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Static access to the application's shared objects from any Context. Each call fills a small
 * holder through the application's component and returns its field, so every caller gets the
 * component's singletons.
 */
public final class ServiceProvider {

    private ServiceProvider() {
    }

    private static MainApplication application(Context context) {
        // The application context must be a MainApplication; any other Application class makes
        // this cast throw ClassCastException.
        return (MainApplication) context.getApplicationContext();
    }

    public static UserManager getUserManager(Context context) {
        PushListener holder = new PushListener();
        // getComponent returns null until MainApplication.onCreate has built the component, so
        // these getters only work after that point.
        application(context).getComponent().inject(holder);
        return holder.userManager;
    }

    public static Retrofit getRetrofit(Context context) {
        ConnectionListener holder = new ConnectionListener();
        application(context).getComponent().inject(holder);
        return holder.retrofit;
    }

    public static TimLoginManager getTimLoginManager(Context context) {
        ErrorListener holder = new ErrorListener();
        application(context).getComponent().inject(holder);
        return holder.timLoginManager;
    }

    public static MusicPlayerHelper getMusicPlayerHelper(Context context) {
        ResponseListener holder = new ResponseListener();
        application(context).getComponent().inject(holder);
        return holder.musicPlayerHelper;
    }

    public static ActivityLifecycleCallback getActivityCallback(Context context) {
        // Null until MainApplication.onCreate assigns it.
        return application(context).activityTracker;
    }

    /** Holder of the Retrofit instance. */
    public static final class ConnectionListener {
        @Inject Retrofit retrofit;
    }

    /** Holder of the IM login manager. */
    public static final class ErrorListener {
        @Inject TimLoginManager timLoginManager;
    }

    /** Holder of the user manager. */
    public static final class PushListener {
        @Inject UserManager userManager;
    }

    /** Holder of the music player helper. */
    public static final class ResponseListener {
        @Inject MusicPlayerHelper musicPlayerHelper;
    }

    /** Has no injected member; the component injects it with a no-op. */
    public static final class Callback {
    }
}
