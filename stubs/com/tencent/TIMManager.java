/*
 * Stand-in for the Tencent IM SDK (TIM 2.x/3.x, package com.tencent), which no registry serves and
 * whose servers can't be reached here. This one process plays the IM server: the login, the
 * conversations and their messages live in memory, and callbacks come on the main looper as the
 * SDK's do. A test feeds the other side of a chat with TIMConversation.receiveMessage.
 * As the IM server calls the app server back after each group message (its console holds the
 * app server's address; here the app's own R.string.ry_api), a message sent in a group is posted
 * to <ry_api>tim/callback (Group.CallbackAfterSendMsg).
 */
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TIMManager {
    /** Error codes this stand-in gives: no login, and a missing or bad signature. */
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_USER_SIG_EXPIRED = 70001;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    final Set<String> joinedGroups = new HashSet<>();
    private String loginUser = "";
    private String callbackUrl;
    /** One thread, so that the app server gets the messages in the order they were sent. */
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TIM callback");
        thread.setDaemon(true);
        return thread;
    });

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK for an app: whatever an earlier app left in this process is dropped. */
    public synchronized void init(Context context) {
        listeners.clear();
        conversations.clear();
        profiles.clear();
        joinedGroups.clear();
        loginUser = "";
        callbackUrl = context.getString(context.getResources().getIdentifier("ry_api", "string", context.getPackageName()))
                + "tim/callback";
    }

    public void login(int sdkAppId, final TIMUser user, final String userSig, final TIMCallBack callback) {
        post(() -> {
            // Only checks that the id and sig are non-empty; sdkAppId is ignored and the sig is
            // never verified, unlike the SDK, which checks them with its server.
            if (user == null || isEmpty(user.getIdentifier()) || isEmpty(userSig)) {
                callback.onError(ERR_USER_SIG_EXPIRED, "user sig invalid");
                return;
            }
            synchronized (this) {
                if (!user.getIdentifier().equals(loginUser)) {
                    joinedGroups.clear();
                }
                loginUser = user.getIdentifier();
            }
            callback.onSuccess();
        });
    }

    public void logout(final TIMCallBack callback) {
        synchronized (this) {
            loginUser = "";
            joinedGroups.clear();
        }
        post(callback::onSuccess);
    }

    /** The identifier of the logged-in user, "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Stops the service: the user is logged out, the stored conversations stay. */
    public synchronized void stopQALService() {
        loginUser = "";
        joinedGroups.clear();
    }

    /** Hands new messages to the listeners in the order they were added, until one consumes them. */
    void dispatchNewMessages(final List<TIMMessage> messages) {
        post(() -> {
            for (TIMMessageListener listener : listeners) {
                if (listener.onNewMessages(new ArrayList<>(messages))) {
                    break;
                }
            }
        });
    }

    /** Posts a sent group message to the app server, as Group.CallbackAfterSendMsg; the send stands if that fails. */
    void callbackAfterSend(String groupId, TIMMessage message) {
        final String url = callbackUrl;
        final byte[] body;
        try {
            JSONArray msgBody = new JSONArray();
            for (TIMElem elem : message.elements()) {
                msgBody.put(elem.msgBody());
            }
            body = new JSONObject().put("CallbackCommand", "Group.CallbackAfterSendMsg").put("GroupId", groupId)
                    .put("From_Account", message.sender.getIdentifier()).put("MsgTime", message.timestamp)
                    .put("MsgBody", msgBody).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callbacks.execute(() -> {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body);
                }
                http.getResponseCode();
                http.disconnect();
            } catch (IOException e) {
                Log.w("TIMManager", "callback to " + url + " failed", e);
            }
        });
    }

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier, null, null);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    synchronized void putProfile(TIMUserProfile profile) {
        profiles.put(profile.getIdentifier(), profile);
    }

    synchronized boolean isLoggedIn() {
        return !loginUser.isEmpty();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
