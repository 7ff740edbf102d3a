/*
 * Starts the app's shared services in a fixed order when the process begins. The component is
 * built and injects this object's fields, and the activity tracker is registered. The update
 * helper, the IM SDK and the saved IM login follow. Then this object subscribes to the event bus,
 * and JPush starts where Huawei push is not in use. The component is then handed out through
 * getComponent, which ServiceProvider and the screens use for their own injection. A
 * LoginRequiredEvent on the main thread ends the local session and opens the login screen.
 */
package com.calnolor.android.application;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.api.NetworkModule;
import com.calnolor.android.api.OssUploader;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.event.LoginRequiredEvent;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ui.auth.AuthenticateActivity;
import com.calnolor.android.ui.auth.CompleteInfoActivity;
import com.calnolor.android.ui.auth.ForgetActivity;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.ui.auth.RegisterActivity;
import com.calnolor.android.ui.auth.complete.ChooseDepartmentActivity;
import com.calnolor.android.ui.auth.complete.ChoosePositionActivity;
import com.calnolor.android.ui.auth.complete.SearchHospitalActivity;
import com.calnolor.android.ui.common.activity.AbstractDetailActivity;
import com.calnolor.android.ui.common.activity.PublicRemarkActivity;
import com.calnolor.android.ui.common.activity.WebActivity;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorVideoFragment;
import com.calnolor.android.ui.common.doctordetails.lists.AnswerListFragment;
import com.calnolor.android.ui.common.doctordetails.lists.PostListFragment;
import com.calnolor.android.ui.common.doctordetails.lists.QuestionListFragment;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.SplashActivity;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.course.fragment.IndividualIntroFragment;
import com.calnolor.android.ui.main.home.ChatActivity;
import com.calnolor.android.ui.main.home.CommitPostActivity;
import com.calnolor.android.ui.main.home.fragments.HomeFragment;
import com.calnolor.android.ui.main.me.SettingAcitity;
import com.calnolor.android.ui.main.me.SubscribeActivity;
import com.calnolor.android.ui.main.me.UserInfoEditActivity;
import com.calnolor.android.ui.main.me.edit.EditCommonActivity;
import com.calnolor.android.ui.main.me.edit.ResetPasswordActivity;
import com.calnolor.android.ui.main.me.edit.UpdatePhoneActivity;
import com.calnolor.android.ui.main.me.list.MyPostActivity;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorQuestionFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorAnswerFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorPostFragment;
import com.calnolor.android.ui.main.me.list.fragment.AnsweringFragment;
import com.calnolor.android.ui.main.me.list.fragment.FinishAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.WaitAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.SingleQuestionFragment;
import com.calnolor.android.ui.quiz.BaseChatActivity;
import com.calnolor.android.ui.quiz.popup.CommentExpertPopup;
import com.calnolor.android.ui.quiz.AssignExpertActivity;
import com.calnolor.android.ui.main.me.list.fragment.AcceptedAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.FromMeRemarkFragment;
import com.calnolor.android.ui.main.me.list.fragment.MyAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.MyQuestionFragment;
import com.calnolor.android.ui.main.me.list.fragment.OtherQuestionFragment;
import com.calnolor.android.ui.main.me.list.fragment.QuizAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.ToMeRemarkFragment;
import com.calnolor.android.ui.main.me.setting.FeedBackActivity;
import com.calnolor.android.ui.main.video.SearchVideoActivity;
import com.calnolor.android.ui.main.video.VideoDetailsActivity;
import com.calnolor.android.ui.main.video.VideoFragment;
import com.calnolor.android.ui.main.video.VideoListFragment;
import com.calnolor.android.ui.main.video.fragment.ExpertPageFragment;
import com.calnolor.android.ui.main.video.fragment.VideoDetailsFragment;
import com.calnolor.android.ui.main.video.fragment.VideoInteractFragment;
import com.calnolor.android.ui.main.video.fragment.VideoPageFragment;
import com.calnolor.android.ui.message.activity.MessageActivity;
import com.calnolor.android.ui.message.activity.MessageListActivity;
import com.calnolor.android.ui.quiz.QuestionMessageActivity;
import com.calnolor.android.ui.quiz.QuestionRecvActivity;
import com.calnolor.android.ui.quiz.SelectPartActivity;
import com.calnolor.android.ui.quiz.select.SelectDevicesActivity;
import com.calnolor.android.tim.TimLoginManager;
import com.tencent.TIMManager;

