/*
 * Dagger members injector for RegisterActivity: injectMembers writes a UserManager and a Retrofit
 * from its two providers into the activity's userManager and apiFactory fields, and the static
 * helpers each set a single field from a provider the caller gives.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.api.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Retrofit> apiFactoryProvider;

  public RegisterActivityMembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Retrofit> apiFactoryProvider) {
    super();
    // The asserts check only when assertions are enabled; otherwise a null provider is stored and
    // fails with NullPointerException at its first get.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<Retrofit> apiFactoryProvider) {
    return new RegisterActivityMembersInjector(userManagerProvider, apiFactoryProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.userManager = this.userManagerProvider.get();
      instance.apiFactory = this.apiFactoryProvider.get();
    }
  }

  public static void injectUserManager(RegisterActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectApiFactory(RegisterActivity instance, Provider<Retrofit> apiFactoryProvider) {
    instance.apiFactory = apiFactoryProvider.get();
  }
}
