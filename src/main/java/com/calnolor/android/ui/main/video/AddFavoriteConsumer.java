/*
 * Adapts a finished add-favorite request to the activity: each value given to accept is cast to
 * Result and passed to VideoDetailsActivity.onFavoriteResult.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class AddFavoriteConsumer implements Consumer {

  private final VideoDetailsActivity activity;

  private AddFavoriteConsumer(VideoDetailsActivity activity) {this.activity = activity;}

  public static Consumer create(VideoDetailsActivity activity) {
    return new AddFavoriteConsumer(activity);
  }

  @Override
  public void accept(Object o) {
    activity.onFavoriteResult((Result) o);
  }
}
