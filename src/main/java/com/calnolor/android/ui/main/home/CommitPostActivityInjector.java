/*
 * Fills the two injected fields of a CommitPostActivity from Dagger providers. injectMembers sets
 * userManager and then apiFactory, calling get() on each provider once per injection, while the
 * static helpers each set a single field.
 */
package com.calnolor.android.ui.main.home;

import retrofit2.Retrofit;
import dagger.MembersInjector;

import com.calnolor.android.api.UserManager;

import javax.inject.Provider;

/**
 * Dagger members injector that fills userManager and apiFactory on CommitPostActivity.
 */
public final class CommitPostActivityInjector implements MembersInjector<CommitPostActivity> {
  private final Provider<UserManager> dependencyProvider;

  private final Provider<Retrofit> ryApiFactoryProvider;

  /**
   * The asserts run only when Java assertions are enabled. Otherwise null providers are stored
   * here and fail with a NullPointerException at the first injectMembers call.
   */
  public CommitPostActivityInjector(Provider<UserManager> dependencyProvider, Provider<Retrofit> ryApiFactoryProvider) {
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
    assert ryApiFactoryProvider != null;
    this.ryApiFactoryProvider = ryApiFactoryProvider;
  }

  public static MembersInjector<CommitPostActivity> create(Provider<UserManager> dependencyProvider, Provider<Retrofit> ryApiFactoryProvider) {
    return new CommitPostActivityInjector(dependencyProvider, ryApiFactoryProvider);
  }

  @Override
  public void injectMembers(CommitPostActivity instance) {
    // A null activity is rejected before either provider is queried, so no provider side effects
    // happen on a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = this.dependencyProvider.get();
    instance.apiFactory = this.ryApiFactoryProvider.get();
  }

  /**
   * Sets only userManager and leaves apiFactory as it was.
   */
  public static void injectDependency(CommitPostActivity instance, Provider<UserManager> dependencyProvider) {
    instance.userManager = dependencyProvider.get();
  }

  /**
   * Works like injectDependency but for the other field: it sets only apiFactory, and unlike
   * injectMembers it has no null check on instance.
   */
  public static void injectRyApi(CommitPostActivity instance, Provider<Retrofit> ryApiFactoryProvider) {
    instance.apiFactory = ryApiFactoryProvider.get();
  }
}
