package com.calnolor.android.api;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calnolor.android.R;
import com.calnolor.android.application.MainApplication;
import com.calnolor.android.future.http.HttpCallAdapterFactory;
import com.calnolor.android.helper.MusicPlayerHelper;
import com.calnolor.android.tim.TimLoginManager;

import java.lang.reflect.Field;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import javax.inject.Singleton;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Provides the shared network objects. Each is a singleton, so every consumer shares one cookie
 * jar, one client and one Gson.
 */
@a.g
public class NetworkModule {


    private final MainApplication appContext;

    public NetworkModule(MainApplication appContext) {
        this.appContext = appContext;
    }

    @a.i @Singleton
    Gson provideGson() {
        // Lenient parsing accepts server JSON that strict Gson would reject.
        return org.a.a.g.h(new GsonBuilder()).setLenient().create();
    }

    @a.i @Singleton
    ClearableCookieJar provideCookieJar() {
        // Looks up the declared field "l" on Cookie. If that field is absent, the lookup fails
        // quietly and cookies are saved unchanged.
        Field cookieJarField = null;
        try {
            cookieJarField = Cookie.class.getDeclaredField("l");
            cookieJarField.setAccessible(true);
        } catch (NoSuchFieldException ignored) {}
        Consumer<Cookie> consumer = CookieFieldSetter.create(cookieJarField);

        return new PersistentCookieJar
                (new SetCookieCache(), new SharedPrefsCookiePersistor(appContext)) {
            @Override
            public synchronized void a(HttpUrl url, List<Cookie> cookies) {
                // Sets the flag on every incoming cookie before the parent stores them, so the
                // saved cookies carry it. Reversing this order would save them unflagged.
                StreamSupport.a(cookies).b(consumer);
                super.a(url, cookies);
            }
        };
    }

    @a.i @Singleton
    MusicPlayerHelper provideAppRepository() {
        return new MusicPlayerHelper(appContext);
    }

    @a.i @Singleton
    OkHttpClient provideOkHttpClient(ClearableCookieJar cookieJar) {
        // Messages go to HttpLogger, which drops every one, so nothing is printed.
        okhttp3.b.a_2 loggingInterceptor = new okhttp3.b.a_2(HttpLogger.getInstance());
        loggingInterceptor.a(okhttp3.b.a_2.a_3.BODY);

        return new OkHttpClient.Builder()
                .a(cookieJar)
                .a(loggingInterceptor)
                .a(RequestInterceptor.getInstance())
                .c();
    }

    @a.i @Singleton
    d.m provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // The base URL comes from the ry_api string resource, and every service built from this
        // instance shares it.
        return new d.m.a_2()
                .a(appContext.getString(R.string.ry_api))
                .a(okHttpClient)
                .a(d.a.a.a_2.a(gson))
                .a(HttpCallAdapterFactory.create())
                .a();
    }

    @a.i @Singleton
    UserManager provideApiClient(Gson gson, d.m factory, ClearableCookieJar cookieJar) {
        return new UserManager(appContext, gson, factory, cookieJar);
    }

    @a.i @Singleton
    OssUploader provideApiService(d.m factory) {
        return new OssUploader(appContext, factory);
    }

    @a.i @Singleton
    TimLoginManager provideTimService(Gson gson, d.m apiFactory) {
        return new TimLoginManager(appContext, gson, apiFactory);
    }



}
