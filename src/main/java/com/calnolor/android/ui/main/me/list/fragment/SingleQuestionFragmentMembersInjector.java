/*
 * Dagger's members injector for SingleQuestionFragment; an instance holds no state but the
 * provider, so one instance can inject any number of fragments.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills retrofit of a SingleQuestionFragment from the provider, calling get() on every injection.
 */
public final class SingleQuestionFragmentMembersInjector implements MembersInjector<SingleQuestionFragment> {
  private final Provider<Retrofit> retrofitProvider;

  public SingleQuestionFragmentMembersInjector(Provider<Retrofit> retrofitProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SingleQuestionFragment> create(Provider<Retrofit> retrofitProvider) {
    return new SingleQuestionFragmentMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SingleQuestionFragment instance) {
    if (instance == null) {
      // Checked before the provider is touched, so a null instance never triggers get().
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
