package com.calnolor.android.utils.upload;

import android.util.Log;

final /* lambda */ class PutProgressListener implements com.a.a.a.c.a.b_2 {
  /**
   * One stateless instance is shared by every upload; it only logs progress.
   */
  private static final PutProgressListener INSTANCE = new PutProgressListener();

  private PutProgressListener() {
  }

  public static com.a.a.a.c.a.b_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void a(Object request, long currentSize, long totalSize) {
    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
  }
}
