/*
 * Dagger members injector for LoginActivity: injectMembers fills loginManager from a UserManager
 * provider and httpClient from an OkHttpClient provider, and the static helpers each set one of
 * those fields from a provider the caller passes in.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.api.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserManager> loginManagerProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public LoginActivityMembersInjector(
      Provider<UserManager> loginManagerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    super();
    // Assertions run only when enabled; with them off a null provider is kept and throws
    // NullPointerException once injectMembers calls get on it.
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<UserManager> loginManagerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new LoginActivityMembersInjector(loginManagerProvider, httpClientProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Null targets are refused up front, so neither provider is queried for them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.loginManager = this.loginManagerProvider.get();
      instance.httpClient = this.httpClientProvider.get();
    }
  }

  /**
   * Unlike injectMembers, this helper does not check the target for null.
   */
  public static void injectLoginManager(LoginActivity instance, Provider<UserManager> loginManagerProvider) {
    instance.loginManager = loginManagerProvider.get();
  }

  public static void injectHttpClient(LoginActivity instance, Provider<OkHttpClient> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }
}
