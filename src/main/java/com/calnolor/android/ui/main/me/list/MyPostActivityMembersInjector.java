/*
 * Dagger's members injector for MyPostActivity; an instance holds no state but the provider, so
 * one instance can inject any number of activities.
 */
package com.calnolor.android.ui.main.me.list;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills serviceFactory of a MyPostActivity from the provider, calling get() on every injection.
 */
public final class MyPostActivityMembersInjector implements MembersInjector<MyPostActivity> {
  private final Provider<Retrofit> serviceFactoryProvider;

  public MyPostActivityMembersInjector(Provider<Retrofit> serviceFactoryProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert serviceFactoryProvider != null;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  public static MembersInjector<MyPostActivity> create(Provider<Retrofit> serviceFactoryProvider) {
    return new MyPostActivityMembersInjector(serviceFactoryProvider);
  }

  @Override
  public void injectMembers(MyPostActivity instance) {
    if (instance == null) {
      // Checked before the provider is touched, so a null instance never triggers get().
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceFactory = serviceFactoryProvider.get();
  }
}
