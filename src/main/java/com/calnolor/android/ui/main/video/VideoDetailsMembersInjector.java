/*
 * Dagger members injector that fills three fields of VideoDetailsActivity: userManager, gson and
 * apiFactory. The constructor stores the three providers, and injectMembers asks each provider for
 * a value on every call. Whether the activity gets a shared or a fresh instance therefore depends
 * on each provider's scope. The static inject methods each set one field from a provider passed
 * in, without needing an injector instance.
 */
package com.calnolor.android.ui.main.video;

import dagger.MembersInjector;
import retrofit2.Retrofit;
import com.google.gson.Gson;
import com.calnolor.android.api.UserManager;

import javax.inject.Provider;


public final class VideoDetailsMembersInjector implements MembersInjector<VideoDetailsActivity> {
    private final Provider<UserManager> apiProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Retrofit> repoProvider;

    public VideoDetailsMembersInjector(Provider<UserManager> provider, Provider<Gson> provider1,
            Provider<Retrofit> provider2) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails later, when get() is called on it.
        assert provider != null;
        apiProvider = provider;
        assert provider1 != null;
        gsonProvider = provider1;
        assert provider2 != null;
        repoProvider = provider2;
    }

    public static MembersInjector<VideoDetailsActivity> create(Provider<UserManager> provider, Provider<Gson> provider1,
            Provider<Retrofit> provider2) {
        return new VideoDetailsMembersInjector(provider, provider1, provider2);
    }

    public static void injectUserManager(VideoDetailsActivity videodetailsactivity, Provider<UserManager> provider) {
        videodetailsactivity.userManager = provider.get();
    }

    public static void injectGson(VideoDetailsActivity videodetailsactivity, Provider<Gson> provider) {
        videodetailsactivity.gson = provider.get();
    }

    public static void injectApiFactory(VideoDetailsActivity videodetailsactivity, Provider<Retrofit> provider) {
        videodetailsactivity.apiFactory = provider.get();
    }

    @Override
    public void injectMembers(VideoDetailsActivity videodetailsactivity) {
        // A null target fails at once with NullPointerException, before any provider is asked for
        // a value.
        if (videodetailsactivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            videodetailsactivity.userManager = apiProvider.get();
            videodetailsactivity.gson = gsonProvider.get();
            videodetailsactivity.apiFactory = repoProvider.get();
            return;
        }
    }
}
