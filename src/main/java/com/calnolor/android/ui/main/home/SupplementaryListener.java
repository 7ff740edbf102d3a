/*
 * Adapts MediaUploader's completion callback to SupplementaryActivity. create builds a new
 * instance on each call and returns only the callback interface type.
 */
package com.calnolor.android.ui.main.home;

import com.calnolor.android.utils.upload.MediaUploader;

import java.util.List;

/**
 * Carries the typed content across the photo upload, so onPicsUploaded gets it together with the
 * upload outcome.
 */
final class SupplementaryListener implements MediaUploader.UploadCallback {
  private final SupplementaryActivity activity;
  private final String content;

  private SupplementaryListener(SupplementaryActivity activity, String content) {
    this.activity = activity;
    this.content = content;
  }

  public static MediaUploader.UploadCallback create(SupplementaryActivity activity, String content) {
    return new SupplementaryListener(activity, content);
  }

  @Override
  public void onUploadFinished(boolean success, List media, List videoList) {
    // The two lists are passed on unchanged, and content is whatever string create received, null
    // included.
    activity.onPicsUploaded(content, success, media, videoList);
  }
}
