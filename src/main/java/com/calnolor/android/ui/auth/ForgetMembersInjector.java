/*
 * Sets the dataManager field of a ForgetActivity from a Retrofit provider. injectMembers uses the
 * provider stored at construction and rejects a null target, while injectDataManager makes the
 * same assignment from a caller-supplied provider with no null check.
 */
package com.calnolor.android.ui.auth;

import retrofit2.Retrofit;
import javax.inject.Provider;

import dagger.MembersInjector;


public final class ForgetMembersInjector implements MembersInjector<ForgetActivity> {
  private final Provider<Retrofit> apiFactoryProvider;
  public ForgetMembersInjector(Provider<Retrofit> apiFactoryProvider) {
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static MembersInjector<ForgetActivity> create(Provider<Retrofit> apiFactoryProvider) {
    return new ForgetMembersInjector(apiFactoryProvider);
  }

  @Override
  public void injectMembers(ForgetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = apiFactoryProvider.get();
  }

  public static void injectDataManager(ForgetActivity instance, Provider<Retrofit> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
