/*
 * Dagger member injector for PublicRemarkActivity: create wraps the Retrofit and UserManager
 * providers, and injectMembers writes their values into apiCreator and userManager.
 */
package com.calnolor.android.ui.common.activity;

import com.calnolor.android.api.UserManager;
import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills apiCreator, userManager of a PublicRemarkActivity from the providers, calling get() on every injection.
 */
public final class PublicRemarkActivityMembersInjector implements MembersInjector<PublicRemarkActivity> {
  private final Provider<Retrofit> apiCreatorProvider;
  private final Provider<UserManager> userManagerProvider;

  public PublicRemarkActivityMembersInjector(Provider<Retrofit> apiCreatorProvider, Provider<UserManager> userManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert apiCreatorProvider != null;
    this.apiCreatorProvider = apiCreatorProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<PublicRemarkActivity> create(Provider<Retrofit> apiCreatorProvider, Provider<UserManager> userManagerProvider) {
    return new PublicRemarkActivityMembersInjector(apiCreatorProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(PublicRemarkActivity instance) {
    // A null target is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the Retrofit provider throws, userManager is left untouched.
    instance.apiCreator = apiCreatorProvider.get();
    instance.userManager = userManagerProvider.get();
  }
}
