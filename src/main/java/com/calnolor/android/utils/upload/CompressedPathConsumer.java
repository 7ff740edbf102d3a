/*
 * Receives the path of a compressed image from the compression future and passes it, with the
 * captured OSS object key, to MediaUploader.uploadAfterGc, which puts that file under the key.
 */
package com.calnolor.android.utils.upload;

import java8.util.function.Consumer;

final /* lambda */ class CompressedPathConsumer implements Consumer {
  private final MediaUploader uploader;
  private final String targetPath;

  private CompressedPathConsumer(MediaUploader uploader, String targetPath) {
    this.uploader = uploader;
    this.targetPath = targetPath;
  }

  public static Consumer create(MediaUploader uploader, String targetPath) {
    return new CompressedPathConsumer(uploader, targetPath);
  }

  @Override
  public void accept(Object compressedImagePath) {
    uploader.uploadAfterGc(targetPath, (String) compressedImagePath);
  }
}
