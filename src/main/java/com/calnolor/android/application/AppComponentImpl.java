/*
 * Dagger component that builds the app's shared network objects once and fills the injected fields
 * of the app's screens, listeners and popups. The Builder must be given a NetworkModule before
 * build(), and build() runs initialize() inside the constructor. initialize() first creates
 * single-instance providers: Gson, cookie jar, OkHttpClient, Retrofit, then the login, user, music
 * and upload helpers that sit on top of them. It then creates one MembersInjector per target type
 * from those providers. Each inject overload hands its argument either to its injector or to a
 * no-op injector, so every caller of one component receives the same shared instances.
 */
package com.calnolor.android.application;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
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
import com.calnolor.android.ui.common.activity.PublicRemarkActivity;
import com.calnolor.android.ui.common.activity.PublicRemarkActivityMembersInjector;
import com.calnolor.android.ui.common.activity.WebActivity;
import com.calnolor.android.ui.common.activity.WebActivityMembersInjector;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorVideoFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorVideoFragmentMembersInjector;
import com.calnolor.android.ui.common.doctordetails.lists.AnswerListFragment;
import com.calnolor.android.ui.common.doctordetails.lists.PostListFragment;
import com.calnolor.android.ui.common.doctordetails.lists.QuestionListFragment;
import com.calnolor.android.ui.common.doctordetails.lists.QuestionListFragment_MembersInjector;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.SplashActivity;
import com.calnolor.android.ui.main.SplashActivityInjector;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.course.fragment.IndividualIntroFragment;
import com.calnolor.android.ui.main.home.ChatActivity;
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
import com.calnolor.android.ui.main.me.list.MyPostActivity;
import com.calnolor.android.ui.main.me.list.MyPostActivityMembersInjector;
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
import com.calnolor.android.ui.main.video.SearchVideoActivity;
import com.calnolor.android.ui.main.video.SearchVideoActivityMembersInjector;
import com.calnolor.android.ui.main.video.VideoDetailsActivity;
import com.calnolor.android.ui.main.video.VideoDetailsMembersInjector;
import com.calnolor.android.ui.main.video.VideoFragment;
import com.calnolor.android.ui.main.video.VideoFragmentMembersInjector;
import com.calnolor.android.ui.main.video.VideoListFragment;
import com.calnolor.android.ui.main.video.fragment.ExpertPageFragment;
import com.calnolor.android.ui.main.video.fragment.ExpertPageFragmentMembersInjector;
import com.calnolor.android.ui.main.video.fragment.VideoDetailsFragment;
import com.calnolor.android.ui.main.video.fragment.VideoDetailsFragmentInjector;
import com.calnolor.android.ui.main.video.fragment.VideoInteractFragment;
import com.calnolor.android.ui.main.video.fragment.VideoInteractFragmentMembersInjector;
import com.calnolor.android.ui.main.video.fragment.VideoPageFragment;
import com.calnolor.android.ui.message.activity.MessageActivity;
import com.calnolor.android.ui.message.activity.MessageActivityMembersInjector;
import com.calnolor.android.ui.message.activity.MessageListActivity;
import com.calnolor.android.ui.message.activity.MessageListActivityMembersInjector;
import com.calnolor.android.ui.quiz.QuestionMessageActivity;
import com.calnolor.android.ui.quiz.QuestionRecvActivity;
import com.calnolor.android.ui.quiz.RecvActivityMembersInjector;
import com.calnolor.android.ui.quiz.SelectPartActivity;
import com.calnolor.android.ui.quiz.SelectPartActivity_MembersInjector;
import com.calnolor.android.ui.quiz.select.SelectDevicesActivity;
import com.calnolor.android.ui.quiz.select.SelectDevicesActivity_MembersInjector;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorQuestionFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorQuestionFragmentMembersInjector;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorAnswerFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorAnswerFragmentMembersInjector;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorPostFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorPostFragmentMembersInjector;
import com.calnolor.android.ui.main.me.list.fragment.AnsweringFragment;
import com.calnolor.android.ui.main.me.list.fragment.AnsweringFragmentMembersInjector;
import com.calnolor.android.ui.main.me.list.fragment.FinishAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.FinishAnswerFragmentMembersInjector;
import com.calnolor.android.ui.main.me.list.fragment.WaitAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.WaitAnswerFragmentMembersInjector;
import com.calnolor.android.ui.main.me.list.fragment.SingleQuestionFragment;
import com.calnolor.android.ui.main.me.list.fragment.SingleQuestionFragmentMembersInjector;
import com.calnolor.android.ui.quiz.BaseChatActivity;
import com.calnolor.android.ui.quiz.BaseChatActivityMembersInjector;
import com.calnolor.android.ui.quiz.popup.CommentExpertPopup;
import com.calnolor.android.ui.quiz.popup.CommentExpertPopupMembersInjector;
import com.calnolor.android.ui.quiz.AssignExpertActivity;
import com.calnolor.android.ui.quiz.AssignExpertActivityMembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements every inject overload declared by MainApplication.AppComponent. The only way to
 * obtain an instance is Builder.build(), because the constructor is private.
 */
