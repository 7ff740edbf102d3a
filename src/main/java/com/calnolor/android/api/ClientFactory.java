/*
 * Builds the UserManager for injection from NetworkModule, passing a fresh lookup of each of three
 * providers into provideUserManager whenever get() is called. The static create wraps providers,
 * while provide takes ready values.
 */
package com.calnolor.android.api;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies UserManager through provideUserManager. On each get(), Gson, Retrofit and the cookie jar
 * are resolved from their providers in that order.
 */
public final class ClientFactory implements Factory<UserManager> {
    @Override
    public UserManager get() {
        // A null UserManager from the module becomes a NullPointerException carrying this message
        // instead of being handed to the injector.
        return Preconditions.checkNotNull(module.provideUserManager(gsonProvider.get(),
                apiServiceProvider.get(), cookieJarProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<Retrofit> apiServiceProvider;
    private final Provider<ClearableCookieJar> cookieJarProvider;

    public ClientFactory(
            NetworkModule module,
            Provider<Gson> gsonProvider,
            Provider<Retrofit> apiServiceProvider,
            Provider<ClearableCookieJar> cookieJarProvider) {
        // The asserts only execute when Java assertions are enabled. With them off, null arguments
        // are accepted here and fail later with a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert cookieJarProvider != null;
        this.cookieJarProvider = cookieJarProvider;
    }

    public static Factory<UserManager> create(
            NetworkModule module,
            Provider<Gson> gsonProvider,
            Provider<Retrofit> apiServiceProvider,
            Provider<ClearableCookieJar> cookieJarProvider) {
        return new ClientFactory(module, gsonProvider, apiServiceProvider, cookieJarProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideUserManager(Gson, Retrofit, ClearableCookieJar)}.
     */
    public static UserManager provide(
            NetworkModule module,
            Gson gson,
            Retrofit apiService,
            ClearableCookieJar cookieJar) {
        // Unlike get(), this path does no null check, so whatever the module returns, null
        // included, reaches the caller.
        return module.provideUserManager(gson, apiService, cookieJar);
    }
}
