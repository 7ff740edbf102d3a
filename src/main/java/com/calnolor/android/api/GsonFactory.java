/*
 * Dagger factory for Gson backed by NetworkModule. get and provideGson null-check the module's
 * result, while proxyProvideGson calls the module without that check.
 */
package com.calnolor.android.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Provider for Gson. Each get() call builds a new Gson through the module.
 */
public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Gson get() {
    return provideGson();
  }

  public Gson provideGson() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new GsonFactory(module);
  }

  /** Proxies {@link NetworkModule#provideGson}. */
  public static Gson proxyProvideGson(NetworkModule instance) {
    return instance.provideGson();
  }
}
