/*
 * Dagger's members injector for AssignExpertActivity; an instance holds no state but the provider,
 * so one instance can inject any number of activities.
 */
package com.calnolor.android.ui.quiz;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills retrofit of a AssignExpertActivity from the provider, calling get() on every injection.
 */
public final class AssignExpertActivityMembersInjector implements MembersInjector<AssignExpertActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public AssignExpertActivityMembersInjector(Provider<Retrofit> retrofitProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<AssignExpertActivity> create(Provider<Retrofit> retrofitProvider) {
    return new AssignExpertActivityMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(AssignExpertActivity instance) {
    if (instance == null) {
      // Checked before the provider is touched, so a null instance never triggers get().
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
