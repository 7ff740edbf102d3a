/*
 * A Dagger members injector for CommentExpertPopup. The constructor keeps the Retrofit provider.
 * Each injectMembers call reads a fresh value from that provider into the popup's apiFactory
 * field, so sharing between popups is decided by the provider, not here.
 */
package com.calnolor.android.ui.quiz.popup;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills apiFactory of a CommentExpertPopup from the provider, calling get() on every injection.
 */
public final class CommentExpertPopupMembersInjector implements MembersInjector<CommentExpertPopup> {
  private final Provider<Retrofit> apiFactoryProvider;

  public CommentExpertPopupMembersInjector(Provider<Retrofit> apiFactoryProvider) {
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static MembersInjector<CommentExpertPopup> create(Provider<Retrofit> apiFactoryProvider) {
    return new CommentExpertPopupMembersInjector(apiFactoryProvider);
  }

  @Override
  public void injectMembers(CommentExpertPopup instance) {
    // A null target throws before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiFactory = apiFactoryProvider.get();
  }
}
