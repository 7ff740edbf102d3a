package com.calnolor.android.application;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.gson.Gson;
import com.calnolor.android.api.ApiServiceFactory;
import com.calnolor.android.api.ClientFactory;
import com.calnolor.android.api.ConnectionListenerInjector;
import com.calnolor.android.api.CookieJarFactory;
import com.calnolor.android.api.ErrorListenerInjector;
import com.calnolor.android.api.GsonFactory;
import com.calnolor.android.api.MusicPlayerHelperFactory;
import com.calnolor.android.api.NetworkModule;
import com.calnolor.android.api.OkHttpClientFactory;
import com.calnolor.android.api.OssUploader;
import com.calnolor.android.api.OssUploaderFactory;
import com.calnolor.android.api.PushListenerInjector;
import com.calnolor.android.api.ResponseListenerInjector;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.TimServiceFactory;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.helper.MusicPlayerHelper;
import com.calnolor.android.tim.TimLoginManager;
import com.calnolor.android.ui.auth.AuthenticateActivity;
import com.calnolor.android.ui.auth.AuthenticateActivityMembersInjector;
import com.calnolor.android.ui.auth.CompleteInfoActivity;
import com.calnolor.android.ui.auth.CompleteInfoMembersInjector;
import com.calnolor.android.ui.auth.ForgetActivity;
import com.calnolor.android.ui.auth.ForgetMembersInjector;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.ui.auth.LoginActivityMembersInjector;
import com.calnolor.android.ui.auth.RegisterActivity;
import com.calnolor.android.ui.auth.RegisterActivityMembersInjector;
import com.calnolor.android.ui.auth.complete.ChooseDepartmentActivity;
import com.calnolor.android.ui.auth.complete.ChooseDepartmentMembersInjector;
import com.calnolor.android.ui.auth.complete.ChoosePositionActivity;
import com.calnolor.android.ui.auth.complete.ChoosePositionMembersInjector;
import com.calnolor.android.ui.auth.complete.SearchHospitalActivity;
import com.calnolor.android.ui.auth.complete.SearchHospitalMembersInjector;
import com.calnolor.android.ui.common.activity.AbstractDetailActivity;
import com.calnolor.android.ui.common.activity.ActivityMembersInjector;
import com.calnolor.android.ui.common.activity.WebActivity;
import com.calnolor.android.ui.common.activity.WebActivityMembersInjector;
import com.calnolor.android.ui.common.doctordetails.lists.AnswerListFragment;
import com.calnolor.android.ui.common.doctordetails.lists.PostListFragment;
import com.calnolor.android.ui.common.doctordetails.lists.QuestionListFragment;
import com.calnolor.android.ui.common.doctordetails.lists.QuestionListFragment_MembersInjector;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.SplashActivity;
import com.calnolor.android.ui.main.SplashActivityInjector;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.course.fragment.IndividualIntroFragment;
import com.calnolor.android.ui.main.home.CommitPostActivity;
import com.calnolor.android.ui.main.home.CommitPostActivityInjector;
import com.calnolor.android.ui.main.home.fragments.HomeFragment;
import com.calnolor.android.ui.main.home.fragments.HomeFragmentMembersInjector;
import com.calnolor.android.ui.main.me.SettingAcitity;
import com.calnolor.android.ui.main.me.SettingActivityMembersInjector;
import com.calnolor.android.ui.main.me.SubscribeActivity;
import com.calnolor.android.ui.main.me.UserInfoEditActivity;
import com.calnolor.android.ui.main.me.UserInfoEditActivityMembersInjector;
import com.calnolor.android.ui.main.me.edit.EditCommonActivity;
import com.calnolor.android.ui.main.me.edit.ResetPasswordActivity;
import com.calnolor.android.ui.main.me.edit.ResetPasswordMembersInjector;
import com.calnolor.android.ui.main.me.edit.UpdatePhoneActivity;
import com.calnolor.android.ui.main.me.edit.UpdatePhoneActivityMembersInjector;
import com.calnolor.android.ui.main.me.list.fragment.AcceptedAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.AudioFragmentInjector;
import com.calnolor.android.ui.main.me.list.fragment.FromMeRemarkFragment;
import com.calnolor.android.ui.main.me.list.fragment.FromMeRemarkFragmentInjector;
import com.calnolor.android.ui.main.me.list.fragment.MyAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.MyAnswerFragment_MembersInjector;
import com.calnolor.android.ui.main.me.list.fragment.MyQuestionFragment;
import com.calnolor.android.ui.main.me.list.fragment.OtherQuestionFragment;
import com.calnolor.android.ui.main.me.list.fragment.QuizAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.QuizAnswerFragmentInjector;
import com.calnolor.android.ui.main.me.list.fragment.ToMeRemarkFragment;
import com.calnolor.android.ui.main.me.setting.FeedBackActivity;
import com.calnolor.android.ui.main.me.setting.FeedBackActivity_MembersInjector;
import com.calnolor.android.ui.main.video.VideoDetailsActivity;
import com.calnolor.android.ui.main.video.VideoDetailsMembersInjector;
import com.calnolor.android.ui.main.video.fragment.VideoDetailsFragment;
import com.calnolor.android.ui.main.video.fragment.VideoDetailsFragmentInjector;
import com.calnolor.android.ui.main.video.fragment.VideoInteractFragment;
import com.calnolor.android.ui.main.video.fragment.VideoInteractFragmentMembersInjector;
import com.calnolor.android.ui.main.video.fragment.VideoPageFragment;
import com.calnolor.android.ui.main.video.VideoListFragment;
import com.calnolor.android.ui.message.activity.MessageListActivity;
import com.calnolor.android.ui.message.activity.MessageListActivityMembersInjector;
import com.calnolor.android.ui.quiz.QuestionRecvActivity;
import com.calnolor.android.ui.quiz.RecvActivityMembersInjector;
import com.calnolor.android.ui.quiz.select.SelectDevicesActivity;
import com.calnolor.android.ui.quiz.select.SelectDevicesActivity_MembersInjector;
import com.calnolor.android.ui.quiz.select.SelectPartActivity;
import com.calnolor.android.ui.quiz.select.SelectPartActivity_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Component that builds every provider and member injector once, in initialize, and keeps them for
 * its lifetime. Each inject overload forwards to the matching injector.
 */