public final class AppComponentImpl implements MainApplication.AppComponent {
  /**
   * Each MembersInjector field below is assigned once in initialize() and read only by its
   * matching inject overload. These fields are not wrapped in DoubleCheck, because an injector
   * only holds provider references and keeps no instance of its own.
   */
  private MembersInjector<FromMeRemarkFragment> fromMeRemarkFragmentInjector;

  private MembersInjector<MyAnswerFragment> myAnswerFragmentInjector;

  private MembersInjector<FeedBackActivity> feedBackActivityInjector;

  /**
   * Memoized like every Provider field here: DoubleCheck makes get() create the object on first
   * use and return that same object on every later call.
   */
  private Provider<OssUploader> ossUploaderProvider;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityInjector;

  private MembersInjector<UserInfoEditActivity> userInfoEditActivityInjector;

  private MembersInjector<ChoosePositionActivity> choosePositionActivityInjector;

  private MembersInjector<WebActivity> webActivityInjector;

  /**
   * Shared by the error-listener injector, MainApplication, VideoInteractFragment and
   * BaseChatActivity, so all four receive one login manager.
   */
  private Provider<TimLoginManager> timLoginManagerProvider;

  /**
   * Built from Gson, Retrofit and the cookie jar. It is the most widely injected dependency after
   * Retrofit.
   */
  private Provider<UserManager> userManagerProvider;

  private MembersInjector<CompleteInfoActivity> completeInfoActivityInjector;

  private MembersInjector<HomeFragment> homeFragmentInjector;

  private MembersInjector<ServiceProvider.ResponseListener> responseListenerInjector;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private MembersInjector<SearchHospitalActivity> searchHospitalActivityInjector;

  private MembersInjector<VideoInteractFragment> videoInteractFragmentInjector;

  private MembersInjector<SelectDevicesActivity> selectDevicesActivityInjector;

  /**
   * Despite its name, this field serves inject(AbstractDetailActivity).
   */
  private MembersInjector<AbstractDetailActivity> commonActivityInjector;

  private MembersInjector<RegisterActivity> registerActivityInjector;

  private Provider<Gson> gsonProvider;

  private MembersInjector<QuizAnswerFragment> quizAnswerFragmentInjector;

  /**
   * Filled from AudioFragmentInjector, not from an injector named after AcceptedAnswerFragment.
   */
  private MembersInjector<AcceptedAnswerFragment> acceptedAnswerFragmentInjector;

  private Provider<MusicPlayerHelper> musicPlayerHelperProvider;

  /**
   * Receives the cookie-jar provider, so every HTTP call made through this client uses the one jar
   * that cookieJarProvider memoizes.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private MembersInjector<AuthenticateActivity> authenticateActivityInjector;

  private MembersInjector<ServiceProvider.PushListener> pushListenerInjector;

  /**
   * The same jar instance goes to OkHttpClient, UserManager and WebActivity.
   */
  private Provider<ClearableCookieJar> cookieJarProvider;

  private MembersInjector<ForgetActivity> forgetActivityInjector;

  private MembersInjector<SelectPartActivity> selectPartActivityInjector;

  private MembersInjector<MessageListActivity> messageListActivityInjector;

  private MembersInjector<CommitPostActivity> commitPostActivityInjector;

