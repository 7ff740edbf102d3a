/*
 * Dagger's members injector for BaseChatActivity; it holds only the three providers, so one
 * instance can inject any number of activities, and each injection asks every provider again.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.api.UserManager;
import com.calnolor.android.tim.TimLoginManager;
import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills retrofit, userSession, timManager of a BaseChatActivity from the providers, calling get() on every injection.
 */
public final class BaseChatActivityMembersInjector implements MembersInjector<BaseChatActivity> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<UserManager> userSessionProvider;
  private final Provider<TimLoginManager> timManagerProvider;

  public BaseChatActivityMembersInjector(Provider<Retrofit> retrofitProvider, Provider<UserManager> userSessionProvider, Provider<TimLoginManager> timManagerProvider) {
    // Each assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection, when its field is reached.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert timManagerProvider != null;
    this.timManagerProvider = timManagerProvider;
  }

  public static MembersInjector<BaseChatActivity> create(Provider<Retrofit> retrofitProvider, Provider<UserManager> userSessionProvider, Provider<TimLoginManager> timManagerProvider) {
    return new BaseChatActivityMembersInjector(retrofitProvider, userSessionProvider, timManagerProvider);
  }

  @Override
  public void injectMembers(BaseChatActivity instance) {
    if (instance == null) {
      // Checked before any provider is touched, so a null instance never triggers get().
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in this order; if a provider throws, the fields after it keep their
    // previous values.
    instance.retrofit = retrofitProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.timManager = timManagerProvider.get();
  }
}