public final class AppComponentImpl implements MainApplication.AppComponent {
  private a.f_2<FromMeRemarkFragment> fromMeRemarkFragmentInjector;

  private a.f_2<MyAnswerFragment> myAnswerFragmentInjector;

  private a.f_2<FeedBackActivity> feedBackActivityInjector;

  private Provider<OssUploader> ossUploaderProvider;

  private a.f_2<ResetPasswordActivity> resetPasswordActivityInjector;

  private a.f_2<UserInfoEditActivity> userInfoEditActivityInjector;

  private a.f_2<ChoosePositionActivity> choosePositionActivityInjector;

  private a.f_2<WebActivity> webActivityInjector;

  private Provider<TimLoginManager> timLoginManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private a.f_2<CompleteInfoActivity> completeInfoActivityInjector;

  private a.f_2<HomeFragment> homeFragmentInjector;

  private a.f_2<ServiceProvider.ResponseListener> responseListenerInjector;

  private a.f_2<SplashActivity> splashActivityInjector;

  private a.f_2<SearchHospitalActivity> searchHospitalActivityInjector;

  private a.f_2<VideoInteractFragment> videoInteractFragmentInjector;

  private a.f_2<SelectDevicesActivity> selectDevicesActivityInjector;

  private a.f_2<AbstractDetailActivity> commonActivityInjector;

  private a.f_2<RegisterActivity> registerActivityInjector;

  private Provider<Gson> gsonProvider;

  private a.f_2<QuizAnswerFragment> quizAnswerFragmentInjector;

  private a.f_2<AcceptedAnswerFragment> acceptedAnswerFragmentInjector;

  private Provider<MusicPlayerHelper> musicPlayerHelperProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private a.f_2<AuthenticateActivity> authenticateActivityInjector;

  private a.f_2<ServiceProvider.PushListener> pushListenerInjector;

  private Provider<ClearableCookieJar> cookieJarProvider;

  private a.f_2<ForgetActivity> forgetActivityInjector;

  private a.f_2<SelectPartActivity> selectPartActivityInjector;

  private a.f_2<MessageListActivity> messageListActivityInjector;

  private a.f_2<CommitPostActivity> commitPostActivityInjector;

  private a.f_2<MainApplication> mainApplicationInjector;

  private a.f_2<ChooseDepartmentActivity> chooseDepartmentActivityInjector;

  private a.f_2<ServiceProvider.ConnectionListener> connectionListenerInjector;

  private a.f_2<SettingAcitity> settingActivityInjector;

  private a.f_2<QuestionListFragment> questionListFragmentInjector;

  private a.f_2<QuestionRecvActivity> questionRecvActivityInjector;

  private a.f_2<VideoDetailsFragment> videoDetailsFragmentInjector;

