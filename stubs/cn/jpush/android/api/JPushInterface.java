/*
 * Stand-in for the JPush SDK (cn.jpush), which no registry serves and whose push servers can't be
 * reached here. init registers the app and gives it a registration id, kept in SharedPreferences.
 * A test hands in a push with deliverMessage / deliverNotification / openNotification: once the
 * app is registered, each goes out as the broadcast the SDK sends, which the app's JpushReceiver
 * (declared in the manifest) receives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static int notifications;

    public static void init(Context context) {
        notifications = 0;
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("registration_id")) {
            // The id is a random UUID made on the device and kept across runs, where the real SDK
            // gets it from JPush's servers some time after init.
            prefs.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /**
     * Does nothing here, while the real SDK switches its debug logging with this flag.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** The id the push server knows this install by; "" until init has run. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void clearAllNotifications(Context context) {
        // Only resets this counter, while the real SDK removes the app's notifications from the
        // status bar.
        notifications = 0;
    }

    /** Test entry: notifications shown and not yet cleared. */
    public static int getNotificationCount() {
        return notifications;
    }

    /** Test entry: a pass-through message; extra is the JSON of its extras. False when not registered. */
    public static boolean deliverMessage(Context context, String message, String extra) {
        return send(context, ACTION_MESSAGE_RECEIVED, EXTRA_MESSAGE, message, extra);
    }

    /** Test entry: a notification is shown with this alert text and extras JSON. */
    public static boolean deliverNotification(Context context, String alert, String extra) {
        boolean sent = send(context, ACTION_NOTIFICATION_RECEIVED, EXTRA_ALERT, alert, extra);
        if (sent) {
            notifications++;
        }
        return sent;
    }

    /** Test entry: the user taps a notification with this alert text and extras JSON. */
    public static boolean openNotification(Context context, String alert, String extra) {
        return send(context, ACTION_NOTIFICATION_OPENED, EXTRA_ALERT, alert, extra);
    }

    private static boolean send(Context context, String action, String key, String value, String extra) {
        if (getRegistrationID(context).isEmpty()) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(key, value);
        intent.putExtra(EXTRA_EXTRA, extra);
        context.sendBroadcast(intent);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
