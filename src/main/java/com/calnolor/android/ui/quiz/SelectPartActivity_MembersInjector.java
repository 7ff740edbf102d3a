/*
 * A Dagger members injector for SelectPartActivity. create or the constructor stores the Retrofit
 * provider once. Each injectMembers call then asks that provider for a value and writes it into
 * the activity's apiFactory field, so whether activities share one instance depends on the
 * provider.
 */
package com.calnolor.android.ui.quiz;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills apiFactory of a SelectPartActivity from the provider, calling get() on every injection.
 */
public final class SelectPartActivity_MembersInjector implements MembersInjector<SelectPartActivity> {
  private final Provider<Retrofit> apiFactoryProvider;

  public SelectPartActivity_MembersInjector(Provider<Retrofit> apiFactoryProvider) {
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static MembersInjector<SelectPartActivity> create(Provider<Retrofit> apiFactoryProvider) {
    return new SelectPartActivity_MembersInjector(apiFactoryProvider);
  }

  @Override
  public void injectMembers(SelectPartActivity instance) {
    // A null instance fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiFactory = apiFactoryProvider.get();
  }
}
