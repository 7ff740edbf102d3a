/*
 * Upload callback that forwards the MediaUploader completion, with its success flag and both raw
 * lists, to UserInfoEditActivity.onUploadResult.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.utils.upload.MediaUploader;

import java.util.List;

final class UserInfoEditResultCallback implements MediaUploader.UploadCallback {
  private final UserInfoEditActivity activity;

  private UserInfoEditResultCallback(UserInfoEditActivity activity) {
    this.activity = activity;
  }

  public static MediaUploader.UploadCallback create(UserInfoEditActivity activity) {
    return new UserInfoEditResultCallback(activity);
  }

  @Override
  public void onUploadFinished(boolean success, List sources, List results) {
    // Both lists are passed as given, with no copying or type checks, and the activity decides
    // what to do on failure.
    activity.onUploadResult(success, sources, results);
  }
}