  /**
   * MainApplication is injected with the user manager, login manager, Gson and upload helper,
   * which is more than any other target receives.
   */
  private MembersInjector<MainApplication> mainApplicationInjector;

  private MembersInjector<ChooseDepartmentActivity> chooseDepartmentActivityInjector;

  private MembersInjector<ServiceProvider.ConnectionListener> connectionListenerInjector;

  private MembersInjector<SettingAcitity> settingActivityInjector;

  private MembersInjector<QuestionListFragment> questionListFragmentInjector;

  private MembersInjector<QuestionRecvActivity> questionRecvActivityInjector;

  private MembersInjector<VideoDetailsFragment> videoDetailsFragmentInjector;

  private MembersInjector<VideoDetailsActivity> videoDetailsActivityInjector;

  private MembersInjector<UpdatePhoneActivity> updatePhoneActivityInjector;

  /**
   * Root of most screens: nearly every injector below takes this provider. Its Retrofit combines
   * the memoized Gson and OkHttpClient.
   */
  private Provider<Retrofit> retrofitProvider;

  private MembersInjector<LoginActivity> loginActivityInjector;

  private MembersInjector<ServiceProvider.ErrorListener> errorListenerInjector;

  private MembersInjector<PublicRemarkActivity> publicRemarkActivityInjector;

  private MembersInjector<DoctorVideoFragment> doctorVideoFragmentInjector;

  private MembersInjector<MessageActivity> messageActivityInjector;

  private MembersInjector<MyPostActivity> myPostActivityInjector;

  private MembersInjector<ExpertPageFragment> expertPageFragmentInjector;

  private MembersInjector<SearchVideoActivity> searchVideoActivityInjector;

  private MembersInjector<VideoFragment> videoFragmentInjector;

  private MembersInjector<DoctorQuestionFragment> doctorQuestionFragmentInjector;

  private MembersInjector<DoctorAnswerFragment> doctorAnswerFragmentInjector;

  private MembersInjector<DoctorPostFragment> doctorPostFragmentInjector;

  private MembersInjector<AnsweringFragment> answeringFragmentInjector;

  private MembersInjector<FinishAnswerFragment> finishAnswerFragmentInjector;

  private MembersInjector<WaitAnswerFragment> waitAnswerFragmentInjector;

  private MembersInjector<SingleQuestionFragment> singleQuestionFragmentInjector;

  private MembersInjector<BaseChatActivity> baseChatActivityInjector;

  private MembersInjector<CommentExpertPopup> commentExpertPopupInjector;

  private MembersInjector<AssignExpertActivity> assignExpertActivityInjector;

