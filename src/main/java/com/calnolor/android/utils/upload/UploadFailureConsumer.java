/*
 * Used as a whenComplete stage after the token fetch and the first upload step. It reports
 * onUploadFinished(false, null, null) only when that chain failed and does nothing on success.
 */
package com.calnolor.android.utils.upload;

import java8.util.function.BiConsumer;

final /* lambda */ class UploadFailureConsumer implements BiConsumer {
  private final MediaUploader.UploadCallback callback;

  private UploadFailureConsumer(MediaUploader.UploadCallback callback) {
    this.callback = callback;
  }

  public static BiConsumer create(MediaUploader.UploadCallback callback) {
    return new UploadFailureConsumer(callback);
  }

  @Override
  public void accept(Object aVoid, Object throwable) {
    if (((Throwable) throwable) != null && callback != null) {
      callback.onUploadFinished(false, null, null);
    }
  }
}
