/*
 * Dagger members injector that sets MyAnswerFragment.apiClient from a Retrofit provider, asking
 * the provider for an instance on every injection rather than once.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import dagger.MembersInjector;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class MyAnswerFragment_MembersInjector implements MembersInjector<MyAnswerFragment> {
  private final Provider<Retrofit> apiClientProvider;

  public MyAnswerFragment_MembersInjector(Provider<Retrofit> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<MyAnswerFragment> create(Provider<Retrofit> apiClientProvider) {
    return new MyAnswerFragment_MembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(MyAnswerFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of later on field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }

  /**
   * Static form for callers holding a provider but no injector; unlike injectMembers it does no
   * null check.
   */
  public static void injectApiClient(MyAnswerFragment instance, Provider<Retrofit> apiClientProvider) {
    instance.apiClient = apiClientProvider.get();
  }
}
