/*
 * Adapts a finished remove-favorite request: each value given to accept is cast to Result and
 * passed to VideoDetailsActivity.onUnfavoriteResult, which deselects the collect icon on success.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class RemoveFavoriteConsumer implements Consumer {

  private final VideoDetailsActivity activity;

  private RemoveFavoriteConsumer(VideoDetailsActivity activity) {this.activity = activity;}

  public static Consumer create(VideoDetailsActivity activity) {
    return new RemoveFavoriteConsumer(activity);
  }

  @Override
  public void accept(Object o) {
    activity.onUnfavoriteResult((Result) o);
  }
}
