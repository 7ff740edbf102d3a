/*
 * Dagger members injector for QuestionRecvActivity: it holds one Provider for Retrofit and one for
 * UserManager, and injectMembers takes a value from each provider and stores it in the activity's
 * ryApiFactory and userManager fields. The static inject methods set one field at a time for
 * callers that wire the activity by hand.
 */
package com.calnolor.android.ui.quiz;

import retrofit2.Retrofit;
import javax.inject.Provider;

import dagger.MembersInjector;
import com.calnolor.android.api.UserManager;

public final class RecvActivityMembersInjector implements MembersInjector<QuestionRecvActivity> {
  private final Provider<Retrofit> sessionProvider;
  private final Provider<UserManager> userProvider;

  public RecvActivityMembersInjector(Provider<Retrofit> sessionProvider, Provider<UserManager> userProvider) {  // 构造函数 ，表示需要哪些 provider
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with NullPointerException when injectMembers first calls get.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<QuestionRecvActivity> create(Provider<Retrofit> sessionProvider, Provider<UserManager> userProvider) {  // 静态 injector 入口
    return new RecvActivityMembersInjector(sessionProvider, userProvider);
  }

  @Override
  public void injectMembers(QuestionRecvActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ryApiFactory = sessionProvider.get();
    instance.userManager = userProvider.get();
  }

  public static void injectSessionProvider(QuestionRecvActivity instance, Provider<Retrofit> sessionProvider) { // 提供给用户 手动 injector
    instance.ryApiFactory = sessionProvider.get();
  }

  public static void injectUserProvider(QuestionRecvActivity instance, Provider<UserManager> userProvider) {

    instance.userManager = userProvider.get();
  }
}
