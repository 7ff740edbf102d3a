/*
 * Dagger members injector for AuthenticateActivity: injectMembers pulls a Retrofit and a
 * UserManager from the two providers and writes them into the activity's apiFactory and
 * userManager fields, while the static helpers each set one field from a provider the caller
 * supplies.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.api.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthenticateActivityMembersInjector implements MembersInjector<AuthenticateActivity> {
  private final Provider<Retrofit> apiFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public AuthenticateActivityMembersInjector(
      Provider<Retrofit> apiFactoryProvider,
      Provider<UserManager> userManagerProvider) {
    super();
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with NullPointerException on the first injectMembers call.
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AuthenticateActivity> create(
      Provider<Retrofit> apiFactoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new AuthenticateActivityMembersInjector(apiFactoryProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(AuthenticateActivity instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.apiFactory = this.apiFactoryProvider.get();
      instance.userManager = this.userManagerProvider.get();
    }
  }

  public static void injectRetrofit(AuthenticateActivity instance, Provider<Retrofit> apiFactoryProvider) {
    instance.apiFactory = apiFactoryProvider.get();
  }

  public static void injectUserStore(AuthenticateActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
