/*
 * Dagger's members injector for SearchVideoActivity; an instance holds no state but the provider,
 * so one instance can inject any number of activities.
 */
package com.calnolor.android.ui.main.video;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills retrofit of a SearchVideoActivity from the provider, calling get() on every injection.
 */
public final class SearchVideoActivityMembersInjector implements MembersInjector<SearchVideoActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SearchVideoActivityMembersInjector(Provider<Retrofit> retrofitProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SearchVideoActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SearchVideoActivityMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SearchVideoActivity instance) {
    if (instance == null) {
      // Checked before the provider is touched, so a null instance never triggers get().
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
