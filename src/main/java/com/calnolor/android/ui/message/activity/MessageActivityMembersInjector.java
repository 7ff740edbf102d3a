/*
 * Dagger's members injector for MessageActivity; an instance holds no state but the provider, so
 * one instance can inject any number of activities.
 */
package com.calnolor.android.ui.message.activity;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills factory of a MessageActivity from the provider, calling get() on every injection.
 */
public final class MessageActivityMembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<Retrofit> factoryProvider;

  public MessageActivityMembersInjector(Provider<Retrofit> factoryProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<MessageActivity> create(Provider<Retrofit> factoryProvider) {
    return new MessageActivityMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    if (instance == null) {
      // Checked before the provider is touched, so a null instance never triggers get().
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.factory = factoryProvider.get();
  }
}
