package com.calnolor.android.ui.audio.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

/**
 * A placeholder view factory for one activity. Each createView call is answered by the activity's
 * createEmptyView with the context the placeholder source supplies, so the activity decides what
 * the empty state looks like.
 */
final class AudioDetailEmptyViewFactory implements PlaceholderAdapterSource.ViewFactory {
  private final AudioDetailActivity activity;

  private AudioDetailEmptyViewFactory(AudioDetailActivity activity) {
    this.activity = activity;
  }

  public static PlaceholderAdapterSource.ViewFactory create(AudioDetailActivity activity) {
    return new AudioDetailEmptyViewFactory(activity);
  }

  @Override
  public View createView(Context context) {
    return activity.createEmptyView(context);
  }
}
