/*
 * Supplies ChoosePositionActivity's apiFactory field from a Retrofit provider. This happens either
 * through a MembersInjector made by create or through the static injectActivity helper.
 */
package com.calnolor.android.ui.auth.complete;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChoosePositionMembersInjector implements MembersInjector<ChoosePositionActivity> {
    private final Provider<Retrofit> provider;

    public ChoosePositionMembersInjector(Provider<Retrofit> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ChoosePositionActivity> create(Provider<Retrofit> provider) {
        return new ChoosePositionMembersInjector(provider);
    }

    @Override
    public void injectMembers(ChoosePositionActivity instance) {
        // Rejects a null activity before the provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiFactory = provider.get();
        }
    }

    /**
     * Reads from the provider passed in rather than the stored one, and performs no null check on
     * the activity.
     */
    public static void injectActivity(ChoosePositionActivity instance, Provider<Retrofit> apiFactory) {
        instance.apiFactory = apiFactory.get();
    }
}
