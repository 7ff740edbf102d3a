/*
 * Adapts VideoInteractFragment to a Consumer for the step after the chat group is joined. It
 * passes the completion value to onGroupEntered, which sets up the chat helper in joined mode.
 */
package com.calnolor.android.ui.main.video.fragment;

import java8.util.function.Consumer;

final class VideoInteractEnterConsumer implements Consumer<Void> {
  private final VideoInteractFragment fragment;

  private VideoInteractEnterConsumer(VideoInteractFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Void> of(VideoInteractFragment fragment) {
    return new VideoInteractEnterConsumer(fragment);
  }

  @Override
  public void accept(Void v) {
    fragment.onGroupEntered(v);
  }
}
