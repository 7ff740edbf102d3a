/*
 * Dagger member injector that writes the Retrofit from one provider into apiFactory of each
 * DoctorAnswerFragment passed to injectMembers.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills apiFactory of a DoctorAnswerFragment from the provider, calling get() on every injection.
 */
public final class DoctorAnswerFragmentMembersInjector implements MembersInjector<DoctorAnswerFragment> {
  private final Provider<Retrofit> apiFactoryProvider;

  public DoctorAnswerFragmentMembersInjector(Provider<Retrofit> apiFactoryProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider surfaces at
    // the first injection.
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static MembersInjector<DoctorAnswerFragment> create(Provider<Retrofit> apiFactoryProvider) {
    return new DoctorAnswerFragmentMembersInjector(apiFactoryProvider);
  }

  @Override
  public void injectMembers(DoctorAnswerFragment instance) {
    // A null fragment is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiFactory = apiFactoryProvider.get();
  }
}
