/*
 * Runs after the user-info query started from a DuserMessage push. It maps the message's role
 * string to a number, saves the returned user, posts RoleEvent when MainActivity is in front, and
 * shows the role dialog.
 */
package com.calnolor.android.application;

import android.app.Activity;
import android.content.Context;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.event.RoleEvent;
import com.calnolor.android.event.UserMessage;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import java8.util.function.Consumer;

final class PushResultConsumer implements Consumer {
  private final UserMessage message;
  private final UserManager userManager;
  private final Context context;

  private PushResultConsumer(UserMessage message, UserManager userManager, Context context) {
    this.message = message;
    this.userManager = userManager;
    this.context = context;
  }

  public static Consumer create(UserMessage message, UserManager userManager, Context context) {
    return new PushResultConsumer(message, userManager, context);
  }

  @Override
  public void accept(Object value) {
    // Unchecked cast: the future's result is assumed to be SingleResult<User>, and any other type
    // throws ClassCastException here.
    final SingleResult<User> userResult = (SingleResult<User>) value;
    // Mapping: "talent" gives 3, "super_expert" gives 0, "admin" gives 4, and any other string
    // keeps -1. A null role_type throws NullPointerException.
    int role = -1;
    if (message.role_type.equals("talent")) {
      role = 3;
    } else if (message.role_type.equals("super_expert")) {
      role = 0;
    } else if (message.role_type.equals("admin")) {
      role = 4;
    }

    // The user is saved before the event and dialog, so listeners reacting to RoleEvent see the
    // updated user.
    userManager.saveUser(userResult.getResult());

    final Activity activity = ServiceProvider.getActivityCallback(context).getActivity();
    if (activity instanceof MainActivity) {
      EventBus.getDefault().post(new RoleEvent());
    }

    // Shown whatever the foreground activity is, including when getActivity() returned null. Only
    // the RoleEvent is conditional.
    DialogUtils.showRoleDialog(activity, role, true);
  }
}
