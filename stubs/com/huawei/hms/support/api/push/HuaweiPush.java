/*
 * Stand-in for Huawei HMS push (com.huawei.hms), which no registry serves and whose servers can't
 * be reached here. A connected client gets a token, kept in SharedPreferences; the token and the
 * push state reach the app's PushReceiver as broadcasts, as with HMS. A test hands in a pass-through
 * message with deliverMessage, or a tapped notification with openNotification.
 */
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.nio.charset.Charset;
import java.util.UUID;

public class HuaweiPush {
    public static final Api PUSH_API = new Api("HuaweiPush.API");

    public static class HuaweiPushApi {
        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            if (!client.isConnected()) {
                return new PendingResult<>(new TokenResult(null));
            }
            Context context = client.getContext();
            SharedPreferences prefs = prefs(context);
            String token = prefs.getString("token", null);
            if (token == null) {
                // The token is a random UUID without dashes. It is made here rather than issued by
                // an HMS server, and it is kept in preferences so every later call gives the same
                // one.
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            send(context, new Intent(PushReceiver.ACTION_TOKEN)
                    .putExtra(PushReceiver.EXTRA_TOKEN, token.getBytes(UTF8)));
            return new PendingResult<>(new TokenResult(token));
        }

        public static void getPushState(HuaweiApiClient client) {
            send(client.getContext(), new Intent(PushReceiver.ACTION_PUSH_MESSAGE)
                    .putExtra(PushReceiver.EXTRA_PUSH_STATE, client.isConnected()));
        }

        public static void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
            // Here these flags are read only by deliverMessage and openNotification, which treat a
            // flag that was never set as on.
            prefs(client.getContext()).edit().putBoolean("normal_msg", enable).apply();
        }

        public static void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
            prefs(client.getContext()).edit().putBoolean("notify_msg", enable).apply();
        }
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Test entry: a pass-through message. False when no token was given or such messages are off. */
    public static boolean deliverMessage(Context context, String message) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("token") || !prefs.getBoolean("normal_msg", true)) {
            return false;
        }
        send(context, new Intent(PushReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(PushReceiver.EXTRA_MESSAGE, message.getBytes(UTF8)));
        return true;
    }

    /** Test entry: the user taps a notification whose payload is pushMsg. */
    public static boolean openNotification(Context context, String pushMsg) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("token") || !prefs.getBoolean("notify_msg", true)) {
            return false;
        }
        send(context, new Intent(PushReceiver.ACTION_CLICK).putExtra("pushMsg", pushMsg));
        return true;
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hms_push_stand_in", Context.MODE_PRIVATE);
    }
}