  /**
   * The assert only runs when assertions are enabled. A null builder cannot reach here anyway,
   * since the constructor is private and build() passes this. All wiring finishes before the
   * constructor returns.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must chain appModule(...) before build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters. Each provider field is read at the moment it is passed to a factory,
   * so a field used before its assignment would be passed as null. Gson and the cookie jar come
   * first, then the client, then Retrofit, then everything that depends on them.
   */
  private void initialize(final Builder builder) {
    // Only the module is needed here, so Gson can be created before any other provider.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));
    this.cookieJarProvider = DoubleCheck.provider(CookieJarFactory.create(builder.appModule));
    // Depends on cookieJarProvider, which the line above must assign first.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(builder.appModule, cookieJarProvider));
    // Needs both gsonProvider and okHttpClientProvider to be assigned already. Every
    // Retrofit-based service therefore shares one client and one Gson.
    this.retrofitProvider =
        DoubleCheck.provider(
            ApiServiceFactory.create(
                builder.appModule, gsonProvider, okHttpClientProvider));
    // The first injector created. It can be built as soon as retrofitProvider exists.
    this.connectionListenerInjector =
        ConnectionListenerInjector.create(retrofitProvider);
    // The login manager depends on Gson and Retrofit. It must be assigned before
    // errorListenerInjector on the next statement and before the injectors that take it further
    // down.
    this.timLoginManagerProvider =
        DoubleCheck.provider(
            TimServiceFactory.create(builder.appModule, gsonProvider, retrofitProvider));
    // ErrorListener receives only the login manager, not Retrofit.
    this.errorListenerInjector = ErrorListenerInjector.create(timLoginManagerProvider);
    // Takes the cookie jar as well as Retrofit, so this user manager and the HTTP client work on
    // one jar instance.
    this.userManagerProvider =
        DoubleCheck.provider(
            ClientFactory.create(
                builder.appModule, gsonProvider, retrofitProvider, cookieJarProvider));
    // PushListener is filled from the user manager alone.
    this.pushListenerInjector = PushListenerInjector.create(userManagerProvider);
    // The music helper depends only on the module, so its position among the other providers has
    // no ordering constraint.
    this.musicPlayerHelperProvider = DoubleCheck.provider(MusicPlayerHelperFactory.create(builder.appModule));
    // ResponseListener receives only the music helper.
    this.responseListenerInjector = ResponseListenerInjector.create(musicPlayerHelperProvider);
    this.splashActivityInjector = SplashActivityInjector.create(retrofitProvider, userManagerProvider);
    // The upload helper is built from the module and Retrofit. It must exist before
    // mainApplicationInjector, which takes it.
    this.ossUploaderProvider = DoubleCheck.provider(OssUploaderFactory.create(builder.appModule, retrofitProvider));
    // Uses all four application-level providers. This is why it comes after userManager,
    // timLoginManager, gson and ossUploader are all assigned.
    this.mainApplicationInjector =
        MainApplicationMembersInjector.create(
            userManagerProvider, timLoginManagerProvider, gsonProvider, ossUploaderProvider);
    // LoginActivity is the only screen given the OkHttpClient provider directly instead of
    // Retrofit.
    this.loginActivityInjector =
        LoginActivityMembersInjector.create(userManagerProvider, okHttpClientProvider);
    this.registerActivityInjector =
        RegisterActivityMembersInjector.create(userManagerProvider, retrofitProvider);
    // From here on most screen injectors take retrofitProvider, some together with
    // userManagerProvider. Argument order differs between factories, for example (userManager,
    // retrofit) for UpdatePhone against (retrofit, userManager) for Setting. Any change must match
    // each factory's own parameter order.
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
    // WebActivity receives only the cookie jar, the same instance the OkHttpClient uses.
    this.webActivityInjector = WebActivityMembersInjector.create(cookieJarProvider);
    // The only screen injector that also takes Gson.
    this.videoDetailsActivityInjector =
        VideoDetailsMembersInjector.create(userManagerProvider, gsonProvider, retrofitProvider);
    this.videoDetailsFragmentInjector =
        VideoDetailsFragmentInjector.create(retrofitProvider);
    this.feedBackActivityInjector = FeedBackActivity_MembersInjector.create(retrofitProvider);
    this.messageListActivityInjector =
        MessageListActivityMembersInjector.create(retrofitProvider);
    // Takes the login manager as a third provider, as BaseChatActivity does below.
    this.videoInteractFragmentInjector =
        VideoInteractFragmentMembersInjector.create(
            retrofitProvider, userManagerProvider, timLoginManagerProvider);
    this.commitPostActivityInjector =
        CommitPostActivityInjector.create(userManagerProvider, retrofitProvider);
    // AcceptedAnswerFragment is wired through AudioFragmentInjector.
    this.acceptedAnswerFragmentInjector =
        AudioFragmentInjector.create(retrofitProvider);
    this.myAnswerFragmentInjector = MyAnswerFragment_MembersInjector.create(retrofitProvider);
    this.quizAnswerFragmentInjector =
        QuizAnswerFragmentInjector.create(retrofitProvider);
    // Serves the abstract detail activity. Its subclasses reach it through
    // inject(AbstractDetailActivity).
    this.commonActivityInjector = ActivityMembersInjector.create(userManagerProvider, retrofitProvider);
    this.fromMeRemarkFragmentInjector =
        FromMeRemarkFragmentInjector.create(retrofitProvider);
    this.questionListFragmentInjector =
        QuestionListFragment_MembersInjector.create(retrofitProvider);
    // Injectors of the screens that inject themselves without a generated overload.
    this.publicRemarkActivityInjector = PublicRemarkActivityMembersInjector.create(retrofitProvider, userManagerProvider);
    this.doctorVideoFragmentInjector = DoctorVideoFragmentMembersInjector.create(retrofitProvider);
    this.messageActivityInjector = MessageActivityMembersInjector.create(retrofitProvider);
    this.myPostActivityInjector = MyPostActivityMembersInjector.create(retrofitProvider);
    this.expertPageFragmentInjector = ExpertPageFragmentMembersInjector.create(retrofitProvider);
    this.searchVideoActivityInjector = SearchVideoActivityMembersInjector.create(retrofitProvider);
    this.videoFragmentInjector = VideoFragmentMembersInjector.create(retrofitProvider);
    this.doctorQuestionFragmentInjector = DoctorQuestionFragmentMembersInjector.create(retrofitProvider);
    this.doctorAnswerFragmentInjector = DoctorAnswerFragmentMembersInjector.create(retrofitProvider);
    this.doctorPostFragmentInjector = DoctorPostFragmentMembersInjector.create(retrofitProvider);
    this.answeringFragmentInjector = AnsweringFragmentMembersInjector.create(retrofitProvider);
    this.finishAnswerFragmentInjector = FinishAnswerFragmentMembersInjector.create(retrofitProvider);
    this.waitAnswerFragmentInjector = WaitAnswerFragmentMembersInjector.create(retrofitProvider);
    this.singleQuestionFragmentInjector = SingleQuestionFragmentMembersInjector.create(retrofitProvider);
    // Has the same three providers as VideoInteractFragment: Retrofit, user manager and login
    // manager.
    this.baseChatActivityInjector = BaseChatActivityMembersInjector.create(retrofitProvider, userManagerProvider, timLoginManagerProvider);
    this.commentExpertPopupInjector = CommentExpertPopupMembersInjector.create(retrofitProvider);
    this.assignExpertActivityInjector = AssignExpertActivityMembersInjector.create(retrofitProvider);
  }

