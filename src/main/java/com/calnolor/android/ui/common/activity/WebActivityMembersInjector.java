/*
 * Fills WebActivity's cookieJar from a Provider. injectMembers rejects a null activity with a
 * NullPointerException, while the static injectCookieJar writes the field with no null check. The
 * assert on the provider only runs when Java assertions are enabled.
 */
package com.calnolor.android.ui.common.activity;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivityMembersInjector implements MembersInjector<WebActivity> {
  private final Provider<ClearableCookieJar> cookieJarProvider;

  public WebActivityMembersInjector(Provider<ClearableCookieJar> cookieJarProvider) {
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<ClearableCookieJar> cookieJarProvider) {
    return new WebActivityMembersInjector(cookieJarProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() is made for each injection, so what is shared depends on the Provider's scope.
    instance.cookieJar = cookieJarProvider.get();
  }

  public static void injectCookieJar(
      WebActivity instance, Provider<ClearableCookieJar> cookieJarProvider) {
    instance.cookieJar = cookieJarProvider.get();
  }
}
