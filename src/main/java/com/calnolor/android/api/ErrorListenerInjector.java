/*
 * Fills the timLoginManager field of a ServiceProvider.ErrorListener holder from a provider.
 * create wraps that provider, and injectMembers throws on a null holder.
 */
package com.calnolor.android.api;

import com.calnolor.android.tim.TimLoginManager;
import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets ServiceProvider.ErrorListener.timLoginManager from the provider on every injection.
 */
public final class ErrorListenerInjector implements MembersInjector<ServiceProvider.ErrorListener> {
  private final Provider<TimLoginManager> provider;

  public ErrorListenerInjector(Provider<TimLoginManager> provider) {
    // This check runs only with Java assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ServiceProvider.ErrorListener> create(Provider<TimLoginManager> provider) {
    return new ErrorListenerInjector(provider);
  }

  @Override
  public void injectMembers(ServiceProvider.ErrorListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection; sharing one instance depends on its scope.
    instance.timLoginManager = provider.get();
  }
}
