/*
 * Forwards a single Result to onResult of the FavoriteFragment$1 instance it was created with, as
 * an untyped java8 Consumer. Unlike the list consumers, it carries no refresh flag.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class FavoriteSingleResultConsumer implements Consumer {
  private final FavoriteFragment$1 owner;

  private FavoriteSingleResultConsumer(FavoriteFragment$1 owner) {
    this.owner = owner;
  }

  @Override
  public void accept(Object o) {
    owner.onResult((Result) o);
  }

  public static Consumer create(FavoriteFragment$1 instance)  {
    return new FavoriteSingleResultConsumer(instance);
  }
}