  private a.f_2<VideoDetailsActivity> videoDetailsActivityInjector;

  private a.f_2<UpdatePhoneActivity> updatePhoneActivityInjector;

  private Provider<d.m> retrofitProvider;

  private a.f_2<LoginActivity> loginActivityInjector;

  private a.f_2<ServiceProvider.ErrorListener> errorListenerInjector;

  /**
   * Private, so it is reached only through Builder.build(), which passes itself and has already
   * checked that appModule is set. The assert runs only when assertions are enabled.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. appModule must be set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. A factory receives the current value of each provider field, so a provider
   * must be assigned above its first use. Moving a line below a factory that takes it would hand
   * that factory null.
   */
  private void initialize(final Builder builder) {
    this.gsonProvider = a.a.d_2.a(GsonFactory.create(builder.appModule));
    this.cookieJarProvider = a.a.d_2.a(CookieJarFactory.create(builder.appModule));
    // Needs cookieJarProvider from the line above. The same cookie jar provider also goes to
    // ClientFactory and WebActivityMembersInjector, so all three read from one source.
    this.okHttpClientProvider =
        a.a.d_2.a(
            OkHttpClientFactory.create(builder.appModule, cookieJarProvider));
    // Needs gsonProvider and okHttpClientProvider, so it must follow both. Most injectors below
    // take retrofitProvider, so it has to stay near the top.
    this.retrofitProvider =
        a.a.d_2.a(
            ApiServiceFactory.create(
                builder.appModule, gsonProvider, okHttpClientProvider));
    this.connectionListenerInjector =
        ConnectionListenerInjector.create(retrofitProvider);
    // Needs gsonProvider and retrofitProvider. It must stay above errorListenerInjector,
    // mainApplicationInjector and videoInteractFragmentInjector, which take it.
    this.timLoginManagerProvider =
        a.a.d_2.a(
            TimServiceFactory.create(builder.appModule, gsonProvider, retrofitProvider));
    this.errorListenerInjector = ErrorListenerInjector.create(timLoginManagerProvider);
    // Takes the same cookie jar provider as the HTTP client. userManagerProvider feeds the push
    // listener, splash, main application and most activity injectors, so it must stay above all of
    // them.
    this.userManagerProvider =
        a.a.d_2.a(
            ClientFactory.create(
                builder.appModule, gsonProvider, retrofitProvider, cookieJarProvider));
    this.pushListenerInjector = PushListenerInjector.create(userManagerProvider);
    // Depends only on the module. Only responseListenerInjector uses it.
    this.musicPlayerHelperProvider = a.a.d_2.a(MusicPlayerHelperFactory.create(builder.appModule));
    this.responseListenerInjector = ResponseListenerInjector.create(musicPlayerHelperProvider);
    this.splashActivityInjector = SplashActivityInjector.create(retrofitProvider, userManagerProvider);
    // Only mainApplicationInjector uses this, so it must stay above that line.
    this.ossUploaderProvider = a.a.d_2.a(OssUploaderFactory.create(builder.appModule, retrofitProvider));
    // All four providers are assigned above. The argument order follows this factory's parameters,
    // and that order varies between factories. For example, CompleteInfo takes retrofit first,
    // while Register takes the user manager first.
    this.mainApplicationInjector =
        MainApplicationMembersInjector.create(
            userManagerProvider, timLoginManagerProvider, gsonProvider, ossUploaderProvider);
    // The only injector given okHttpClientProvider directly rather than retrofitProvider.
    this.loginActivityInjector =
        LoginActivityMembersInjector.create(userManagerProvider, okHttpClientProvider);
    this.registerActivityInjector =
        RegisterActivityMembersInjector.create(userManagerProvider, retrofitProvider);
    this.forgetActivityInjector = ForgetMembersInjector.create(retrofitProvider);
    this.completeInfoActivityInjector =
        CompleteInfoMembersInjector.create(retrofitProvider, userManagerProvider);
    this.chooseDepartmentActivityInjector =
        ChooseDepartmentMembersInjector.create(retrofitProvider);
    this.choosePositionActivityInjector = ChoosePositionMembersInjector.create(retrofitProvider);
    this.selectDevicesActivityInjector = SelectDevicesActivity_MembersInjector.create(retrofitProvider);
    this.selectPartActivityInjector = SelectPartActivity_MembersInjector.create(retrofitProvider);
    this.searchHospitalActivityInjector = SearchHospitalMembersInjector.create(retrofitProvider);
    this.authenticateActivityInjector =
        AuthenticateActivityMembersInjector.create(retrofitProvider, userManagerProvider);
    this.settingActivityInjector =
        SettingActivityMembersInjector.create(retrofitProvider, userManagerProvider);
    this.userInfoEditActivityInjector =
        UserInfoEditActivityMembersInjector.create(retrofitProvider, userManagerProvider);
    this.updatePhoneActivityInjector =
        UpdatePhoneActivityMembersInjector.create(userManagerProvider, retrofitProvider);
    this.resetPasswordActivityInjector =
        ResetPasswordMembersInjector.create(userManagerProvider, retrofitProvider);
    this.homeFragmentInjector = HomeFragmentMembersInjector.create(retrofitProvider, userManagerProvider);
    this.questionRecvActivityInjector =
        RecvActivityMembersInjector.create(retrofitProvider, userManagerProvider);
    // WebActivity receives only the cookie jar provider, so it shares cookies with the HTTP client
    // but not the retrofit instance.
    this.webActivityInjector = WebActivityMembersInjector.create(cookieJarProvider);
    this.videoDetailsActivityInjector =
        VideoDetailsMembersInjector.create(userManagerProvider, gsonProvider, retrofitProvider);
    this.videoDetailsFragmentInjector =
        VideoDetailsFragmentInjector.create(retrofitProvider);
    this.feedBackActivityInjector = FeedBackActivity_MembersInjector.create(retrofitProvider);
    this.messageListActivityInjector =
        MessageListActivityMembersInjector.create(retrofitProvider);
    this.videoInteractFragmentInjector =
        VideoInteractFragmentMembersInjector.create(
            retrofitProvider, userManagerProvider, timLoginManagerProvider);
    this.commitPostActivityInjector =
        CommitPostActivityInjector.create(userManagerProvider, retrofitProvider);
    // The field for AcceptedAnswerFragment is built by AudioFragmentInjector. The field and
    // factory names do not match, so search by factory when tracing it.
    this.acceptedAnswerFragmentInjector =
        AudioFragmentInjector.create(retrofitProvider);
    this.myAnswerFragmentInjector = MyAnswerFragment_MembersInjector.create(retrofitProvider);
    this.quizAnswerFragmentInjector =
        QuizAnswerFragmentInjector.create(retrofitProvider);
    // commonActivityInjector serves AbstractDetailActivity. It is built by
    // ActivityMembersInjector, not by a factory named after the field.
    this.commonActivityInjector = ActivityMembersInjector.create(userManagerProvider, retrofitProvider);
    this.fromMeRemarkFragmentInjector =
        FromMeRemarkFragmentInjector.create(retrofitProvider);
    this.questionListFragmentInjector =
        QuestionListFragment_MembersInjector.create(retrofitProvider);
  }

