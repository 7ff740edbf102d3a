package com.calnolor.android.ui.main.me.list.fragment;

import javax.inject.Provider;

/**
 * Sets MyAnswerFragment.apiClient from the provider. Each injection asks the provider again, so
 * the provider decides whether instances are shared.
 */
public final class MyAnswerFragment_MembersInjector implements a.f_2<MyAnswerFragment> {
  private final Provider<d.m> apiClientProvider;

  public MyAnswerFragment_MembersInjector(Provider<d.m> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  public static a.f_2<MyAnswerFragment> create(Provider<d.m> apiClientProvider) {
    return new MyAnswerFragment_MembersInjector(apiClientProvider);
  }

  @Override
  public void a(MyAnswerFragment instance) {
    // A null instance fails here straight away.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }

  public static void injectApiClient(MyAnswerFragment instance, Provider<d.m> apiClientProvider) {
    instance.apiClient = apiClientProvider.get();
  }
}
