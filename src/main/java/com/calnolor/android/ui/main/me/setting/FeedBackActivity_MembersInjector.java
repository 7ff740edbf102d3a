/*
 * Fills FeedBackActivity's injected Retrofit field from a provider. injectMembers rejects a null
 * activity with NullPointerException; otherwise it asks the provider once per injection, so the
 * activity gets whatever instance the provider returns.
 */
package com.calnolor.android.ui.main.me.setting;

import retrofit2.Retrofit;
import dagger.MembersInjector;


import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<Retrofit> apiClientProvider;

  public FeedBackActivity_MembersInjector(Provider<Retrofit> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<FeedBackActivity> create(Provider<Retrofit> apiClientProvider) {
    return new FeedBackActivity_MembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }

  /**
   * This static form has no null check, so a null instance fails on the field assignment itself.
   */
  public static void injectApiClient(FeedBackActivity instance, Provider<Retrofit> apiClientProvider) {
    instance.apiClient = apiClientProvider.get();
  }
}