  @Override
  public void inject(ServiceProvider.ConnectionListener connectionListener) {
    connectionListenerInjector.a(connectionListener);
  }

  @Override
  public void inject(ServiceProvider.ErrorListener errorListener) {
    errorListenerInjector.a(errorListener);
  }

  @Override
  public void inject(ServiceProvider.PushListener pushListener) {
    pushListenerInjector.a(pushListener);
  }

  @Override
  public void inject(ServiceProvider.ResponseListener responseListener) {
    responseListenerInjector.a(responseListener);
  }

  /**
   * Callback has no injector field here. It goes through a.a.j's generic a(), typed to Callback,
   * as do the other overloads that use a.a.j below.
   */
  @Override
  public void inject(ServiceProvider.Callback callback) {
    a.a.j.<ServiceProvider.Callback>a().a(callback);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityInjector.a(activity);
  }

  /**
   * Injects the user manager, TIM login manager, gson and OSS uploader into the application, all
   * built in initialize.
   */
  @Override
  public void inject(MainApplication application) {
    mainApplicationInjector.a(application);
  }

  @Override
  public void inject(MainActivity activity) {
    a.a.j.<MainActivity>a().a(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityInjector.a(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityInjector.a(activity);
  }

  @Override
  public void inject(ForgetActivity activity) {
    forgetActivityInjector.a(activity);
  }

  @Override
  public void inject(CompleteInfoActivity activity) {
    completeInfoActivityInjector.a(activity);
  }

  @Override
  public void inject(ChooseDepartmentActivity activity) {
    chooseDepartmentActivityInjector.a(activity);
  }

  @Override
  public void inject(ChoosePositionActivity activity) {
    choosePositionActivityInjector.a(activity);
  }

  @Override
  public void inject(SelectDevicesActivity activity) {
    selectDevicesActivityInjector.a(activity);
  }

  @Override
  public void inject(SelectPartActivity activity) {
    selectPartActivityInjector.a(activity);
  }

  @Override
  public void inject(SearchHospitalActivity activity) {
    searchHospitalActivityInjector.a(activity);
  }

  @Override
  public void inject(AuthenticateActivity activity) {
    authenticateActivityInjector.a(activity);
  }

  @Override
  public void inject(SettingAcitity activity) {
    settingActivityInjector.a(activity);
  }

  @Override
  public void inject(UserInfoEditActivity activity) {
    userInfoEditActivityInjector.a(activity);
  }

  @Override
  public void inject(UpdatePhoneActivity activity) {
    updatePhoneActivityInjector.a(activity);
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    resetPasswordActivityInjector.a(activity);
  }

  @Override
  public void inject(EditCommonActivity activity) {
    a.a.j.<EditCommonActivity>a().a(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentInjector.a(fragment);
  }

  @Override
  public void inject(QuestionRecvActivity activity) {
    questionRecvActivityInjector.a(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    webActivityInjector.a(activity);
  }

  @Override
  public void inject(VideoListFragment fragment) {
    a.a.j.<VideoListFragment>a().a(fragment);
  }

  @Override
  public void inject(VideoDetailsActivity activity) {
    videoDetailsActivityInjector.a(activity);
  }

  @Override
  public void inject(VideoDetailsFragment fragment) {
    videoDetailsFragmentInjector.a(fragment);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    feedBackActivityInjector.a(activity);
  }

  @Override
  public void inject(MessageListActivity activity) {
    messageListActivityInjector.a(activity);
  }

  @Override
  public void inject(VideoInteractFragment fragment) {
    videoInteractFragmentInjector.a(fragment);
  }

  @Override
  public void inject(CommitPostActivity activity) {
    commitPostActivityInjector.a(activity);
  }

  @Override
  public void inject(AcceptedAnswerFragment fragment) {
    acceptedAnswerFragmentInjector.a(fragment);
  }

  @Override
  public void inject(MyQuestionFragment fragment) {
    a.a.j.<MyQuestionFragment>a().a(fragment);
  }

  @Override
  public void inject(MyAnswerFragment fragment) {
    myAnswerFragmentInjector.a(fragment);
  }

  @Override
  public void inject(QuizAnswerFragment fragment) {
    quizAnswerFragmentInjector.a(fragment);
  }

  @Override
  public void inject(SubscribeActivity activity) {
    a.a.j.<SubscribeActivity>a().a(activity);
  }

  /**
   * Java picks the overload from the argument's static type. An activity whose static type is a
   * subclass of AbstractDetailActivity, and that has no overload of its own, is injected here.
   */
  @Override
  public void inject(AbstractDetailActivity activity) {
    commonActivityInjector.a(activity);
  }

  @Override
  public void inject(FromMeRemarkFragment fragment) {
    fromMeRemarkFragmentInjector.a(fragment);
  }

  @Override
  public void inject(ToMeRemarkFragment fragment) {
    a.a.j.<ToMeRemarkFragment>a().a(fragment);
  }

  @Override
  public void inject(PostListFragment fragment) {
    a.a.j.<PostListFragment>a().a(fragment);
  }

  @Override
  public void inject(AnswerListFragment fragment) {
    a.a.j.<AnswerListFragment>a().a(fragment);
  }

  @Override
  public void inject(QuestionListFragment fragment) {
    questionListFragmentInjector.a(fragment);
  }

  @Override
  public void inject(VideoPageFragment fragment) {
    a.a.j.<VideoPageFragment>a().a(fragment);
  }

  @Override
  public void inject(OtherQuestionFragment fragment) {
    a.a.j.<OtherQuestionFragment>a().a(fragment);
  }

  @Override
  public void inject(FeaturedCourseActivty activity) {
    a.a.j.<FeaturedCourseActivty>a().a(activity);
  }

  @Override
  public void inject(IndividualIntroFragment fragment) {
    a.a.j.<IndividualIntroFragment>a().a(fragment);
  }

  /**
   * Holds the one required module. build() can be called more than once, and each call creates a
   * separate component with its own providers.
   */
  public static final class Builder {
    private NetworkModule appModule;

    private Builder() {}

    /**
     * Fails with NetworkModule's canonical class name in the message. Every factory in initialize
     * reads appModule, so it is checked here before any of them run.
     */
    public MainApplication.AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder appModule(NetworkModule appModule) {
      // Setting it again replaces the earlier value. Only the last value set before build()
      // reaches initialize.
      this.appModule = a.a.k.a(appModule);
      return this;
    }
  }
}
