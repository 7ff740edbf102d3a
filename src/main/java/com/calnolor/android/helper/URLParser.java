/*
 * Turns an in-app link URL into a screen launch. When the fragment is "web", route opens the
 * address, minus its fragment, in a web page. Otherwise it picks a handler by path, and each
 * handler reads query parameters, copies them into Intent extras and starts the matching activity.
 * Several routes first send a logged-out user to the login screen instead. All launches go through
 * launchIntent, which adds the new-task flag outside an Activity and can turn off the transition
 * animation.
 */
package com.calnolor.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.event.CertificateEvent;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.ui.common.activity.WebActivity;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.course.SeriesCourseActivity;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.ui.quiz.QuestionRecvActivity;
import com.calnolor.android.utils.DialogUtils;

import ldk.util.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class URLParser {

    private static final String TAG = "URLParser";
    /**
     * Kept exactly as given; gotoWeb slices it, and the optimum_notice route passes it on whole.
     */
    private final String rawUrl;
    /**
     * Stays null when built from an empty or null string. route checks for that, but getQuery,
     * getPath and getFragment assume it is set.
     */
    private Uri uri;
    /**
     * When false and the context is an Activity, launchIntent turns off the transition animation.
     */
    private boolean animate = true;

    public URLParser(@NonNull Uri uri) {
        this.uri = uri;
        this.rawUrl = this.uri.toString();
    }

    public URLParser(@NonNull String raw) {
        this.rawUrl = raw;
        if (!TextUtils.isEmpty(raw)) {
            this.uri = Uri.parse(raw);
        }
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public String getUrl() {
        return rawUrl;
    }

    public String getQuery() {
        return uri.getQuery();
    }

    public String getPath() {
        return uri.getPath();
    }

    public String getFragment() {
        return uri.getFragment();
    }

    /**
     * Example: a URL with path /post, query post_id=7 and no fragment reaches gotoPost; the same
     * URL ending in #web opens the web page instead. An unknown or empty path does nothing.
     */
    public void route(Context context) {
        if (uri == null || uri.getPath() == null) {
            Toast.makeText(context, "非法参数， 状态异常", Toast.LENGTH_SHORT).show();
            return;
        }

        String path = uri.getPath();
        String fragment = getFragment();

        Logger.verbose(TAG, "path is " + path + ", fragments is " + fragment);

        if ("web".equals(fragment)) {
            gotoWeb(context);

        } else if (!TextUtils.isEmpty(path)) {
            switch (path) {
                case "/user":
                    // A logged-out user gets the login screen and no doctor page.
                    if (!this.redirectToLoginIfNeeded(context)) {
                        this.gotoDoctorInfo(context);
                    }
                    break;
                case "/question":
                    this.gotoQuestion(context);
                    break;
                case "/post":
                    this.gotoPost(context);
                    break;
                case "/cases":
                    this.gotoCase(context);
                    break;
                case "/video":
                    this.gotoVideo(context);
                    break;
                case "/series":
                    this.gotoSeries(context);
                    break;
                case "/audio":
                    this.gotoAudio(context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * audio_id is passed on as read, or null if absent.
     */
    private void gotoAudio(Context context) {
        String audioId = uri.getQueryParameter("audio_id");
        Logger.verbose(TAG, "gotoAudio: audioId is %s.", audioId);
        AudioDetailActivity.start(context, audioId);

    }

    /**
     * @param context
     * @return true -- 需要进行登录, 否则直接返回
     */
    private boolean redirectToLoginIfNeeded(Context context) {
        boolean needLogin = false;

        if (!ServiceProvider.getUserManager(context).isLoggedIn()) {
            Intent i = new Intent(context, LoginActivity.class);
            // launchIntent sets the same flag again; adding a flag twice has no further effect.
            if (!(context instanceof Activity)) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            launchIntent(context, i);
            needLogin = true;
        }

        return needLogin;
    }

    private void gotoSeries(Context context) {
        String seriesId = uri.getQueryParameter("series_id");
        Intent intent = new Intent(context, SeriesCourseActivity.class);
        Logger.verbose(TAG, "gotoSeries: seriesId is %s.", seriesId);
        intent.putExtra("series_id", seriesId);
        launchIntent(context, intent);
    }

    private void gotoVideo(Context context) {
        String id = uri.getQueryParameter("video_id"); // = `courseId` or `id`
        String videoSeriesId = uri.getQueryParameter("video_series_id");

        Intent intent = new Intent(context, FeaturedCourseActivty.class);

        Logger.debug(TAG, "gotoVideo: videoId %s, videoSeriesId %s.", id, videoSeriesId);
        intent.putExtra("id", id);

        // An empty or missing video_series_id means a featured video, which opens without a login
        // check. A series video needs login, and a logged-out user only gets the login screen.
        boolean isFeatured = TextUtils.isEmpty(videoSeriesId);
        if (!isFeatured && this.redirectToLoginIfNeeded(context)) {
            return;
        }

        if (!isFeatured && context instanceof Activity && !ServiceProvider.getUserManager(context).isLoggedIn()) {
            DialogUtils.showRegisterDialog((Activity) context);
        } else {
            // Example: video_id=12 with no series id gives extras id=12, course_id=12 and
            // is_featured=true; a #remark fragment adds show_message=true.
            intent.putExtra("is_featured", isFeatured);
            intent.putExtra("course_id", id);
            if ("remark".equals(this.getFragment())) {
                intent.putExtra("show_message", true);
            }
            launchIntent(context, intent);
        }
    }

    private void gotoQuestion(Context context) {
        String questionId = uri.getQueryParameter("question_id");
        String assignId = uri.getQueryParameter("assign_id");

        String fragment = uri.getFragment();
        // Only logged-in users whose User reports isExpert open the answer screen; everyone else
        // sees a toast.
        if ("assign_to_answerer".equals(fragment)) {
            if (this.redirectToLoginIfNeeded(context)) {
                return;
            }
            User user = ServiceProvider.getUserManager(context).getUser();
            if (user != null && user.isExpert()) {
                Intent intent = new Intent(context, QuestionRecvActivity.class);
                intent.putExtra("question_id", questionId);
                intent.putExtra("assign_id", assignId);
                launchIntent(context, intent);

            } else {
                Toast.makeText(context, "非专家用户不能回答该问题", Toast.LENGTH_SHORT).show();
            }

        } else if ("accept_assign".equals(fragment)) {
            if (this.redirectToLoginIfNeeded(context)) {
                return;
            }
            // With a current activity, the conversation is started from it and launchIntent is
            // bypassed, so the animate flag has no effect. If that activity is already a
            // QuestionConversationActivity, nothing is launched.
            ActivityLifecycleCallback stack = ServiceProvider.getActivityCallback(context);
            if (stack.hasActivity()) {
                Activity activity = stack.getActivity();
                if (!(activity instanceof QuestionConversationActivity)) {
                    QuestionConversationActivity.start(activity, questionId);
                }

            } else {
                Intent intent = new Intent(context, QuestionConversationActivity.class);
                intent.putExtra("question_id", questionId);
                launchIntent(context, intent);
            }

        } else {
            // Plain question links open the detail screen, and the fragment picks argument_goto.
            // approve_of gives 1 without remark_id and 2 with it, optimum and optimum_notice give
            // 3, and any other fragment leaves it unset.
            Intent intent = new Intent(context, QuestionDetailsActivity.class);
            intent.putExtra("question_id", questionId);

            if ("approve_of".equals(fragment)) {
                intent.putExtra("argument_goto",
                        TextUtils.isEmpty(uri.getQueryParameter("remark_id"))
                                ? 1
                                : 2);

            } else if ("optimum".equals(fragment)) {
                intent.putExtra("argument_goto",
                        3);

            } else if ("optimum_notice".equals(fragment)) {
                intent.putExtra("argument_goto",
                        3);
                intent.putExtra("question_deal_with_url", rawUrl);
            }

            launchIntent(context, intent);
        }
    }

    private void gotoDoctorInfo(Context context) {
        // The user's info is refreshed for every /user link, whatever the fragment.
        ServiceProvider.getUserManager(context).refreshUserInfo();
        ServiceProvider.getActivityCallback(context).getActivity();

        String fragment = uri.getFragment();

        if ("info".equals(fragment)) {
            String userId = uri.getQueryParameter("user_id");
            Logger.verbose(TAG, "userId, userId is %s.", userId);

            Intent intent = new Intent(context, DoctorDetailsActivity.class);
            intent.putExtra("user_id", userId);
            launchIntent(context, intent);


        } else if ("CERTIFIED_BY".equals(fragment)) {//被人认证
            // The fragment string itself is posted on the default EventBus. Fragments other than
            // info and CERTIFIED_BY launch nothing.
            EventBus.getDefault().post(new CertificateEvent(fragment));
        }
    }

    private void gotoPost(Context context) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        // The extra key uses a hyphen although the query key uses an underscore.
        intent.putExtra("post-id", uri.getQueryParameter("post_id"));
        if ("approve_of".equals(uri.getFragment())
                && !TextUtils.isEmpty(uri.getQueryParameter("remark_id"))) {
            // Only approve_of with a non-empty remark_id sets argument_goto, to 2.
            intent.putExtra("argument_goto", 2);
        }
        launchIntent(context, intent);
    }

    private void gotoCase(Context context) {
        String caseId = uri.getQueryParameter("cases_id");
        Logger.debug(TAG, "caseId is " + caseId);
        // Case links open the same detail screen as questions, keyed by cases_id.
        QuestionDetailsActivity.start(context, caseId);
    }

    private void launchIntent(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // the animate flag is ignored on this path.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else if (!animate) {
            // Calling overridePendingTransition(0, 0) right after startActivity replaces the
            // default transition with none.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);

        } else {
            context.startActivity(intent);
        }
    }

    private void gotoWeb(Context context) {
        // Cuts at the last '#', so a URL ending in ?a=1#web becomes one ending in ?a=1. route only
        // comes here when the fragment is web, so the raw string holds the mark whether it came
        // from Uri.toString or was parsed.
        String url = rawUrl.substring(0, rawUrl.lastIndexOf("#"));
        Logger.debug(TAG, "前往web网页: " + url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        launchIntent(context, intent);
    }
}
