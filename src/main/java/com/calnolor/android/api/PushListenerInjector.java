/*
 * Fills the userManager field of a ServiceProvider.PushListener holder from a provider. create
 * wraps the provider, and a null holder is rejected.
 */
package com.calnolor.android.api;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets ServiceProvider.PushListener.userManager from the provider on every injection.
 */
public final class PushListenerInjector implements MembersInjector<ServiceProvider.PushListener> {
  private final Provider<UserManager> provider;

  public PushListenerInjector(Provider<UserManager> provider) {
    // This check runs only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ServiceProvider.PushListener> create(Provider<UserManager> provider) {
    return new PushListenerInjector(provider);
  }

  @Override
  public void injectMembers(ServiceProvider.PushListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew; the provider's scope decides whether the instance is
    // shared.
    instance.userManager = provider.get();
  }
}
