/*
 * Dagger member injection for MainApplication: create wraps four providers, and each injectMembers
 * call asks every provider for a value and writes it into the matching field of the given
 * application. Nothing is cached here, so whether two injections share instances depends only on
 * the providers.
 */
package com.calnolor.android.application;

import com.google.gson.Gson;
import com.calnolor.android.api.OssUploader;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.tim.TimLoginManager;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the application's accountManager, timLoginManager, gson and preferences (the OSS uploader)
 * from the four providers.
 */
public final class MainApplicationMembersInjector implements MembersInjector<MainApplication> {
  private final Provider<UserManager> accountManagerProvider;
  private final Provider<TimLoginManager> timLoginManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OssUploader> preferencesProvider;

  public MainApplicationMembersInjector(Provider<UserManager> accountManagerProvider,
      Provider<TimLoginManager> timLoginManagerProvider, Provider<Gson> gsonProvider,
      Provider<OssUploader> preferencesProvider) {
    // These checks are Java assertions and run only when assertions are enabled; otherwise a null
    // provider shows up as a NullPointerException at the first injectMembers call.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert timLoginManagerProvider != null;
    this.timLoginManagerProvider = timLoginManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainApplication> create(Provider<UserManager> accountManagerProvider,
      Provider<TimLoginManager> timLoginManagerProvider, Provider<Gson> gsonProvider,
      Provider<OssUploader> preferencesProvider) {
    return new MainApplicationMembersInjector(
        accountManagerProvider, timLoginManagerProvider, gsonProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order, so if one get() throws, the fields before it are already
    // set and the ones after it keep their old values.
    instance.accountManager = accountManagerProvider.get();
    instance.timLoginManager = timLoginManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
