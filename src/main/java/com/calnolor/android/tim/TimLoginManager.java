/*
 * Wraps the Tencent IM SDK's callback-based login, logout, group, profile and conversation calls
 * in java8 CompletableFutures, and keeps the IM credentials (TimAuth) issued by the AuthRYAPI
 * server. Credentials go from fetchTimAuth through saveAuthResult, which caches them in timAuth
 * and stores them as JSON in the "tim" preferences, and then into login2. ensureLoggedIn and
 * restoreLogin log in with the cached or reloaded credentials through loginWithResult. On error
 * code 70001, loginWithResult fetches new credentials and tries once more. The group, profile and
 * unread helpers are static and act on whichever user the SDK is logged in as.
 */
package com.calnolor.android.tim;

import retrofit2.Retrofit;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.calnolor.android.ryapi.AuthRYAPI;
import com.calnolor.android.ryapi.bean.TimAuth;
import com.calnolor.android.ryapi.common.SingleResult;
import com.orhanobut.logger.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUser;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.List;

import java8.util.concurrent.CompletableFuture;


public class TimLoginManager {
    public static final String TIM_TAG = "tim";
    private Context context;
    private TimAuth timAuth;
    private SharedPreferences preferences;
    private Gson gson;
    private AuthRYAPI authApi;

    /**
     * Saved auth is read right away, so timAuth can be non-null before any network call.
     */
    public TimLoginManager(Context context, Gson gson, Retrofit apiFactory) {
        this.context = context;
        this.gson = gson;

        authApi = apiFactory.create(AuthRYAPI.class);

        // "tim" serves both as the preferences file name and as the key of the stored JSON; mode 0
        // is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences(TIM_TAG, 0);
        loadAuth();
    }

    /**
     * With nothing saved, getString returns null and Gson's fromJson returns null for null input,
     * so timAuth becomes null.
     */
    protected void loadAuth() {
        timAuth = gson.fromJson(preferences.getString(TIM_TAG, null), TimAuth.class);
    }

    //登出腾讯
    public CompletableFuture<Void> logout2() {
        // Completed from the SDK callback, either with null or with a ChatException that carries
        // the SDK's code and message.
        CompletableFuture<Void> future = new CompletableFuture<>();

        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
                future.complete(null);
            }

