package com.calnolor.android.api;

import com.google.gson.Gson;

/**
 * Provider for Gson. Each b() call builds a new Gson through the module.
 */
public final class GsonFactory implements a.a.e_2<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Gson b() {
    return provideGson();
  }

  public Gson provideGson() {
    // Fails fast with this message if the module returns null.
    return a.a.k.a(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.e_2<Gson> create(NetworkModule module) {
    return new GsonFactory(module);
  }

  /** Proxies {@link NetworkModule#provideGson}. */
  public static Gson proxyProvideGson(NetworkModule instance) {
    return instance.provideGson();
  }
}
