package com.calnolor.android.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

/**
 * Provider for the cookie jar. Each get() call runs module.provideCookieJar() again, so it builds a
 * new jar each time.
 */
public final class CookieJarFactory implements Factory<ClearableCookieJar> {
  private final NetworkModule module;

  public CookieJarFactory(NetworkModule module) {
    // The assert runs only when assertions are enabled, so a null module may not fail until get() is
    // called.
    assert module != null;
    this.module = module;
  }

  @Override public ClearableCookieJar get() {
    return provideCookieJar();
  }

  public ClearableCookieJar provideCookieJar() {
    return Preconditions.checkNotNull(module.provideCookieJar(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClearableCookieJar> create(NetworkModule module) {
    return new CookieJarFactory(module);
  }

  /** Proxies {@link NetworkModule#provideCookieJar}. */
  public static ClearableCookieJar proxyProvideCookieJar(NetworkModule instance) {
    return instance.provideCookieJar();
  }
}
