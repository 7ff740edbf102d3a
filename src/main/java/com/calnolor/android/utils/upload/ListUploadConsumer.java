/*
 * Runs after the token fetch in the list constructor and starts the upload chain by handing the
 * captured media list to MediaUploader.resumeUpload, which uploads the item at the current index.
 */
package com.calnolor.android.utils.upload;

import java.util.List;

import java8.util.function.Consumer;

final /* lambda */ class ListUploadConsumer implements Consumer {
  private final MediaUploader uploader;
  private final List list;

  private ListUploadConsumer(MediaUploader uploader, List list) {
    this.uploader = uploader;
    this.list = list;
  }

  public static Consumer create(MediaUploader uploader, List list) {
    return new ListUploadConsumer(uploader, list);
  }

  @Override
  public void accept(Object aVoid) {
    uploader.resumeUpload(list, (Void) aVoid);
  }
}
