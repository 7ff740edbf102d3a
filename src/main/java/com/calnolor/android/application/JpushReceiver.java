/*
 * Receives JPush broadcasts and routes three actions to the PushMessageReceiver singleton: an
 * opened notification, an arrived notification and a custom message. Notification URLs are read
 * from the EXTRA_EXTRA JSON with the application's Gson. Any exception while routing is caught and
 * logged, so a malformed extra drops that broadcast.
 */
package com.calnolor.android.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.calnolor.android.event.Notification;

import ldk.util.logger.Logger;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";

    private boolean isNotificationOpened(String action) {
        return "cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action);
    }

    private boolean isNotificationReceived(String action) {
        return "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action);
    }

    private Gson getGson(Context context) {
        // The application context must be MainApplication; otherwise the cast throws, and the
        // catch in onReceive logs it.
        return ((MainApplication) context.getApplicationContext()).gson;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // Broadcasts without extras are ignored, as are any actions other than the three handled
        // below.
        if (extras != null) {
            PushMessageReceiver pushReceiver = PushMessageReceiver.getInstance();
            String extraExtra = extras.getString(JPushInterface.EXTRA_EXTRA);
            String extraAlert = extras.getString(JPushInterface.EXTRA_ALERT);
            Logger.debug(TAG, "pushReceiver, extraExtra is " + extraExtra + ", and extraAlert is " + extraAlert);
            try {
                if (isNotificationOpened(action)) {
                    pushReceiver.onNotificationMessageClicked(context,
                            getNotificationUrl(extraExtra, context),
                            extraAlert);
                } else if (isNotificationReceived(action)) {
                    if (pushReceiver.onNotificationMessageArrived(context,
                            getNotificationUrl(extraExtra, context),
                            extraAlert)) {
                        // Notifications are cleared only when onNotificationMessageArrived returns
                        // true.
                        JPushInterface.clearAllNotifications(context);
                    }
                } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
                    // The pushed text comes from EXTRA_MESSAGE and the type from the string field
                    // type of the EXTRA_EXTRA JSON object. A missing field throws, and the catch
                    // below logs it.
                    pushReceiver.onReceivePassThroughMessage(context,
                            extras.getString(JPushInterface.EXTRA_MESSAGE),
                            new JsonParser().parse(extraExtra).getAsJsonObject().get("type").getAsString());
                }
            } catch (Exception e) {
                Logger.error(TAG, "通知错误: ", e);
            }
        }
    }

    public String getNotificationUrl(String extraExtra, Context context) {
        // Expects JSON shaped like {"result":{"url":"u"}}, which yields u. A null extra or a
        // missing result object leads to a NullPointerException.
        return getGson(context).fromJson(extraExtra, Notification.class).result.url;
    }

}
