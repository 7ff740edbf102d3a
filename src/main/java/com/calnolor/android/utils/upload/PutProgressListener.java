/*
 * A single stateless progress callback attached to every media put. It only logs bytes sent
 * against the total, so one instance can serve all requests.
 */
package com.calnolor.android.utils.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

final /* lambda */ class PutProgressListener implements OSSProgressCallback {
  private static final PutProgressListener INSTANCE = new PutProgressListener();

  private PutProgressListener() {
  }

  public static OSSProgressCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onProgress(Object request, long currentSize, long totalSize) {
    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
  }
}
