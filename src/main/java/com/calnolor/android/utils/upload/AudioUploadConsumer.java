/*
 * Turns the end of an OSS token fetch into a single audio upload. The future passes its Void
 * result to accept, which hands the captured object key, file path and listener to
 * MediaUploader.resumeAudioUpload.
 */
package com.calnolor.android.utils.upload;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;

import java8.util.function.Consumer;

final /* lambda */ class AudioUploadConsumer implements Consumer {
  private final MediaUploader uploader;
  private final String objectKey;
  private final String filePath;
  private final OSSCompletedCallback listener;

  private AudioUploadConsumer(MediaUploader uploader, String objectKey, String filePath, OSSCompletedCallback listener) {
    this.uploader = uploader;
    this.objectKey = objectKey;
    this.filePath = filePath;
    this.listener = listener;
  }

  public static Consumer create(MediaUploader uploader, String objectKey, String filePath, OSSCompletedCallback listener) {
    return new AudioUploadConsumer(uploader, objectKey, filePath, listener);
  }

  @Override
  public void accept(Object aVoid) {
    // The cast only gives the future's untyped result its type; resumeAudioUpload ignores that
    // value and puts the file.
    uploader.resumeAudioUpload(objectKey, filePath, listener, (Void) aVoid);
  }
}
