package com.calnolor.android.api;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

/**
 * Provider for the cookie jar. Each b() call runs module.provideCookieJar() again, so it builds a
 * new jar each time.
 */
public final class CookieJarFactory implements a.a.e_2<ClearableCookieJar> {
  private final NetworkModule module;

  public CookieJarFactory(NetworkModule module) {
    // The assert runs only when assertions are enabled, so a null module may not fail until b() is
    // called.
    assert module != null;
    this.module = module;
  }

  @Override public ClearableCookieJar b() {
    return provideCookieJar();
  }

  public ClearableCookieJar provideCookieJar() {
    return a.a.k.a(module.provideCookieJar(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.e_2<ClearableCookieJar> create(NetworkModule module) {
    return new CookieJarFactory(module);
  }

  /** Proxies {@link NetworkModule#provideCookieJar}. */
  public static ClearableCookieJar proxyProvideCookieJar(NetworkModule instance) {
    return instance.provideCookieJar();
  }
}
