/*
 * Sets SearchHospitalActivity's apiFactory from a Retrofit provider. The MembersInjector path
 * checks the activity for null, while the static injectActivity assigns from whatever provider it
 * is given.
 */
package com.calnolor.android.ui.auth.complete;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchHospitalMembersInjector implements MembersInjector<SearchHospitalActivity> {
    private final Provider<Retrofit> provider;

    public SearchHospitalMembersInjector(Provider<Retrofit> provider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails later,
        // at provider.get().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<SearchHospitalActivity> create(Provider<Retrofit> provider) {
        return new SearchHospitalMembersInjector(provider);
    }

    @Override
    public void injectMembers(SearchHospitalActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiFactory = provider.get();
        }
    }

    /**
     * No null check here; the field is taken from the provider passed in.
     */
    public static void injectActivity(SearchHospitalActivity instance, Provider<Retrofit> apiFactory) {
        instance.apiFactory = apiFactory.get();
    }
}
