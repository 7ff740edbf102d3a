/*
 * Fills the dataManager and userStore fields of a CompleteInfoActivity from two Provider
 * instances. injectMembers sets both fields in one call using the providers stored at
 * construction. The static inject methods each set a single field from a provider passed by the
 * caller, and they do no null check on the target.
 */
package com.calnolor.android.ui.auth;

import retrofit2.Retrofit;
import javax.inject.Provider;

import dagger.MembersInjector;

import com.calnolor.android.api.UserManager;


public final class CompleteInfoMembersInjector implements MembersInjector<CompleteInfoActivity> {
  private final Provider<Retrofit> apiFactoryProvider;
  private final Provider<UserManager> userManagerProvider;
  public CompleteInfoMembersInjector(Provider<Retrofit> apiFactoryProvider, Provider<UserManager> userManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when get is called on it.
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CompleteInfoActivity> create(Provider<Retrofit> apiFactoryProvider, Provider<UserManager> userManagerProvider) {
    return new CompleteInfoMembersInjector(apiFactoryProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(CompleteInfoActivity instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = apiFactoryProvider.get();
    instance.userStore = userManagerProvider.get();
  }

  /**
   * Uses the provider given here rather than the stored one, and leaves userStore as it was.
   */
  public static void injectDataManager(CompleteInfoActivity instance, Provider<Retrofit> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectUserStore(CompleteInfoActivity instance, Provider<UserManager> userStoreProvider) {
    instance.userStore = userStoreProvider.get();
  }
}
