/*
 * Dagger members injector for SplashActivity. It holds providers for the Retrofit instance and the
 * UserManager, and injectMembers writes a fresh value from each into the activity's
 * package-visible api and userSession fields. The static injectApi and injectUser each set one of
 * these fields.
 */
package com.calnolor.android.ui.main;

import dagger.MembersInjector;
import retrofit2.Retrofit;
import com.calnolor.android.api.UserManager;



import javax.inject.Provider;

public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
  private final Provider<Retrofit> apiProvider;

  private final Provider<UserManager> userProvider;

  public SplashActivityInjector(
      Provider<Retrofit> apiProvider, Provider<UserManager> userProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<Retrofit> apiProvider, Provider<UserManager> userProvider) {
    return new SplashActivityInjector(apiProvider, userProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejects a null activity with an explicit NullPointerException before any field is touched.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.userSession = userProvider.get();
  }

  public static void injectApi(
          SplashActivity instance, Provider<Retrofit> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectUser(
          SplashActivity instance, Provider<UserManager> userProvider) {
    instance.userSession = userProvider.get();
  }
}
