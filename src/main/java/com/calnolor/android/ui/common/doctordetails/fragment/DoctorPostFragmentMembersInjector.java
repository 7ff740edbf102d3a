/*
 * Dagger member injector that sets apiFactory of each DoctorPostFragment passed to injectMembers
 * to the Retrofit from one provider.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills apiFactory of a DoctorPostFragment from the provider, calling get() on every injection.
 */
public final class DoctorPostFragmentMembersInjector implements MembersInjector<DoctorPostFragment> {
  private final Provider<Retrofit> apiFactoryProvider;

  public DoctorPostFragmentMembersInjector(Provider<Retrofit> apiFactoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static MembersInjector<DoctorPostFragment> create(Provider<Retrofit> apiFactoryProvider) {
    return new DoctorPostFragmentMembersInjector(apiFactoryProvider);
  }

  @Override
  public void injectMembers(DoctorPostFragment instance) {
    // A null fragment is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiFactory = apiFactoryProvider.get();
  }
}
