/*
 * Wraps FavoriteFragment.onVideoLoaded as an untyped java8 Consumer and keeps the refresh flag
 * given at creation, so the result handler knows whether to replace or append.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class FavoriteResultConsumer implements Consumer {
  private final FavoriteFragment fragment;
  private final boolean refresh;

  private FavoriteResultConsumer(FavoriteFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void accept(Object o) {
    // An argument that is not a ListResult throws ClassCastException here.
    fragment.onVideoLoaded(refresh, (ListResult) o);
  }

  public static Consumer create(FavoriteFragment fragment, boolean refresh)  {
    return new FavoriteResultConsumer(fragment, refresh);
  }
}
