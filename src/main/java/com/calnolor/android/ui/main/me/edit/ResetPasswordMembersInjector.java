/*
 * Fills ResetPasswordActivity's UserManager and Retrofit fields from two providers. The fields are
 * set together through injectMembers or one at a time through the static helpers.
 */
package com.calnolor.android.ui.main.me.edit;

import retrofit2.Retrofit;
import com.calnolor.android.api.UserManager;


import javax.inject.Provider;

import dagger.MembersInjector;

public final class ResetPasswordMembersInjector implements MembersInjector<ResetPasswordActivity> {
    private final Provider<UserManager> sessionManagerProvider;
    private final Provider<Retrofit> serviceFactoryProvider;

    public ResetPasswordMembersInjector(Provider<UserManager> sessionManagerProvider,  Provider<Retrofit> serviceFactoryProvider) {
        // These asserts are checked only when Java assertions are enabled.
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert serviceFactoryProvider != null;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    public static MembersInjector<ResetPasswordActivity> create(Provider<UserManager> sessionManagerProvider, Provider<Retrofit> serviceFactoryProvider) {
        return new ResetPasswordMembersInjector(sessionManagerProvider, serviceFactoryProvider);
    }

    @Override
    public void injectMembers(ResetPasswordActivity instance) {
        if (instance == null) {
            // A null activity is rejected before either provider is asked for a value.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the providers again, so whether instances are shared depends on how
            // the providers are scoped.
            instance.sessionManager = sessionManagerProvider.get();
            instance.serviceFactory = serviceFactoryProvider.get();
        }
    }

    /**
     * Unlike injectMembers, the static helpers do no null check on the instance.
     */
    public static void injectSessionManager(ResetPasswordActivity instance, Provider<UserManager> sessionManagerProvider) {
        instance.sessionManager = sessionManagerProvider.get();
    }

    public static void injectServiceFactory(ResetPasswordActivity instance, Provider<Retrofit> serviceFactoryProvider) {
        instance.serviceFactory = serviceFactoryProvider.get();
    }
}
