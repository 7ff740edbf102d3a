/*
 * Bridges a MediaUploader upload result back to CommitPostActivity.onUploadResult. It pairs the
 * success flag and both uploaded lists with the PostCommitRequest captured at creation, so the
 * activity knows which request the upload belonged to.
 */
package com.calnolor.android.ui.main.home;

import com.calnolor.android.ryapi.request.PostCommitRequest;
import com.calnolor.android.utils.upload.MediaUploader;

import java.util.List;

final class CommitPostUploadCallback implements MediaUploader.UploadCallback {

  private final CommitPostActivity activity;
  private final PostCommitRequest request;

  private CommitPostUploadCallback(CommitPostActivity activity, PostCommitRequest request) {
    this.activity = activity;
    this.request = request;
  }

  public static MediaUploader.UploadCallback create(CommitPostActivity activity, PostCommitRequest request) {
    return new CommitPostUploadCallback(activity, request);
  }

  @Override
  public void onUploadFinished(boolean success, List media, List videoList) {
    // The lists are raw and are passed through unchanged; nothing here checks success or inspects
    // the lists.
    activity.onUploadResult(request, success, media, videoList);
  }
}
