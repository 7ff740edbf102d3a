/*
 * Dagger module that builds the networking graph from the application context. Gson with
 * CollectionSerializer and a persistent cookie jar feed an OkHttp client with logging and request
 * interceptors, and Retrofit sits on that client and Gson. Retrofit, Gson and the jar are passed
 * on to the user, upload and login managers, and the module also supplies a music player helper.
 * Each provider is @Singleton, so within a component these consumers share one instance of each
 * dependency.
 */
package com.calnolor.android.api;

import retrofit2.Retrofit;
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
import java.util.Collection;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {


    /**
     * Used by the cookie persistor, the base URL lookup and each helper and manager built here.
     */
    private final MainApplication appContext;

    public NetworkModule(MainApplication appContext) {
        this.appContext = appContext;
    }

    @Provides @Singleton
    Gson provideGson() {
        // The hierarchy adapter covers every Collection subtype, so lists and sets alike go
        // through CollectionSerializer; setLenient relaxes Gson's parsing of non-strict JSON.
        return new GsonBuilder().registerTypeHierarchyAdapter(Collection.class, new CollectionSerializer())
                .setLenient().create();
    }

    @Provides @Singleton
    ClearableCookieJar provideCookieJar() {
        // Looks up okhttp's declared field "persistent" on Cookie, so session cookies survive a
        // restart. If that field is absent, the lookup fails quietly and cookies are saved unchanged.
        Field cookieJarField = null;
        try {
            cookieJarField = Cookie.class.getDeclaredField("persistent");
            cookieJarField.setAccessible(true);
        } catch (NoSuchFieldException ignored) {}
        Consumer<Cookie> consumer = CookieFieldSetter.create(cookieJarField);

        return new PersistentCookieJar
                (new SetCookieCache(), new SharedPrefsCookiePersistor(appContext)) {
            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // The order matters: cookies are flagged before super.saveFromResponse stores
                // them.
                StreamSupport.stream(cookies).forEach(consumer);
                super.saveFromResponse(url, cookies);
            }
        };
    }

    @Provides @Singleton
    MusicPlayerHelper provideMusicPlayerHelper() {
        return new MusicPlayerHelper(appContext);
    }

    @Provides @Singleton
    OkHttpClient provideOkHttpClient(ClearableCookieJar cookieJar) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLogger.getInstance());
        // BODY level makes the interceptor read and format headers and full bodies for each call,
        // and the lines go to HttpLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Interceptors run in the order added, so the logging interceptor sees each request before
        // RequestInterceptor handles it.
        return new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(RequestInterceptor.getInstance())
                .build();
    }

    @Provides @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // The base URL comes from the ry_api string resource; Retrofit rejects a base URL whose
        // path does not end in /.
        return new Retrofit.Builder()
                .baseUrl(appContext.getString(R.string.ry_api))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(HttpCallAdapterFactory.create())
                .build();
    }

    /**
     * UserManager receives the same cookie jar instance as the OkHttp client, since both come from
     * the singleton provider.
     */
    @Provides @Singleton
    UserManager provideUserManager(Gson gson, Retrofit factory, ClearableCookieJar cookieJar) {
        return new UserManager(appContext, gson, factory, cookieJar);
    }

    @Provides @Singleton
    OssUploader provideOssUploader(Retrofit factory) {
        return new OssUploader(appContext, factory);
    }

    @Provides @Singleton
    TimLoginManager provideTimLoginManager(Gson gson, Retrofit apiFactory) {
        return new TimLoginManager(appContext, gson, apiFactory);
    }



}
