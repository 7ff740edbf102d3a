/*
 * Wraps NetworkModule.provideMusicPlayerHelper for injection. It needs no other dependencies, so
 * get() only calls the module and throws NullPointerException with the given message when the
 * module returns null.
 */
package com.calnolor.android.api;

import com.calnolor.android.helper.MusicPlayerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicPlayerHelperFactory implements Factory<MusicPlayerHelper> {
    @Override
    public MusicPlayerHelper get() {
        return Preconditions.checkNotNull(module.provideMusicPlayerHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final NetworkModule module;

    public MusicPlayerHelperFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<MusicPlayerHelper> create(NetworkModule module) {
        return new MusicPlayerHelperFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideMusicPlayerHelper()}.
     */
    public static MusicPlayerHelper provide(NetworkModule module) {
        // Calls the module directly, without the null check that get() applies.
        return module.provideMusicPlayerHelper();
    }
}
