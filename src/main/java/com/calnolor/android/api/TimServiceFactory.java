/*
 * Feeds TimLoginManager to the injector by passing Gson and Retrofit into
 * NetworkModule.provideTimLoginManager. get() turns a null result into a NullPointerException, and
 * provide skips both the providers and that check.
 */
package com.calnolor.android.api;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.calnolor.android.tim.TimLoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies TimLoginManager through provideTimLoginManager. Every get() resolves Gson and then Retrofit
 * from their providers.
 */
public final class TimServiceFactory implements Factory<TimLoginManager> {
    @Override
    public TimLoginManager get() {
        // If the module returns null, checkNotNull throws NullPointerException with this message
        // instead of returning null.
        return Preconditions.checkNotNull(module.provideTimLoginManager(
                gsonProvider.get(),
                apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<Retrofit> apiServiceProvider;

    public TimServiceFactory(NetworkModule module,
                             Provider<Gson> gsonProvider, Provider<Retrofit> apiServiceProvider) {
        // These guards only take effect when Java assertions are enabled; otherwise null
        // dependencies are stored and surface as exceptions in get().
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static Factory<TimLoginManager> create(NetworkModule module,
                                                  Provider<Gson> gsonProvider, Provider<Retrofit> apiServiceProvider) {
        return new TimServiceFactory(module, gsonProvider, apiServiceProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideTimLoginManager(Gson, Retrofit)}.
     */
    public static TimLoginManager provide(
            NetworkModule module, Gson gson, Retrofit apiService) {
        // There is no null check here, so a null TimLoginManager from the module is returned as
        // is.
        return module.provideTimLoginManager(gson, apiService);
    }
}