import javax.inject.Inject;

import cn.jpush.android.api.JPushInterface;
import com.calnolor.android.utils.PushUtils;
import ldk.util.update.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: builds the component, injects its shared objects, tracks the activities, and
 * sends the user to the login screen when the server reports the session lost.
 */
public class MainApplication extends Application {

    /**
     * Filled by component.inject in onCreate and null before that; onLoginRequired reads it to
     * check and clear the session.
     */
    @Inject public UserManager accountManager;
    /**
     * Its restoreLogin runs in onCreate, after the IM SDK has been initialised.
     */
    @Inject public TimLoginManager timLoginManager;
    @Inject public Gson gson;
    /** The OSS uploader, under the name its callers read. */
    @Inject public OssUploader preferences;
    /**
     * Set in onCreate and registered for lifecycle callbacks. onLoginRequired reads its current
     * activity, and ServiceProvider.getActivityCallback returns this field.
     */
    public ActivityLifecycleCallback activityTracker;

    /**
     * Built once in onCreate and never replaced; getComponent returns null before onCreate has
     * run.
     */
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // The NetworkModule, built with this application, is passed as the app module.
        component = AppComponentImpl.builder().appModule(new NetworkModule(this)).build();
        // Injection runs before the steps below: restoreLogin reads timLoginManager, and after the
        // event bus registration onLoginRequired, which reads accountManager, can be called.
        component.inject(this);
        activityTracker = new ActivityLifecycleCallback();
        // Application.onCreate runs before any activity is created, so the tracker sees every
        // activity of the process.
        registerActivityLifecycleCallbacks(activityTracker);
        new UpdateHelper(this);
        // The IM SDK is initialised before restoreLogin, which is called next.
        TIMManager.getInstance().init(this);
        // 重启时自动登录腾讯云
        timLoginManager.restoreLogin();
        // From here on, LoginRequiredEvent posts reach onLoginRequired; events posted before this
        // line are not delivered to it.
        EventBus.getDefault().register(this);
        // JPush wherever Huawei push is not used (MainActivity.initPush connects that one)
        if (!PushUtils.isEmui() || PushUtils.isHuaweiPushDisabled(this)) {
            initJPush();
        }
    }

    /** Pairs the register in onCreate (called by test hosts; a device just ends the process). */
    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Starts JPush, the push used when Huawei push is not available.
     */
    public void initJPush() {
        // Debug logging is turned off before JPush is initialised with the application context.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * The server answered 401: the session is dropped and the login screen opens, once, with the
     * extra that brings the user back to the main screen afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRequired(LoginRequiredEvent event) {
        // Calls that fail together each post one; only the first finds a session to end.
        if (!accountManager.isLoggedIn()) return;
        // clearSession, not logout: it sends nothing to the server, which has already rejected the
        // session, and drops the cookies, the user and the IM login locally.
        accountManager.clearSession();
        // When the login screen is already in front, the session is still cleared but no second
        // login screen is started.
        if (activityTracker.getActivity() instanceof LoginActivity) {
            return;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.LOGOUT_BY_SERVER_EXTRA, true);
        // Starting an activity from the application context, not from an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The injection entry points handed out by getComponent. Java picks the overload from the
     * argument's static type at the call site. A new injectable type needs its own method here,
     * and the class that AppComponentImpl builds must implement it.
     */
    public interface AppComponent {
        /**
         * Used by ServiceProvider.getRetrofit; ConnectionListenerInjector sets the holder's
         * retrofit field.
         */
        void inject(ServiceProvider.ConnectionListener connectionListener);

        /**
         * Used by ServiceProvider.getTimLoginManager to fill the holder's timLoginManager field.
         */
        void inject(ServiceProvider.ErrorListener errorListener);

        /**
         * Used by ServiceProvider.getUserManager to fill the holder's userManager field.
         */
        void inject(ServiceProvider.PushListener pushListener);

        /**
         * Used by ServiceProvider.getMusicPlayerHelper to fill the holder's musicPlayerHelper
         * field.
         */
        void inject(ServiceProvider.ResponseListener responseListener);

        /**
         * Callback declares no injected field, so this call sets nothing.
         */
        void inject(ServiceProvider.Callback callback);

        void inject(SplashActivity activity);

        /**
         * Called once from onCreate to fill the injected fields above.
         */
        void inject(MainApplication application);

        void inject(MainActivity activity);

        void inject(LoginActivity activity);

        void inject(RegisterActivity activity);

        void inject(ForgetActivity activity);

        void inject(CompleteInfoActivity activity);

        void inject(ChooseDepartmentActivity activity);

        void inject(ChoosePositionActivity activity);

        void inject(SelectDevicesActivity activity);

        void inject(SelectPartActivity activity);

        void inject(SearchHospitalActivity activity);

        void inject(AuthenticateActivity activity);

        void inject(SettingAcitity activity);

        void inject(UserInfoEditActivity activity);

        void inject(UpdatePhoneActivity activity);

        void inject(ResetPasswordActivity activity);

        void inject(EditCommonActivity activity);

        void inject(HomeFragment fragment);

        void inject(QuestionRecvActivity activity);

        void inject(WebActivity activity);

        void inject(VideoListFragment fragment);

        void inject(VideoDetailsActivity activity);

        void inject(VideoDetailsFragment fragment);

        void inject(FeedBackActivity activity);

        void inject(MessageListActivity activity);

        void inject(VideoInteractFragment fragment);

        void inject(CommitPostActivity activity);

        void inject(AcceptedAnswerFragment fragment);

        void inject(MyQuestionFragment fragment);

        void inject(MyAnswerFragment fragment);

        void inject(QuizAnswerFragment fragment);

        void inject(SubscribeActivity activity);

        /**
         * A subclass of AbstractDetailActivity with no overload of its own resolves to this method
         * under Java's overload rules.
         */
        void inject(AbstractDetailActivity activity);

        void inject(FromMeRemarkFragment fragment);

        void inject(ToMeRemarkFragment fragment);

        void inject(PostListFragment fragment);

        void inject(AnswerListFragment fragment);

        void inject(QuestionListFragment fragment);

        void inject(VideoPageFragment fragment);

        void inject(OtherQuestionFragment fragment);

        void inject(FeaturedCourseActivty activity);

        void inject(IndividualIntroFragment fragment);

        void inject(PublicRemarkActivity activity);

        void inject(DoctorVideoFragment fragment);

        void inject(MessageActivity activity);

        void inject(MyPostActivity activity);

        void inject(ExpertPageFragment fragment);

        void inject(SearchVideoActivity activity);

        void inject(VideoFragment fragment);

        void inject(QuestionMessageActivity activity);

        void inject(ChatActivity activity);

        void inject(DoctorQuestionFragment fragment);

        void inject(DoctorAnswerFragment fragment);

        void inject(DoctorPostFragment fragment);

        void inject(AnsweringFragment fragment);

        void inject(FinishAnswerFragment fragment);

        void inject(WaitAnswerFragment fragment);

        void inject(SingleQuestionFragment fragment);

        /**
         * Likewise, a subclass of BaseChatActivity without its own overload here resolves to this
         * method.
         */
        void inject(BaseChatActivity activity);

        /**
         * Objects other than activities and fragments, such as this popup and the ServiceProvider
         * holders, are injected through the same component.
         */
        void inject(CommentExpertPopup popup);

        void inject(AssignExpertActivity activity);
    }
}
