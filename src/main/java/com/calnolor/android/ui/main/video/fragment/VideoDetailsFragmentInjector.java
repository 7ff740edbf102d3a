/*
 * Sets VideoDetailsFragment's retrofit field from a Provider, either through this MembersInjector
 * or through the static injectRetrofit helper. Each injection asks the provider again, so the
 * result depends on what the provider hands out.
 */
package com.calnolor.android.ui.main.video.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import retrofit2.Retrofit;

@SuppressWarnings("ALL")
public final class VideoDetailsFragmentInjector implements MembersInjector<VideoDetailsFragment> {
  private final Provider<Retrofit> provider;

  @SuppressWarnings("ALL")
  public VideoDetailsFragmentInjector(Provider<Retrofit> provider) {
    // This is an assert, so the null check runs only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(VideoDetailsFragment instance) {
    // A null fragment fails fast with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.retrofit = this.provider.get();
    }
  }

  public static MembersInjector<VideoDetailsFragment> create(
          Provider<Retrofit> provider) {
    return new VideoDetailsFragmentInjector(provider);
  }

  public static void injectRetrofit(VideoDetailsFragment instance, Provider<Retrofit> provider) {
    instance.retrofit = provider.get();
  }
}
