/*
 * Fills the two injected fields of an AbstractDetailActivity, accountManager and ryClient, from a
 * UserManager provider and a Retrofit provider. The providers are stored once at construction.
 * injectMembers then calls get() on each of them every time it runs. The static inject methods do
 * the same for one field, using a provider passed by the caller.
 */
package com.calnolor.android.ui.common.activity;

import retrofit2.Retrofit;
import javax.inject.Provider;

import com.calnolor.android.api.UserManager;

import dagger.MembersInjector;

public final class ActivityMembersInjector implements MembersInjector<AbstractDetailActivity> {
    private final Provider<UserManager> accountProvider;
    private final Provider<Retrofit> dataProvider;

    /**
     * Java asserts only run when assertions are enabled, so a null provider can otherwise be
     * stored here and fail later at get().
     */
    public ActivityMembersInjector(final Provider<UserManager> provider, final Provider<Retrofit> provider2) {
        assert provider != null;
        this.accountProvider = provider;
        assert provider2 != null;
        this.dataProvider = provider2;
    }

    public static MembersInjector<AbstractDetailActivity> create(final Provider<UserManager> provider, final Provider<Retrofit> provider2) {
        return new ActivityMembersInjector(provider, provider2);
    }

    public static void injectAccount(final AbstractDetailActivity abstractDetailActivity, final Provider<UserManager> provider) {
        abstractDetailActivity.accountManager = provider.get();
    }

    public static void injectData(final AbstractDetailActivity abstractDetailActivity, final Provider<Retrofit> provider) {
        abstractDetailActivity.ryClient = provider.get();
    }

    @Override
    public void injectMembers(final AbstractDetailActivity abstractDetailActivity) {
        // A null activity fails here with a clear message rather than on the first field write.
        if (abstractDetailActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        abstractDetailActivity.accountManager = this.accountProvider.get();
        abstractDetailActivity.ryClient = this.dataProvider.get();
    }
}
