/*
 * Dagger MembersInjector for SettingAcitity that holds two providers. On injection it takes one
 * value from each and writes them into the activity's apiFactory and accountManager fields. The
 * instance method fills both fields, and the static helpers fill one field each from the provider
 * they are given.
 */
package com.calnolor.android.ui.main.me;

import dagger.MembersInjector;
import retrofit2.Retrofit;
import com.calnolor.android.api.UserManager;


import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingAcitity> {
  private final Provider<Retrofit> managerProvider;

  private final Provider<UserManager> apiProvider;

  public SettingActivityMembersInjector(
      Provider<Retrofit> managerProvider, Provider<UserManager> apiProvider) {
    // Java asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails later, when get is called.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SettingAcitity> create(
      Provider<Retrofit> managerProvider, Provider<UserManager> apiProvider) {
    return new SettingActivityMembersInjector(managerProvider, apiProvider);
  }

  @Override
  public void injectMembers(SettingAcitity instance) {
    // This explicit check makes a null target fail with a clear message before either provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiFactory = managerProvider.get();
    instance.accountManager = apiProvider.get();
  }

  public static void injectManager(
      SettingAcitity instance, Provider<Retrofit> managerProvider) {
    // There is no null check here, so a null instance throws NullPointerException on the field
    // write, after get has already been called.
    instance.apiFactory = managerProvider.get();
  }

  public static void injectApi(SettingAcitity instance, Provider<UserManager> apiProvider) {
    instance.accountManager = apiProvider.get();
  }
}
