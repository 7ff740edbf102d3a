/*
 * Fills the musicPlayerHelper field of a ServiceProvider.ResponseListener holder from a provider.
 * create wraps one provider, and injectMembers throws NullPointerException for a null holder.
 */
package com.calnolor.android.api;

import com.calnolor.android.helper.MusicPlayerHelper;
import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets ServiceProvider.ResponseListener.musicPlayerHelper from the provider on every injection.
 */
public final class ResponseListenerInjector implements MembersInjector<ServiceProvider.ResponseListener> {
  private final Provider<MusicPlayerHelper> provider;

  public ResponseListenerInjector(Provider<MusicPlayerHelper> provider) {
    // This check runs only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ServiceProvider.ResponseListener> create(Provider<MusicPlayerHelper> provider) {
    return new ResponseListenerInjector(provider);
  }

  @Override
  public void injectMembers(ServiceProvider.ResponseListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether holders share one helper depends on the provider.
    instance.musicPlayerHelper = provider.get();
  }
}
