/*
 * Carries a successful put's object key to the UI thread. There, run calls
 * UploadListener.onPartUploaded to record the URL and start the next item.
 */
package com.calnolor.android.utils.upload;

final /* lambda */ class PartUploadedRunnable implements Runnable {
  private final MediaUploader.UploadListener listener;
  private final String path;

  private PartUploadedRunnable(MediaUploader.UploadListener listener, String path) {
    this.listener = listener;
    this.path = path;
  }

  public static Runnable create(MediaUploader.UploadListener listener, String path) {
    return new PartUploadedRunnable(listener, path);
  }

  @Override
  public void run() {
    listener.onPartUploaded(path);
  }
}
