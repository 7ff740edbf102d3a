package com.calnolor.android.ui.main.me;

import com.calnolor.android.api.UserManager;

import a.f_2;

import javax.inject.Provider;

/**
 * Sets the two injected fields of a UserInfoEditActivity, each from one of the providers given at
 * construction.
 */
public final class UserInfoEditActivityMembersInjector implements f_2<UserInfoEditActivity> {
  private final Provider<d.m> managerProvider;

  private final Provider<UserManager> apiProvider;

  public UserInfoEditActivityMembersInjector(
      Provider<d.m> managerProvider, Provider<UserManager> apiProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider surfaces
    // later, when injection calls get().
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static f_2<UserInfoEditActivity> create(
      Provider<d.m> managerProvider, Provider<UserManager> apiProvider) {
    return new UserInfoEditActivityMembersInjector(managerProvider, apiProvider);
  }

  @Override
  public void a(UserInfoEditActivity instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call reads both providers again and overwrites whatever the fields held.
    instance.apiProvider = managerProvider.get();
    instance.userManager = apiProvider.get();
  }

  public static void injectManager(
      UserInfoEditActivity instance, Provider<d.m> managerProvider) {
    instance.apiProvider = managerProvider.get();
  }

  public static void injectApi(UserInfoEditActivity instance, Provider<UserManager> apiProvider) {
    instance.userManager = apiProvider.get();
  }
}
