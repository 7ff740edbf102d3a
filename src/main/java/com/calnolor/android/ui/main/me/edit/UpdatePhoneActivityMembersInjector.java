/*
 * Fills the two injected fields of an UpdatePhoneActivity from Dagger providers: the UserManager
 * provider feeds sessionManager and the Retrofit provider feeds serviceFactory. injectMembers sets
 * both at once and calls get() on each provider once per injection. The two static methods each
 * set a single field, for callers that hold only one provider.
 */
package com.calnolor.android.ui.main.me.edit;

import dagger.MembersInjector;
import retrofit2.Retrofit;

import com.calnolor.android.api.UserManager;


import javax.inject.Provider;

public final class UpdatePhoneActivityMembersInjector implements MembersInjector<UpdatePhoneActivity> {
  private final Provider<UserManager> apiProvider;
  private final Provider<Retrofit> factoryProvider;

  public UpdatePhoneActivityMembersInjector(Provider<UserManager> apiProvider, Provider<Retrofit> factoryProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<UpdatePhoneActivity> create(Provider<UserManager> apiProvider, Provider<Retrofit> factoryProvider) {
    return new UpdatePhoneActivityMembersInjector(apiProvider, factoryProvider);
  }

  @Override
  public void injectMembers(UpdatePhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = apiProvider.get();
    instance.serviceFactory = factoryProvider.get();
  }

  public static void injectApiClient(UpdatePhoneActivity instance, Provider<UserManager> apiProvider) {
    instance.sessionManager = apiProvider.get();
  }

  public static void injectFactory(UpdatePhoneActivity instance, Provider<Retrofit> factoryProvider) {
    instance.serviceFactory = factoryProvider.get();
  }
}
