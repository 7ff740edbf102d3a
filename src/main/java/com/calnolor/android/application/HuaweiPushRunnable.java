/*
 * Wraps a push payload and a Context so that HuaweiPushRevicer.handlePushMessage can run later on
 * whatever thread executes this Runnable.
 */
package com.calnolor.android.application;

import android.content.Context;

final class HuaweiPushRunnable implements Runnable {
  private final byte[] bytes;
  private final Context context;

  private HuaweiPushRunnable(byte[] bytes, Context context) {
    this.bytes = bytes;
    this.context = context;
  }

  public static Runnable create(byte[] bytes, Context context) {
    return new HuaweiPushRunnable(bytes, context);
  }

  @Override
  public void run() {
    HuaweiPushRevicer.handlePushMessage(bytes, context);
  }
}
