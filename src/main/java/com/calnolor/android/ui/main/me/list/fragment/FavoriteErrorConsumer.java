/*
 * Adapts FavoriteFragment.onLoadFinished to the untyped java8 BiConsumer interface, so it can
 * serve as a completion callback that receives a result and a throwable.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import java8.util.function.BiConsumer;

final class FavoriteErrorConsumer implements BiConsumer {
  private final FavoriteFragment fragment;

  private FavoriteErrorConsumer(FavoriteFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void accept(Object o, Object o2) {
    // The first argument can only be null to pass the Void cast; the second is the throwable or
    // null.
    fragment.onLoadFinished((Void) o, (Throwable) o2);
  }

  public static BiConsumer create(FavoriteFragment fragment)  {
    return new FavoriteErrorConsumer(fragment);
  }
}
