package com.calnolor.android.ui.audio.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

/**
 * A placeholder view factory whose createView returns the view built by the activity's
 * createHeaderView for the given context, so the header view is what appears in this placeholder
 * slot.
 */
final class AudioDetailLoadingViewFactory implements PlaceholderAdapterSource.ViewFactory {
  private final AudioDetailActivity activity;

  private AudioDetailLoadingViewFactory(AudioDetailActivity activity) {
    this.activity = activity;
  }

  public static PlaceholderAdapterSource.ViewFactory create(AudioDetailActivity activity) {
    return new AudioDetailLoadingViewFactory(activity);
  }

  @Override
  public View createView(Context context) {
    return activity.createHeaderView(context);
  }
}