  @Override
  public void inject(ServiceProvider.ConnectionListener connectionListener) {
    // Fills the connection listener's fields from the memoized Retrofit. Calling it again
    // re-assigns the same shared instance.
    connectionListenerInjector.injectMembers(connectionListener);
  }

  @Override
  public void inject(ServiceProvider.ErrorListener errorListener) {
    // Sets the listener's login-manager dependency.
    errorListenerInjector.injectMembers(errorListener);
  }

  @Override
  public void inject(ServiceProvider.PushListener pushListener) {
    // Gives the push listener the shared user manager.
    pushListenerInjector.injectMembers(pushListener);
  }

  @Override
  public void inject(ServiceProvider.ResponseListener responseListener) {
    // Gives the response listener the shared music helper.
    responseListenerInjector.injectMembers(responseListener);
  }

  /**
   * Callback has no injector field here. It goes through MembersInjectors' generic noOp(), typed to
   * Callback, as do the other overloads that use noOp below.
   */
  @Override
  public void inject(ServiceProvider.Callback callback) {
    MembersInjectors.<ServiceProvider.Callback>noOp().injectMembers(callback);
  }

  @Override
  public void inject(SplashActivity activity) {
    // Supplies Retrofit and the user manager to the splash screen.
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainApplication application) {
    // Must run before the application uses its user manager, login manager, Gson or upload helper,
    // since those arrive only through this call.
    mainApplicationInjector.injectMembers(application);
  }

