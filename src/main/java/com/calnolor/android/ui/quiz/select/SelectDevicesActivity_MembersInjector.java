/*
 * A Dagger members injector for SelectDevicesActivity. The Retrofit provider is stored when the
 * injector is built. Every injectMembers call pulls a value from that provider into the activity's
 * apiComponent field, so any reuse of one Retrofit between activities comes from the provider
 * itself.
 */
package com.calnolor.android.ui.quiz.select;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills apiComponent of a SelectDevicesActivity from the provider, calling get() on every injection.
 */
public final class SelectDevicesActivity_MembersInjector implements MembersInjector<SelectDevicesActivity> {
  private final Provider<Retrofit> apiComponentProvider;

  public SelectDevicesActivity_MembersInjector(Provider<Retrofit> apiComponentProvider) {
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  public static MembersInjector<SelectDevicesActivity> create(Provider<Retrofit> apiComponentProvider) {
    return new SelectDevicesActivity_MembersInjector(apiComponentProvider);
  }

  @Override
  public void injectMembers(SelectDevicesActivity instance) {
    // A null instance is rejected with a NullPointerException before get() is ever called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiComponent = apiComponentProvider.get();
  }
}
