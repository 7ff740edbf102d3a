/*
 * Lets the injector build an OssUploader. get() rejects a null result from
 * NetworkModule.provideOssUploader, while the static provide returns that result unchecked.
 */
package com.calnolor.android.api;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies OssUploader through the module's provideOssUploader, which takes the Retrofit from its
 * provider on every get().
 */
public final class OssUploaderFactory implements Factory<OssUploader> {
    @Override
    public OssUploader get() {
        // Because the Retrofit is looked up again on each get(), any reuse of it depends on the
        // provider passed in, not on this class.
        return Preconditions.checkNotNull(module.provideOssUploader(
                apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final NetworkModule module;
    private final Provider<Retrofit> apiServiceProvider;

    public OssUploaderFactory(
            NetworkModule module, Provider<Retrofit> apiServiceProvider) {
        // The asserts run only with Java assertions enabled. Without them, nulls are stored and
        // fail on the first get().
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static Factory<OssUploader> create(
            NetworkModule module, Provider<Retrofit> apiServiceProvider) {
        return new OssUploaderFactory(module, apiServiceProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideOssUploader(Retrofit)}.
     */
    public static OssUploader provide(NetworkModule module, Retrofit apiService) {
        return module.provideOssUploader(apiService);
    }
}
