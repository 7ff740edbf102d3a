/*
 * Produces the OkHttpClient for injection by handing the ClearableCookieJar from its provider to
 * NetworkModule.provideOkHttpClient on every get(), and rejects a null client. provide makes the
 * same call with a ready cookie jar and no check.
 */
package com.calnolor.android.api;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(module.provideOkHttpClient(
                cookieJarProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final NetworkModule module;
    private final Provider<ClearableCookieJar> cookieJarProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<ClearableCookieJar> cookieJarProvider) {
        // These are only checked when Java assertions are enabled; otherwise a null module or
        // provider surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert cookieJarProvider != null;
        this.cookieJarProvider = cookieJarProvider;
    }

    public static Factory<OkHttpClient> create(
            NetworkModule module, Provider<ClearableCookieJar> cookieJarProvider) {
        return new OkHttpClientFactory(module, cookieJarProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideOkHttpClient(ClearableCookieJar)}.
     */
    public static OkHttpClient provide(NetworkModule module, ClearableCookieJar cookieJar) {
        return module.provideOkHttpClient(cookieJar);
    }
}
