/*
 * Handles callbacks from Huawei push. onToken saves the push token in preferences and registers
 * push through UserManager when the user is logged in. Pass-through messages and events first stop
 * the push process that PushUtils reports as running. Messages are handed to the FutureUtils
 * executor as a HuaweiPushRunnable. handlePushMessage decodes a message and forwards it, with its
 * h_type, to the PushMessageReceiver singleton.
 */
package com.calnolor.android.application;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonParser;
import com.huawei.hms.support.api.push.PushReceiver;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.utils.Constants;
import com.calnolor.android.utils.PushUtils;

import ldk.util.logger.Logger;

public class HuaweiPushRevicer extends PushReceiver {
    /**
     * @param context 应用的上下文。
     * @param token   华为Push返回的token。
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        PreferenceHelper prefs = new PreferenceHelper(context, null);
        UserManager userManager = ServiceProvider.getUserManager(context);
        // token有变化或尚未上传时，已登录则上传
        if (!TextUtils.equals(prefs.getString(Constants.HUAWEI_TOKEN_KEY), token)) {
            // The token is saved before any registration, so a later identical token falls into
            // the else branch and only re-registers while the upload flag is false.
            prefs.putValue(Constants.HUAWEI_TOKEN_KEY, token);
            if (userManager.isLoggedIn()) {
                userManager.registerPush();
            }
        } else {
            boolean isTokenUpload = prefs.getBoolean(Constants.IS_HTOKEN_UPLOAD_KEY);
            if (!isTokenUpload && userManager.isLoggedIn()) {
                userManager.registerPush();
            }
        }

        Logger.verbose("HuaweiPushReceiver", "token is: " + token);
    }

    @Override
    public void onPushState(Context context, boolean state) {
        com.orhanobut.logger.Logger.e("Push连接状态为:" + state);
    }

    /**
     * 解析透传消息并交给PushMessageReceiver处理。
     *
     * @param context 应用的上下文。
     * @param msg     透传消息内容的字节数组。
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        // This runs before the message is queued, so each arriving message stops a running push
        // process and clears JPush notifications first.
        cleanupPushProcess(context);
        FutureUtils.getExecutor().execute(HuaweiPushRunnable.create(msg, context));
        return false;
    }

    static void handlePushMessage(byte[] msg, Context context) {
        try {
            String message = new String(msg, "UTF-8");
            // The message must be a JSON object with a string h_type field. Invalid JSON or a
            // missing field throws, and the catch only prints the stack trace, so nothing is
            // forwarded or logged.
            String typeExtra = new JsonParser().parse(message).getAsJsonObject().get("h_type").getAsString();
            PushMessageReceiver.getInstance().onReceivePassThroughMessage(context, message, typeExtra);
            Logger.info("HuaWeiPushReceiver", "收到华为PUSH透传消息,消息内容为:" + message);
            Logger.info("HuaWeiPushReceiver", "收到华为PUSH透传消息,typeExtra为:" + typeExtra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // Events go through the same cleanup as messages. The pushMsg extra is logged before the
        // superclass handles the event.
        cleanupPushProcess(context);

        String content = extras.getString("pushMsg");
        com.orhanobut.logger.Logger.e(content);
        super.onEvent(context, event, extras);
    }

    private void cleanupPushProcess(Context context) {
        if (PushUtils.isPushProcessRunning(context)) {
            JPushInterface.clearAllNotifications(context);
            PushUtils.killPushProcess(context);
        }
    }
}
