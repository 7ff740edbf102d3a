/*
 * Singleton that turns incoming push messages into app actions. Pass-through messages are routed
 * by their type string to EventBus events, a user-info refresh, or the notification handler.
 * Notification uris are deduplicated per user by their uuid, then dispatched by uri path and
 * fragment to events, dialogs or a stored pending message. Every public entry point catches and
 * logs its own exceptions instead of throwing.
 */
package com.calnolor.android.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.event.AcceptAssignEvent;
import com.calnolor.android.event.CertificateEvent;
import com.calnolor.android.event.NewAudioEvent;
import com.calnolor.android.event.NewPostEvent;
import com.calnolor.android.event.NewQuestionEvent;
import com.calnolor.android.event.NewRemarkEvent;
import com.calnolor.android.event.UserMessage;
import com.calnolor.android.event.VideoNewMessageEvent;
import com.calnolor.android.helper.ContentReadDb;
import com.calnolor.android.helper.URLParser;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.main.ReceiverActivity;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.home.callbacks.TodayQuestionPresenter;
import com.calnolor.android.ui.main.me.list.MyAnswerActivity;
import com.calnolor.android.ui.main.me.list.MyRemarkActivity;
import com.calnolor.android.ui.main.share.activitys.BestAnswerShareActivity;
import com.calnolor.android.utils.DialogUtils;
import ldk.util.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver {

    private static final String LOG_TAG = "MyPushReceiver";

    /**
     * Holds the raw message of the last clicked notification. It stays null until
     * onNotificationMessageClicked runs and is shared by every caller.
     */
    public static String clickedNotification = null;
    /**
     * Preference key under which a best-answer notification is kept when no activity is in the
     * foreground to show it.
     */
    public static final String UN_DEAL_MESSAGE_KEY = "message_un_deal_message";

    private static PushMessageReceiver instance;

    private PushMessageReceiver() {
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static PushMessageReceiver getInstance() {
        if (instance == null) {
            synchronized (PushMessageReceiver.class) {
                if (instance == null) {
                    instance = new PushMessageReceiver();
                }
            }
        }

        return instance;
    }

    /**
     * A null typeExtra or an unrecognised type does nothing beyond the log line. Parsing or cast
     * failures land in the catch block and are only logged.
     */
    public void onReceivePassThroughMessage(Context context, String message, String typeExtra) {
        try {
            Logger.verbose(LOG_TAG, "onReceivePassThroughMessage, and message is: %s, and typeExtra is %s",
                    message, typeExtra);
            if (typeExtra != null) {
                // Requires the application context to be a MainApplication, or the cast throws
                // and is logged below.
                final Gson instance = ((MainApplication) (context.getApplicationContext())).gson;

                // Only VideoNewMessage and DuserMessage parse the message with Gson. The Discover
                // types post empty events, and UrlMessage parses raw JSON.
                if (typeExtra.equals("VideoNewMessage")) {
                    final VideoNewMessageEvent videoMessage = instance.fromJson(message, VideoNewMessageEvent.class);
                    EventBus.getDefault().post(videoMessage);
                } else if (typeExtra.equals("DiscoverPostMessage")) {
                    EventBus.getDefault().post(new NewPostEvent());
                } else if (typeExtra.equals("DiscoverAudioMessage")) {
                    EventBus.getDefault().post(new NewAudioEvent());
                } else if (typeExtra.equals("UrlMessage")) {
                    final JsonParser parser = new JsonParser();
                    // Expects a JSON object with a string "url" member. A missing member makes
                    // get() return null, and the resulting exception is caught and logged.
                    final JsonObject payload = parser.parse(message).getAsJsonObject();
                    final String url = payload.get("url").getAsString();

                    // Reuses the notification path for the extracted url, passing the literal
                    // string "null" as typeExtra.
                    onNotificationMessageArrived(context, url, "null");
                } else if (typeExtra.equals("DuserMessage")) {
                    final UserMessage msg = instance.fromJson(message, UserMessage.class);
                    queryUserInfo(context, msg);
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Asks the server for the current user's info and hands the result to PushResultConsumer on
     * FutureUtils' executor. That work runs asynchronously, outside the caller's try block.
     */
    private void queryUserInfo(Context context, UserMessage userMessage) {
        final UserManager userManager = ServiceProvider.getUserManager(context);

        ServiceProvider.getRetrofit(context).create(CommonAPI.class).queryUserInfo(
                new UserInfoEditAPI.UserId(userManager.getUserId()))
                .thenAcceptAsync(
                        PushResultConsumer.create(userMessage, userManager, context),
                        FutureUtils.getExecutor());
    }

    /**
     * Records the message and always opens ReceiverActivity instead of acting on the message
     * directly.
     */
    public void onNotificationMessageClicked(Context context, String message, @Nullable String typeExtra) {
        try {
            Logger.verbose(LOG_TAG, "onNotificationMessageClicked, and notification is %s.", message);
            clickedNotification = message;
            Intent intent = new Intent(context, ReceiverActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns true only when the /video branch shows its dialog. Duplicates, other paths and
     * errors all return false.
     */
    public boolean onNotificationMessageArrived(Context context, String notification, @Nullable String typeExtra) {
        boolean isReceived = false;

        try {
            Logger.verbose(LOG_TAG, "onNotificationMessageArrived, and notification is %s.", notification);
            final ActivityLifecycleCallback activityCallback = ServiceProvider.getActivityCallback(context);
            final Activity activity = activityCallback.getActivity();

            // For a uri with path /question, fragment optimum_notice and query uuid=u1, path
            // becomes "/question", action becomes "optimum_notice" and uuid becomes "u1".
            Uri uri = Uri.parse(notification);
            final String uuid = uri.getQueryParameter("uuid");
            final ContentReadDb contentReadDb = new ContentReadDb(context);
            String userId = ServiceProvider.getUserManager(context).getUserId();
            // With no uuid the notification is never deduplicated. With a uuid, the first arrival
            // marks it for this user and any later arrival with the same user and uuid returns
            // early.
            if (!TextUtils.isEmpty(uuid)) {
                if (contentReadDb.isNotified(userId, uuid)) {
                    Logger.verbose(LOG_TAG, "onNotificationMessageArrived, and isReceived is true, so return; %", notification);
                    return isReceived;
                }
                // Marked before dispatch, so a notification whose handling later fails is still
                // treated as seen.
                contentReadDb.markNotified(userId, uuid);
            }


            String path = uri.getPath();
            String action = uri.getFragment();
            boolean hasActivity = false;
            final Activity activity2 = activityCallback.getActivity();
            if (activity2 != null) {
                hasActivity = true;
            }

            // A uri without a path yields null, and switching on a null String throws
            // NullPointerException, which the catch below logs.
            switch (path) {
                case "/user":
                    EventBus.getDefault().post(new CertificateEvent(action));
                    break;


                case "/question":
                    // Clears the stored today-question preferences. It posts NewQuestionEvent
                    // unless the foreground activity is LoginActivity, and also shows the
                    // new-question dialog unless that activity is MyAnswerActivity.
                    if ("assign_to_answerer".equals(action)) {
                        TodayQuestionPresenter.clearPreferences(context);

                        if (!(activity instanceof LoginActivity)) {
                            if (!(activity instanceof MyAnswerActivity)) {
                                DialogUtils.showNewQuestionDialog(activity);
                            }

                            EventBus.getDefault().post(new NewQuestionEvent());
                        }
                    } else if ("accept_assign".equals(action)) {

                        final String queryParameter = uri.getQueryParameter("question_id");
                        EventBus.getDefault().post(new AcceptAssignEvent(queryParameter));

                    } else if ("optimum_notice".equals(action)) {
                        Logger.verbose(LOG_TAG, "收到最佳答案: %b", hasActivity);

                        // With a foreground activity the share screen opens at once. Otherwise the
                        // whole notification string is saved under UN_DEAL_MESSAGE_KEY for later
                        // handling.
                        if (hasActivity) {
                            String questionId = uri.getQueryParameter("question_id");
                            String remarkUuid = uri.getQueryParameter("remark_id");
                            BestAnswerShareActivity.start(activity2, questionId, remarkUuid, uuid);
                        } else {
                            final PreferenceHelper helper = new PreferenceHelper(context);
                            helper.putValue(UN_DEAL_MESSAGE_KEY, notification);
                        }
                    }

                    break;

                case "/post":
                    if ("remark".equals(action)) {
                        // The remark event is posted only while MyRemarkActivity is in front.
                        // Elsewhere this path does nothing.
                        if (activity instanceof MyRemarkActivity) {
                            EventBus.getDefault().post(new NewRemarkEvent(uri.getQueryParameter("post_id")));
                        }
                    }

                    break;

                case "/video":
                    if (hasActivity) {
                        String videoId = uri.getQueryParameter("video_id");

                        // If the course screen is already playing this video id, the break skips
                        // the dialog and isReceived stays false.
                        if (activity instanceof FeaturedCourseActivty) {
                            FeaturedCourseActivty courseActivity = (FeaturedCourseActivty) activity;
                            if (courseActivity.isCurrentVideo(videoId)) {
                                break;
                            }
                        }

                        DialogUtils.showTwoButtonDialog(
                                activity,
                                typeExtra,
                                "取消",
                                "确认",
                                null,
                                ActionClickListener.create(notification, context)
                        );
                        // Set only after the dialog call returns, so an exception from the dialog
                        // leaves the result false.
                        isReceived = true;
                    }
                    break;
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, e.getMessage(), e);
        }

        return isReceived;
    }

    // Confirm action of the new video dialog: opens the notification's uri.
    static void openNotificationUri(String notification, Context context, View view) {
        // URLParser routes the full notification uri, which opens the screen it names.
        new URLParser(notification).route(context);
    }


    /**
     * Reads the activity tracker field straight from the application object instead of going
     * through ServiceProvider.
     */
    private ActivityLifecycleCallback getAppBean(Context context) {
        // Requires the application context to be a MainApplication.
        return ((MainApplication) context.getApplicationContext()).activityTracker;
    }




}
