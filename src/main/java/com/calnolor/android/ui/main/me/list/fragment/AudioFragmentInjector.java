/*
 * Dagger members injector that fills the apiFactory field of AcceptedAnswerFragment with a
 * Retrofit taken from the given provider. It can be used as an instance built by create, or
 * through the static injectMembers helper.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;
import dagger.MembersInjector;
import javax.inject.Provider;


public final class AudioFragmentInjector implements MembersInjector<AcceptedAnswerFragment> {
    private final Provider<Retrofit> provider;

  public AudioFragmentInjector(Provider<Retrofit> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(AcceptedAnswerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection, so whether injected fragments share one
    // Retrofit depends on the provider's scope.
    instance.apiFactory = provider.get();
  }

  public static MembersInjector<AcceptedAnswerFragment> create(Provider<Retrofit> provider) {
    return new AudioFragmentInjector(provider);
  }

  /**
   * Unlike the instance method, this one has no explicit null check, so a null instance raises
   * NullPointerException at the field assignment.
   */
  public static void injectMembers(AcceptedAnswerFragment instance, Provider<Retrofit> provider) {
    instance.apiFactory = provider.get();
  }
}
