/*
 * Supplies a Retrofit instance to the injector by calling NetworkModule.provideRetrofit with a
 * Gson and an OkHttpClient taken from their providers. get() rejects a null result, while the
 * static provide skips both the providers and that check.
 */
package com.calnolor.android.api;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<Retrofit> {
    @Override
    public Retrofit get() {
        // Java evaluates arguments left to right, so Gson is resolved before the OkHttpClient. A
        // null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideRetrofit(
                gsonProvider.get(),
                okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public ApiServiceFactory(NetworkModule module,
                             Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null argument is
        // stored unchecked and fails later in get().
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static Factory<Retrofit> create(NetworkModule module,
                                           Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new ApiServiceFactory(module, gsonProvider, okHttpClientProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideRetrofit(Gson, OkHttpClient)}.
     */
    public static Retrofit provide(
            NetworkModule module, Gson gson, OkHttpClient okHttpClient) {
        return module.provideRetrofit(gson, okHttpClient);
    }
}
