/*
 * Acts as the exceptionally handler of an image compression future. It passes the failure, with
 * the captured source path and object key, to MediaUploader.onCompressError and returns that
 * method's Void, so the resulting future completes normally.
 */
package com.calnolor.android.utils.upload;

import java8.util.function.Function;

final /* lambda */ class CompressErrorFunction implements Function {
  private final MediaUploader uploader;
  private final String sourcePath;
  private final String targetPath;

  private CompressErrorFunction(MediaUploader uploader, String sourcePath, String targetPath) {
    this.uploader = uploader;
    this.sourcePath = sourcePath;
    this.targetPath = targetPath;
  }

  public static Function create(MediaUploader uploader, String sourcePath, String targetPath) {
    return new CompressErrorFunction(uploader, sourcePath, targetPath);
  }

  @Override
  public Object apply(Object throwable) {
    return uploader.onCompressError(sourcePath, targetPath, (Throwable) throwable);
  }
}
