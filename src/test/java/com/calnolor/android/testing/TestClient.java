/*
 * Builds a Retrofit client for the app's API without going through the Application, and turns a
 * pending future into a plain value or a test failure. Tests use retrofit() for direct server
 * calls and await() to block on the futures those calls and the app's managers return.
 */
package com.calnolor.android.testing;

import android.content.Context;

import com.calnolor.android.R;
import com.calnolor.android.api.CollectionSerializer;
import com.calnolor.android.future.http.HttpCallAdapterFactory;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.GsonBuilder;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client built as api/NetworkModule builds it (Gson with CollectionSerializer,
 * the persistent cookie jar, HttpCallAdapterFactory), for tests that run before the Application
 * can be started.
 */
public final class TestClient {
    private TestClient() {
    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance. The base URL comes from the same
     * string resource the app reads, so the client talks to the same server.
     */
    public static Retrofit retrofit(Context context) {
        // Cookies are persisted through SharedPrefsCookiePersistor in the context's shared
        // preferences, so a session cookie set through one client is also sent by later clients
        // built on the same context.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context)))
                .build();
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.ry_api))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeHierarchyAdapter(Collection.class, new CollectionSerializer()).setLenient().create()))
                .addCallAdapterFactory(HttpCallAdapterFactory.create())
                .build();
    }

    /** The future's value, waiting up to 10 s. */
    public static <T> T await(CompletableFuture<T> future) {
        try {
            // get blocks the calling thread. A future that is completed only by work posted to the
            // main looper therefore times out here unless that work runs on another thread.
            return future.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            // A timeout, an interrupt or an exceptional completion (ExecutionException) all become
            // an AssertionError carrying the cause, so the test fails rather than erroring.
            throw new AssertionError(e);
        }
    }
}
