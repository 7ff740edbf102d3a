/*
 * Dagger's members injector for WaitAnswerFragment; an instance holds no state but the provider,
 * so one instance can inject any number of fragments.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills apiClient of a WaitAnswerFragment from the provider, calling get() on every injection.
 */
public final class WaitAnswerFragmentMembersInjector implements MembersInjector<WaitAnswerFragment> {
  private final Provider<Retrofit> apiClientProvider;

  public WaitAnswerFragmentMembersInjector(Provider<Retrofit> apiClientProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<WaitAnswerFragment> create(Provider<Retrofit> apiClientProvider) {
    return new WaitAnswerFragmentMembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(WaitAnswerFragment instance) {
    if (instance == null) {
      // Checked before the provider is touched, so a null instance never triggers get().
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }
}
