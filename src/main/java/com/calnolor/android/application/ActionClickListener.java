/*
 * Keeps a notification string and a Context from create and, on click, passes both with the
 * clicked view to PushMessageReceiver.openNotificationUri.
 */
package com.calnolor.android.application;

import android.content.Context;
import android.view.View;

import com.calnolor.android.utils.DialogUtils;

/**
 * Confirm button of the in-app notification dialog: opens the notification's uri.
 */
final class ActionClickListener implements DialogUtils.OnViewClickListener {
  private final String notification;
  private final Context context;

  private ActionClickListener(String notification, Context context) {
    this.notification = notification;
    this.context = context;
  }

  /**
   * The constructor is private, so create is the only way to get an instance.
   */
  public static DialogUtils.OnViewClickListener create(String notification, Context context) {
    return new ActionClickListener(notification, context);
  }

  @Override
  public void onClick(View view) {
    PushMessageReceiver.openNotificationUri(notification, context, view);
  }
}
