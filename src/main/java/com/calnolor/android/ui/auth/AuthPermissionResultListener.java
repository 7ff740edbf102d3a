/*
 * Adapts a MediaUploader.UploadCallback onto AuthenticateActivity, so an upload's outcome reaches
 * the activity's onUploadResult; instances come only from create, each holding the activity passed
 * in.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.utils.upload.MediaUploader;

import java.util.List;

final class AuthPermissionResultListener implements MediaUploader.UploadCallback {
  private final AuthenticateActivity activity;

  private AuthPermissionResultListener(AuthenticateActivity activity) {
    super();
    this.activity = activity;
  }

  public static MediaUploader.UploadCallback create(AuthenticateActivity activity) {
    return new AuthPermissionResultListener(activity);
  }

  @Override
  public void onUploadFinished(boolean success, List firstList, List secondList) {
    // The success flag and both lists are forwarded untouched.
    this.activity.onUploadResult(success, firstList, secondList);
  }
}
