/*
 * Dagger members injector that fills the repository field of QuizAnswerFragment with a Retrofit
 * from the given provider. It can be used as an instance from create, or through the static
 * injectMembers helper.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;
import dagger.MembersInjector;
import javax.inject.Provider;


public final class QuizAnswerFragmentInjector implements MembersInjector<QuizAnswerFragment> {
    private final Provider<Retrofit> provider;

  public QuizAnswerFragmentInjector(Provider<Retrofit> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(QuizAnswerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection, so whether fragments share one Retrofit depends
    // on the provider's scope.
    instance.repository = provider.get();
  }

  public static MembersInjector<QuizAnswerFragment> create(Provider<Retrofit> provider) {
    return new QuizAnswerFragmentInjector(provider);
  }

  /**
   * Unlike the instance method, this one has no explicit null check, so a null instance raises
   * NullPointerException at the field assignment.
   */
  public static void injectMembers(QuizAnswerFragment instance, Provider<Retrofit> provider) {
    instance.repository = provider.get();
  }
}
