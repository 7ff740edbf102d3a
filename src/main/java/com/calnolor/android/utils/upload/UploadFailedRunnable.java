/*
 * Posted to the UI thread after a failed put, so that UploadListener.onUploadFailed reports the
 * failure to the callback there.
 */
package com.calnolor.android.utils.upload;

final /* lambda */ class UploadFailedRunnable implements Runnable {
  private final MediaUploader.UploadListener listener;

  private UploadFailedRunnable(MediaUploader.UploadListener listener) {
    this.listener = listener;
  }

  public static Runnable create(MediaUploader.UploadListener listener) {
    return new UploadFailedRunnable(listener);
  }

  @Override
  public void run() {
    listener.onUploadFailed();
  }
}
