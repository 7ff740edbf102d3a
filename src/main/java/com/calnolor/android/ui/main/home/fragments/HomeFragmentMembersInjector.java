/*
 * Dagger members injector that sets HomeFragment's dataManager from a Retrofit provider and its
 * userSession from a UserManager provider. injectMembers sets both fields and rejects a null
 * fragment. Each static helper sets one field on a given instance.
 */
package com.calnolor.android.ui.main.home.fragments;

import retrofit2.Retrofit;
import com.calnolor.android.api.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Retrofit> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public HomeFragmentMembersInjector(
      Provider<Retrofit> presenterProvider, Provider<UserManager> userManagerProvider) {
    // assert only runs when the JVM has assertions enabled. Otherwise a null provider gets through
    // here and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<Retrofit> presenterProvider, Provider<UserManager> userManagerProvider) {
    return new HomeFragmentMembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether fragments share instances depends on the
    // providers.
    instance.dataManager = presenterProvider.get();
    instance.userSession = userManagerProvider.get();
  }

  public static void injectPresenter(
      HomeFragment instance, Provider<Retrofit> presenterProvider) {
    instance.dataManager = presenterProvider.get();
  }

  public static void injectUserManager(
      HomeFragment instance, Provider<UserManager> userManagerProvider) {
    instance.userSession = userManagerProvider.get();
  }
}
