/*
 * Keeps the current user in memory and in a private preferences file as JSON, and the constructor
 * loads it back. Login and register send auth requests; on a user result they save that user and
 * start the IM login and push registration. refreshUserInfo replaces the held user with the one
 * the session call returns. Logout and clearSession both drop the user and the IM login through
 * clearUser. Logout also informs the server and clears the cookies once those requests finish.
 */
package com.calnolor.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.gson.Gson;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AuthRYAPI;
import com.calnolor.android.ryapi.JpushRYAPI;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.PasswordRequest;
import com.calnolor.android.utils.Constants;

import cn.jpush.android.api.JPushInterface;
import java8.util.concurrent.CompletableFuture;
import ldk.util.logger.Logger;
import retrofit2.Retrofit;

/**
 * The logged-in user. The session itself is the cookie in the cookie jar; the user that login,
 * register and session return is kept here and, as JSON, in the "user" preferences, so it
 * survives a restart. Logged in means a user is held.
 */
public class UserManager {
    private static final String TAG = "UserManager";
    private static final String PREFS_NAME = "user";
    private static final String USER_KEY = "user";

    private final Context context;
    private final Gson gson;
    private final Retrofit retrofit;
    private final ClearableCookieJar cookieJar;
    private final AuthRYAPI authApi;
    private final SharedPreferences prefs;
    /**
     * Written by saveUser and read from callers and future callbacks on any thread; volatile makes
     * each write visible, and readers copy it once into a local, as getUserId and saveUser do.
     */
    private volatile User user;

    public UserManager(Context context, Gson gson, Retrofit retrofit, ClearableCookieJar cookieJar) {
        // Only the application context is kept, so the manager holds no activity.
        this.context = context.getApplicationContext();
        this.gson = gson;
        this.retrofit = retrofit;
        this.cookieJar = cookieJar;
        // The auth API is created once; the push API is created anew in registerPush and logout.
        this.authApi = retrofit.create(AuthRYAPI.class);
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(USER_KEY, null);
        // No saved JSON, or JSON that fails to parse (logged), leaves user null, which is the
        // logged-out state.
        if (!TextUtils.isEmpty(json)) {
            try {
                user = gson.fromJson(json, User.class);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the same object as getUser, typed as UserInfo.
     */
    public UserInfo getUserInfo() {
        return user;
    }

    public String getUserId() {
        User current = user;
        return current == null ? null : current.id;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /**
     * Per-user preferences file: the user id, or null (the default preferences) when logged out.
     */
    public String getPreferencesName() {
        return getUserId();
    }

    public CompletableFuture<SingleResult<User>> login(String phone, String password) {
        // The third request field is always null from here.
        return authApi.login(new AuthRYAPI.LoginRequest(phone, password, null))
                .thenApply(this::onSessionResult);
    }

    /**
     * Last step of the registration flow; the phone and code were checked earlier in this session.
     */
    public CompletableFuture<SingleResult<User>> register(String password) {
        return authApi.register(new PasswordRequest(password))
                .thenApply(this::onSessionResult);
    }

    /**
     * A user returned by login or register starts the session: it is saved, then the IM login and
     * the push registration follow. The result is handed on either way.
     */
    private SingleResult<User> onSessionResult(SingleResult<User> result) {
        // Only a non-null, error-free result carrying a user starts the session; otherwise nothing
        // is saved and the result passes through unchanged.
        if (result != null && !result.hasError() && result.getResult() != null) {
            // The user is saved first, so isLoggedIn is already true when the IM login and push
            // registration start.
            saveUser(result.getResult());
            // Failures of the IM login go to the exception handler and do not change the returned
            // result.
            ServiceProvider.getTimLoginManager(context).fetchAndLogin()
                    .whenComplete(FutureUtils.exceptionHandler());
            registerPush();
        }
        return result;
    }

    public void saveUser(User user) {
        this.user = user;
        saveUser();
    }

    /**
     * Writes the current user again, after a field of it was changed in place.
     */
    public void saveUser() {
        User current = user;
        if (current == null) {
            // Removing the key makes the next constructor start logged out.
            prefs.edit().remove(USER_KEY).apply();
        } else {
            // Each call writes the whole user again; apply writes the file asynchronously.
            prefs.edit().putString(USER_KEY, gson.toJson(current)).apply();
        }
    }

    /**
     * Re-validates the cookie session and refreshes the user from it. A lost session answers 401,
     * which the exception handler reports as login required.
     */
    public void refreshUserInfo() {
        // Without a held user no request is sent.
        if (!isLoggedIn()) {
            return;
        }
        authApi.session()
                .thenAccept(result -> {
                    // An error or an empty result keeps the held user as it is.
                    if (!result.hasError() && result.getResult() != null) {
                        saveUser(result.getResult());
                    }
                })
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Sends the Huawei token when Huawei push is connected and a token was received, else the
     * JPush registration id.
     */
    public void registerPush() {
        final SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
        JpushRYAPI pushApi = retrofit.create(JpushRYAPI.class);
        String token = defaults.getString(Constants.HUAWEI_TOKEN_KEY, null);
        // Huawei push needs both the connected flag and a non-empty token; if either is missing,
        // JPush is used instead.
        if (defaults.getBoolean(Constants.IS_HPUSH_CONNECTED_KEY, false) && !TextUtils.isEmpty(token)) {
            pushApi.hpush(new JpushRYAPI.JpushRequest(token))
                    .thenAccept(result -> {
                        if (!result.hasError()) {
                            // The upload flag is set only when the server accepts the Huawei
                            // token; logout removes it.
                            defaults.edit().putBoolean(Constants.IS_HTOKEN_UPLOAD_KEY, true).apply();
                        }
                    })
                    .whenComplete(FutureUtils.exceptionHandler());
        } else {
            String registrationId = JPushInterface.getRegistrationID(context);
            // An empty registration id sends nothing.
            if (!TextUtils.isEmpty(registrationId)) {
                pushApi.jpush(new JpushRYAPI.JpushRequest(registrationId))
                        .whenComplete(FutureUtils.exceptionHandler());
            }
        }
    }

    /**
     * Ends the session on the server (the push token first), then drops the cookies; the user and
     * the IM login are dropped at once.
     */
    public void logout() {
        // allOf completes after both requests finish, failed or not. Only then are the cookies
        // cleared, so both requests still go out with the session cookie.
        CompletableFuture.allOf(
                retrofit.create(JpushRYAPI.class).removeHpushToken(),
                authApi.logout())
                .whenComplete((result, error) -> cookieJar.clear());
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(Constants.IS_HTOKEN_UPLOAD_KEY).apply();
        // Runs at once, without waiting for the server, so the app is logged out locally even if
        // the requests fail.
        clearUser();
    }

    /**
     * The local part of logout: cookies, user and IM login.
     */
    public void clearSession() {
        // Makes no server call; MainApplication.onLoginRequired uses it after the server has
        // already rejected the session.
        cookieJar.clear();
        clearUser();
    }

    private void clearUser() {
        // saveUser(null) clears both the held user and the saved JSON.
        saveUser(null);
        ServiceProvider.getTimLoginManager(context).logout2();
    }
}
