/*
 * Fills MessageListActivity's repository field from a Retrofit provider, either through an
 * instance made by create or through the static helper.
 */
package com.calnolor.android.ui.message.activity;

import retrofit2.Retrofit;
import dagger.MembersInjector;


import javax.inject.Provider;

public final class MessageListActivityMembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<Retrofit> provider;

  public MessageListActivityMembersInjector(Provider<Retrofit> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MessageListActivity> create(Provider<Retrofit> provider) {
    return new MessageListActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    // The instance method rejects a null target with a message, while the static helper has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether activities share one Retrofit depends on the
    // provider.
    instance.repository = provider.get();
  }

  public static void injectMembers(MessageListActivity instance, Provider<Retrofit> provider) {
    instance.repository = provider.get();
  }
}
