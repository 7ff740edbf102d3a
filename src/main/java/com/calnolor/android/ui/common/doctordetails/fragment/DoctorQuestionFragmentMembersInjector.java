/*
 * Dagger member injector that writes the Retrofit from one provider into apiFactory of each
 * DoctorQuestionFragment passed to injectMembers.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills apiFactory of a DoctorQuestionFragment from the provider, calling get() on every injection.
 */
public final class DoctorQuestionFragmentMembersInjector implements MembersInjector<DoctorQuestionFragment> {
  private final Provider<Retrofit> apiFactoryProvider;

  public DoctorQuestionFragmentMembersInjector(Provider<Retrofit> apiFactoryProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider surfaces at
    // the first injection.
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static MembersInjector<DoctorQuestionFragment> create(Provider<Retrofit> apiFactoryProvider) {
    return new DoctorQuestionFragmentMembersInjector(apiFactoryProvider);
  }

  @Override
  public void injectMembers(DoctorQuestionFragment instance) {
    // A null fragment is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiFactory = apiFactoryProvider.get();
  }
}
