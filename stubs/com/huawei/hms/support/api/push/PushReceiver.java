/*
 * Stand-in for Huawei HMS push (see HuaweiPush): the base of the app's receiver. It turns the
 * broadcasts HuaweiPush sends into the calls the app's receiver overrides.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    static final String EXTRA_TOKEN = "device_token";
    static final String EXTRA_MESSAGE = "msg_data";
    static final String EXTRA_PUSH_STATE = "push_state";

    public enum Event {
        NOTIFICATION_OPENED
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] message, Bundle extras) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = intent.getAction();
        if (ACTION_TOKEN.equals(action)) {
            onToken(context, new String(intent.getByteArrayExtra(EXTRA_TOKEN)), extras);
        } else if (ACTION_PUSH_MESSAGE.equals(action)) {
            if (intent.hasExtra(EXTRA_MESSAGE)) {
                onPushMsg(context, intent.getByteArrayExtra(EXTRA_MESSAGE), extras);
            } else if (intent.hasExtra(EXTRA_PUSH_STATE)) {
                onPushState(context, intent.getBooleanExtra(EXTRA_PUSH_STATE, false));
            }
        } else if (ACTION_CLICK.equals(action)) {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }
}
