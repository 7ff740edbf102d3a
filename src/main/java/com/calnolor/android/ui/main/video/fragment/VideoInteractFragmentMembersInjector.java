/*
 * Dagger members injector that fills VideoInteractFragment's retrofit, userManager and imManager
 * fields from three providers. injectMembers pulls one value from each provider per call and
 * rejects a null instance with a NullPointerException. The static inject methods each set a single
 * field, for callers that inject fields one at a time.
 */
package com.calnolor.android.ui.main.video.fragment;

import retrofit2.Retrofit;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.tim.TimLoginManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoInteractFragmentMembersInjector
    implements MembersInjector<VideoInteractFragment> {
  private final Provider<Retrofit>
      presenterProvider;
  private final Provider<UserManager> apiProvider;
  private final Provider<TimLoginManager> imServiceProvider;

  public VideoInteractFragmentMembersInjector(
      Provider<Retrofit> presenterProvider,
      Provider<UserManager> apiProvider,
      Provider<TimLoginManager> imServiceProvider) {
    // These checks are assert statements, so they only run when assertions are enabled; otherwise
    // a null provider fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert imServiceProvider != null;
    this.imServiceProvider = imServiceProvider;
  }

  public static MembersInjector<VideoInteractFragment> create(
      Provider<Retrofit> presenterProvider,
      Provider<UserManager> apiProvider,
      Provider<TimLoginManager> imServiceProvider) {
    return new VideoInteractFragmentMembersInjector(
        presenterProvider, apiProvider, imServiceProvider);
  }

  @Override
  public void injectMembers(VideoInteractFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() returns whatever the provider's binding yields, which may be a shared instance or
    // a fresh one.
    instance.retrofit = presenterProvider.get();
    instance.userManager = apiProvider.get();
    instance.imManager = imServiceProvider.get();
  }

  public static void injectPresenter(
      VideoInteractFragment instance, Provider<Retrofit> presenterProvider) {
    instance.retrofit = presenterProvider.get();
  }

  public static void injectApi(
      VideoInteractFragment instance, Provider<UserManager> apiProvider) {
    instance.userManager = apiProvider.get();
  }

  public static void injectImService(
      VideoInteractFragment instance, Provider<TimLoginManager> imServiceProvider) {
    instance.imManager = imServiceProvider.get();
  }
}
