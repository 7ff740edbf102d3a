/*
 * Dagger MembersInjector for UserInfoEditActivity. injectMembers takes one value from each
 * provider and stores the Retrofit in the activity's apiProvider field and the UserManager in its
 * userManager field. The static helpers each set one of those fields, for callers that inject them
 * separately.
 */
package com.calnolor.android.ui.main.me;

import dagger.MembersInjector;
import retrofit2.Retrofit;
import com.calnolor.android.api.UserManager;


import javax.inject.Provider;

public final class UserInfoEditActivityMembersInjector implements MembersInjector<UserInfoEditActivity> {
  private final Provider<Retrofit> managerProvider;

  private final Provider<UserManager> apiProvider;

  public UserInfoEditActivityMembersInjector(
      Provider<Retrofit> managerProvider, Provider<UserManager> apiProvider) {
    // Java assert is skipped unless assertions are enabled, so normally a null provider is stored
    // and only fails when get is called.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UserInfoEditActivity> create(
      Provider<Retrofit> managerProvider, Provider<UserManager> apiProvider) {
    return new UserInfoEditActivityMembersInjector(managerProvider, apiProvider);
  }

  @Override
  public void injectMembers(UserInfoEditActivity instance) {
    // Checked first, so a null target throws before either provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiProvider = managerProvider.get();
    instance.userManager = apiProvider.get();
  }

  public static void injectManager(
      UserInfoEditActivity instance, Provider<Retrofit> managerProvider) {
    // A null instance throws NullPointerException here, but only after get has already been
    // called.
    instance.apiProvider = managerProvider.get();
  }

  public static void injectApi(UserInfoEditActivity instance, Provider<UserManager> apiProvider) {
    instance.userManager = apiProvider.get();
  }
}
