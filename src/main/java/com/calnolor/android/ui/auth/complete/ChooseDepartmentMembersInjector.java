/*
 * Fills the injected Retrofit field of a ChooseDepartmentActivity from a provider. The instance
 * method rejects a null activity before asking the provider, while the static helper assigns
 * directly from any provider it is given.
 */
package com.calnolor.android.ui.auth.complete;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChooseDepartmentMembersInjector implements MembersInjector<ChooseDepartmentActivity> {
    private final Provider<Retrofit> provider;

    public ChooseDepartmentMembersInjector(Provider<Retrofit> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ChooseDepartmentActivity> create(Provider<Retrofit> provider) {
        return new ChooseDepartmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(ChooseDepartmentActivity instance) {
        // The null check runs before provider.get(), so a null activity never triggers a provider
        // call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.service = provider.get();
        }
    }

    /**
     * Has no null check and reads from the provider argument, not the stored one; a null instance
     * still fails on the field write.
     */
    public static void injectActivity(ChooseDepartmentActivity instance, Provider<Retrofit> service) {
        instance.service = service.get();
    }
}
