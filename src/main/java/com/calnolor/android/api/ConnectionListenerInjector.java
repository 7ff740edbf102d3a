/*
 * Fills the retrofit field of a ServiceProvider.ConnectionListener holder from a Retrofit
 * provider. create wraps one provider, and injectMembers rejects a null holder.
 */
package com.calnolor.android.api;

import retrofit2.Retrofit;
import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets ServiceProvider.ConnectionListener.retrofit from the provider on every injection.
 */
public final class ConnectionListenerInjector implements MembersInjector<ServiceProvider.ConnectionListener> {
  private final Provider<Retrofit> provider;

  public ConnectionListenerInjector(Provider<Retrofit> provider) {
    // Checked only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ServiceProvider.ConnectionListener> create(Provider<Retrofit> provider) {
    return new ConnectionListenerInjector(provider);
  }

  @Override
  public void injectMembers(ServiceProvider.ConnectionListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every call, so whether holders share one Retrofit depends on the provider.
    instance.retrofit = provider.get();
  }
}
