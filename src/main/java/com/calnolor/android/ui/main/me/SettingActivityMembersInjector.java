package com.calnolor.android.ui.main.me;

import com.calnolor.android.api.UserManager;

import a.f_2;

import javax.inject.Provider;

/**
 * Sets the two injected fields of a SettingAcitity, each from one of the providers given at
 * construction.
 */
public final class SettingActivityMembersInjector implements f_2<SettingAcitity> {
  private final Provider<d.m> managerProvider;

  private final Provider<UserManager> apiProvider;

  public SettingActivityMembersInjector(
      Provider<d.m> managerProvider, Provider<UserManager> apiProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider surfaces
    // later, when injection calls get().
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static f_2<SettingAcitity> create(
      Provider<d.m> managerProvider, Provider<UserManager> apiProvider) {
    return new SettingActivityMembersInjector(managerProvider, apiProvider);
  }

  @Override
  public void a(SettingAcitity instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiFactory = managerProvider.get();
    instance.accountManager = apiProvider.get();
  }

  public static void injectManager(
      SettingAcitity instance, Provider<d.m> managerProvider) {
    instance.apiFactory = managerProvider.get();
  }

  public static void injectApi(SettingAcitity instance, Provider<UserManager> apiProvider) {
    instance.accountManager = apiProvider.get();
  }
}