            @Override
            public void onError(int i, String s) {
                future.completeExceptionally(new ChatException(i, s));
            }
        });

        return future;

    }

    //登陆腾讯云
    protected CompletableFuture<Void> login2(TimAuth auth) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        // account_type is turned into a string by concatenation; for example, the int 5 becomes
        // "5".
        TIMUser user = new TIMUser();
        user.setIdentifier(auth.tim_identifier);
        user.setAccountType("" + auth.account_type);
        final TIMManager timManager = TIMManager.getInstance();
        // Errors are logged and wrapped in a ChatException so that handleLoginResult can check the
        // code.
        timManager.login(auth.app_id, user, auth.tim_sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("腾讯登陆失败: %d, %s", code, desc);
                future.completeExceptionally(new ChatException(code, desc));
            }

            @Override
            public void onSuccess() {
                Logger.d((Object) "腾讯登陆成功");
                future.complete(null);
            }
        });

        return future;
    }

    /**
     * A second future is returned so that an error can be caught and retried before the caller
     * sees it.
     */
    protected CompletableFuture<Void> loginWithResult(TimAuth auth) {
        ldk.util.logger.Logger.debug("TIM", "腾讯：" + auth);
        CompletableFuture<Void> future = new CompletableFuture<>();
        login2(auth)
                .whenComplete(LoginResultHandler.create(this, future));

        return future;
    }

    /**
     * A ChatException with code 70001 triggers one retry: new auth is fetched and saved, and
     * login2 runs again. The retry's outcome is copied to future without another check, so it
     * never loops. Any other error is passed on, and success completes with null.
     */
    void handleLoginResult(CompletableFuture<Void> future, Void aVoid, Throwable throwable) {
        if (throwable != null && throwable instanceof ChatException && ((ChatException) throwable).getCode() == 70001) {
            CompletableFuture<Void> loginFuture = fetchTimAuth()
                    .thenCompose(AuthLoginRetryMapper.create(this));
            loginFuture
                    .whenComplete(FutureCompletionHandler.create(future));
        } else if (throwable != null) {
            future.completeExceptionally(throwable);
        } else {
            future.complete(null);
        }
    }

    //获取腾讯云授权
    public CompletableFuture<TimAuth> fetchTimAuth() {
        // saveAuthResult runs on the server's SingleResult and returns the TimAuth it cached; if
        // it throws, the returned future completes exceptionally.
        CompletableFuture future =  authApi.timAuth()
                .thenApply(AuthResultMapper.create(this));
        return future;
    }

    /**
     * On success, the auth replaces the cached one and is written as JSON with apply(), which
     * saves asynchronously. On failure, the error's description becomes the exception message and
     * nothing is stored.
     */
    TimAuth saveAuthResult(SingleResult result) {
        if (result.isSuccess()) {
            timAuth = (TimAuth) result.getResult();
            preferences.edit().putString(TIM_TAG, gson.toJson(timAuth)).apply();
        } else {
            throw new RuntimeException(result.getError().getDesc());
        }
        return timAuth;
    }

    //请求腾讯云授权，并且登陆
    public CompletableFuture<Void> fetchAndLogin() {
        // This chain has no 70001 retry, unlike loginWithResult: any login2 error reaches the
        // caller directly.
        return fetchTimAuth()
                .thenCompose(AuthLoginMapper.create(this));
    }


    //根据群id加入群
    public CompletableFuture<Void> joinGroup(String groupId) {
        // The join application always sends the same fixed text.
        CompletableFuture<Void> future = new CompletableFuture<>();
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "开门", new TIMCallBack() {
            @Override
            public void onSuccess() {
                future.complete(null);
            }

            @Override
            public void onError(int errorCode, String errorReason) {
                // Error 10013 is handled like success and completes the future with null.
                if (errorCode == 10013) {
                    onSuccess();
                } else {
                    future.completeExceptionally(new ChatException(errorCode, errorReason));
                }
            }
        });

        return future;
    }

    /**
     * Static: it uses the SDK singleton and needs no TimAuth, and the SDK's profile list is passed
     * through unchanged.
     */
    public static CompletableFuture<List<TIMUserProfile>> fetchUserProfiles(List<String> userIds) {
        CompletableFuture<List<TIMUserProfile>> future = new CompletableFuture<>();
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                complete(timUserProfiles);

            }

            @Override
            public void onError(int code, String desc) {
                Log.e("TIM", "getUserProfile error: " + "erroCode is " + code + "errorReason is " + desc);
                future.completeExceptionally(new ChatException(code, desc));
            }

            public void complete(List<TIMUserProfile> profiles) {
                future.complete(profiles);
            }
        });

        return future;
    }

    /**
     * Asks the group conversation for one message with a null starting message; an empty list
     * completes the future with null rather than failing.
     */
    public static CompletableFuture<TIMMessage> fetchLastGroupMessage(String groupId) {
        CompletableFuture<TIMMessage> future = new CompletableFuture<>();
        final TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        timConversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                complete(timMessages);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("TIM", "getGroupLastMessage groupId " + groupId + "errorCode is " + code);
                future.completeExceptionally(new ChatException(code, desc));
            }

            public void complete(List<TIMMessage> messages) {
                future.complete(messages.size() == 0 ? null : messages.get(0));
            }
        });
        return future;
    }

    /**
     * Reads the SDK's unread count synchronously, with no future involved.
     */
    public static long getUnreadCount(String groupId) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        return conversation.getUnreadMessageNum();
    }

    /**
     * Does nothing when the SDK returns no conversation for the id.
     */
    public static void markGroupRead(String groupId) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        if (conversation != null) {
            conversation.setReadMessage();
        }
    }


    /**
     * 如果未登陆，会进行登陆
     * - 缺少授权信息时，返回Future错误
     */
    public CompletableFuture<Void> ensureLoggedIn() {
      //检测腾讯云用户是否登陆
      if (TIMManager.getInstance().getLoginUser() == null ||
              "".equals(TIMManager.getInstance().getLoginUser())) {
        // Preferences are reloaded only when the cache is empty; if auth is still missing, a
        // failed future is returned without contacting the SDK.
        if (this.timAuth == null){
          loadAuth();
          if (this.timAuth == null) {
            return CompletableFuture.failedFuture(new RuntimeException("缺少授权信息"));
          }
        }

        Log.d("TIM", "登陆腾讯IM");
        // Goes through loginWithResult, so a 70001 error takes the refresh-and-retry path.
        return loginWithResult(this.timAuth);
      }
      // A login user is already present, so an already completed future is returned with no SDK
      // call.
      return CompletableFuture.completedFuture(null);
    }

    // 重启时自动登录腾讯云
    public void restoreLogin() {
      // The returned future is not kept, so the caller gets no result. With no cached auth nothing
      // happens, whereas ensureLoggedIn would reload from preferences.
      if (this.timAuth != null) {
        Log.d("TIM", "重启， 自动登录腾讯云");
        loginWithResult(this.timAuth);
      }
    }


    //确保腾讯云登陆
    public CompletableFuture<Void> loginIfNeeded() {
        // Same behaviour as ensureLoggedIn.
        return ensureLoggedIn();
    }

    //停止腾讯云服务
    public void stop() {
        // Only the SDK service is stopped; timAuth and the stored preferences are left as they
        // are.
        TIMManager.getInstance().stopQALService();
    }

}