  @Override
  public void inject(MainActivity activity) {
    // MainActivity receives nothing from this component. The call leaves the activity unchanged
    // and is harmless at any time.
    MembersInjectors.<MainActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    // LoginActivity gets the user manager and the OkHttpClient.
    loginActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    // RegisterActivity gets the user manager and Retrofit.
    registerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForgetActivity activity) {
    forgetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CompleteInfoActivity activity) {
    completeInfoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChooseDepartmentActivity activity) {
    chooseDepartmentActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChoosePositionActivity activity) {
    choosePositionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectDevicesActivity activity) {
    selectDevicesActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectPartActivity activity) {
    selectPartActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchHospitalActivity activity) {
    searchHospitalActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthenticateActivity activity) {
    authenticateActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingAcitity activity) {
    settingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserInfoEditActivity activity) {
    userInfoEditActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(UpdatePhoneActivity activity) {
    updatePhoneActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    resetPasswordActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditCommonActivity activity) {
    // EditCommonActivity receives no dependencies, so this call has no effect on it.
    MembersInjectors.<EditCommonActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuestionRecvActivity activity) {
    questionRecvActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    // Sets only the cookie jar on WebActivity.
    webActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoListFragment fragment) {
    // VideoListFragment is not populated from the graph.
    MembersInjectors.<VideoListFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(VideoDetailsActivity activity) {
    videoDetailsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoDetailsFragment fragment) {
    videoDetailsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    feedBackActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageListActivity activity) {
    messageListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoInteractFragment fragment) {
    videoInteractFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CommitPostActivity activity) {
    commitPostActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AcceptedAnswerFragment fragment) {
    acceptedAnswerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyQuestionFragment fragment) {
    MembersInjectors.<MyQuestionFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(MyAnswerFragment fragment) {
    myAnswerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuizAnswerFragment fragment) {
    quizAnswerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SubscribeActivity activity) {
    MembersInjectors.<SubscribeActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(AbstractDetailActivity activity) {
    // Overloads are chosen by the argument's static type. A subclass instance passed as
    // AbstractDetailActivity only has the members known to ActivityMembersInjector filled: the
    // user manager and Retrofit.
    commonActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FromMeRemarkFragment fragment) {
    fromMeRemarkFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ToMeRemarkFragment fragment) {
    MembersInjectors.<ToMeRemarkFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(PostListFragment fragment) {
    MembersInjectors.<PostListFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(AnswerListFragment fragment) {
    MembersInjectors.<AnswerListFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(QuestionListFragment fragment) {
    // QuestionListFragment receives Retrofit. PostListFragment and AnswerListFragment above
    // receive nothing.
    questionListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VideoPageFragment fragment) {
    MembersInjectors.<VideoPageFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(OtherQuestionFragment fragment) {
    MembersInjectors.<OtherQuestionFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(FeaturedCourseActivty activity) {
    MembersInjectors.<FeaturedCourseActivty>noOp().injectMembers(activity);
  }

  @Override
  public void inject(IndividualIntroFragment fragment) {
    MembersInjectors.<IndividualIntroFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(PublicRemarkActivity activity) {
    publicRemarkActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DoctorVideoFragment fragment) {
    doctorVideoFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MessageActivity activity) {
    messageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyPostActivity activity) {
    myPostActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ExpertPageFragment fragment) {
    expertPageFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchVideoActivity activity) {
    searchVideoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoFragment fragment) {
    videoFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuestionMessageActivity activity) {
    // QuestionMessageActivity and ChatActivity (next overload) are left untouched.
    MembersInjectors.<QuestionMessageActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ChatActivity activity) {
    MembersInjectors.<ChatActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(DoctorQuestionFragment fragment) {
    doctorQuestionFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DoctorAnswerFragment fragment) {
    doctorAnswerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DoctorPostFragment fragment) {
    doctorPostFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AnsweringFragment fragment) {
    answeringFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FinishAnswerFragment fragment) {
    finishAnswerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WaitAnswerFragment fragment) {
    waitAnswerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SingleQuestionFragment fragment) {
    singleQuestionFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseChatActivity activity) {
    // Injects Retrofit, the user manager and the login manager into the chat base activity.
    baseChatActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CommentExpertPopup popup) {
    commentExpertPopupInjector.injectMembers(popup);
  }

  @Override
  public void inject(AssignExpertActivity activity) {
    // The last overload. AssignExpertActivity receives only Retrofit.
    assignExpertActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the single module the component needs. The private constructor forces use of
   * AppComponentImpl.builder().
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called. build() rejects that null state.
     */
    private NetworkModule appModule;

    private Builder() {}

    /**
     * Each call creates a new AppComponentImpl with fresh memoized providers. Two components built
     * this way share no instances.
     */
    public MainApplication.AppComponent build() {
      if (appModule == null) {
        // The message names the missing module class, for example
        // com.calnolor.android.api.NetworkModule followed by " must be set".
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder appModule(NetworkModule appModule) {
      // checkNotNull throws on a null argument, so the field can never be set back to null. A
      // second call replaces the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
