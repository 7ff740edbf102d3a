/*
 * Hosts the app's four main tabs and routes incoming links and push notifications into them. The
 * RadioGroup drives tab changes: onTabChecked maps each button to a position, showTab shows the
 * fragment that fragmentFactory supplies for that position, and selectTab goes the other way so
 * tab switches made in code keep the buttons in step. Launch intents and new intents pass through
 * handleLaunchIntent, which routes a pending notification URL or a custom-scheme URI through
 * URLParser and may then fall back to the current_item extra. Where PushUtils allows it, a
 * HuaweiApiClient is connected for push, and a connection failure that cannot be recovered
 * switches to startFallbackPush. EventBus events light red dots, and onResume checks
 * asynchronously for an unread notice to open.
 */
package com.calnolor.android.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.MainApplication;
import com.calnolor.android.application.PushMessageReceiver;
import com.calnolor.android.event.CertificateEvent;
import com.calnolor.android.event.NewAudioEvent;
import com.calnolor.android.event.NewPostEvent;
import com.calnolor.android.helper.ContentReadDb;
import com.calnolor.android.helper.FragmentSwitcher;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.helper.URLParser;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.common.CoinListSingleton;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.main.home.fragments.HomeFragment;
import com.calnolor.android.ui.main.home.fragments.QuestionHomeFragment;
import com.calnolor.android.ui.main.me.MeFragment2;
import com.calnolor.android.ui.main.share.activitys.BestAnswerShareActivity;
import com.calnolor.android.ui.main.video.fragment.VideoPageFragment;
import com.calnolor.android.utils.CoinRewardUtils;
import com.calnolor.android.utils.Constants;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.utils.PushUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.R;

import java8.util.concurrent.CompletableFuture;

import ldk.util.logger.Logger;
import ldk.util.update.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both HuaweiApiClient callback interfaces, so the client built in initPush reports
 * connection success, suspension and failure straight to this activity.
 */
public class MainActivity extends FragmentActivity implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {
    /**
     * Number of reconnects that onConnectionSuspended tries; with 3, the first three suspensions
     * reconnect and the fourth starts fallback push.
     */
    public static final int MAX_CONNECT_RETRIES = 3;
    /**
     * Intent extra holding the outcome code that onActivityResult reads after resolveError
     * returns.
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Request code passed to resolveError and matched in onActivityResult to recognise the
     * resolution result.
     */
    private static final int REQUEST_RESOLVE_ERROR = 1000;
    private final String TAG = "MainActivity";
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.view_main_me_dot)
    TextView viewMainMeDot;
    @BindView(R.id.red_pointer)
    View redPointer;
    @BindView(R.id.red_pointer_discovery)
    View redPointerDiscovery;
    private FragmentSwitcher pagerController;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; onBackPressed
     * measures the next press against it.
     */
    private long lastBackPressedTime;
    /**
     * Position last shown by showTab; onResume and removeCurrentFragment use it to find the
     * visible fragment.
     */
    private int currentTab = 0;
    private HuaweiApiClient apiClient;
    /**
     * Counts reconnects made after a suspension; it is only ever incremented, so the limit applies
     * across the activity's whole life.
     */
    private int connectRetries = 0;
    /**
     * Built with a null user id, unlike the per-user helper that findUnhandledNotice creates; it
     * stores whether the Huawei push path is active.
     */
    private PreferenceHelper prefs;
    private PermissionHelper permissionHelper;
    /**
     * Supplies the tab fragments to FragmentSwitcher: position 0 is the question home, 1 video, 2
     * home and 3 me, and any other position yields null.
     */
    private FragmentSwitcher.FragmentProvider fragmentFactory = new FragmentSwitcher.FragmentProvider() {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new QuestionHomeFragment();
                    break;
                case 1:
                    fragment = new VideoPageFragment();
                    break;
                case 2:
                    fragment = new HomeFragment();
                    break;
                case 3:
                    fragment = new MeFragment2();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getContainerId() {
            return R.id.fl_main_content;
        }
    };

    /**
     * Opens MainActivity on a chosen tab through the current_item extra that handleIntent reads,
     * so position should be 0 to 3 as in fragmentFactory.
     */
    public static void start2(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current_item", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any use of rgMain or the red-dot views below.
        ButterKnife.bind(this);
        FileUtils.init(this);
        // Registered here and unregistered in onDestroy; between those calls the @Subscribe
        // methods below receive events on the main thread.
        EventBus.getDefault().register(this);

        // prefs must exist before initPush, which writes the push flag through it.
        prefs = new PreferenceHelper(this, null);
        initPush();
        // Created before any intent handling, because showTab depends on it.
        pagerController = new FragmentSwitcher(getSupportFragmentManager(), fragmentFactory);
        // On recreation savedInstanceState is non-null and this first pass over the intent is
        // skipped.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        // The listener is attached after the first handleIntent, so that call's selectTab does not
        // fire onTabChecked; this is why handleIntent also calls showTab itself.
        rgMain.setOnCheckedChangeListener(this::onTabChecked);

        // If UpdateHelper still holds a download id, onDownloadFinished is called with that id.
        if (UpdateHelper.getInstance().lastDownloadId != null) {
            UpdateHelper.getInstance()
                    .onDownloadFinished(UpdateHelper.getInstance().lastDownloadId);
        }

        // This also calls handleIntent, unless a routed path chose a tab and the intent has no
        // current_item.
        handleLaunchIntent(getIntent());
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestStoragePermission();
        ServiceProvider.getMusicPlayerHelper(this);
        UserManager userManager = ServiceProvider.getUserManager(this);
        userManager.refreshUserInfo();
        CoinRewardUtils.claimLoginReward(this);
        // The coin list is loaded only for a logged-in user.
        if (ServiceProvider.getUserManager(this).isLoggedIn()) {
            CoinListSingleton.getInstance().loadCoinList(this, null);
        }
    }

    /**
     * The mapping does not follow layout order: post maps to position 2 and video to 1, matching
     * fragmentFactory; an unknown id changes nothing.
     */
    void onTabChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_main_home:
                showTab(0);
                break;
            case R.id.rb_main_post:
                showTab(2);
                break;
            case R.id.rb_main_video:
                showTab(1);
                break;
            case R.id.rb_main_me:
                showTab(3);
                break;
            default:
                break;
        }
    }

    private void initPush() {
        // The null check keeps a second call from building another client; the flag is set true
        // before connecting, and startFallbackPush sets it false if Huawei push can't be used.
        if (apiClient == null && PushUtils.isEmui() && !PushUtils.isHuaweiPushDisabled(this)) {
            prefs.putValue(Constants.IS_HPUSH_CONNECTED_KEY, true);
            apiClient = new HuaweiApiClient.Builder(this).addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
            //建立连接
            apiClient.connect();
        }
    }

    /**
     * Shows tab 2 first and then the requested tab, which defaults to 0 without the extra; for
     * example, an intent from start2(context, 3) checks the me button and shows tab 3.
     */
    private void handleIntent(Intent intent) {
        showTab(2);
        int tabPosition = intent.getIntExtra("current_item", 0);
        selectTab(tabPosition);
        showTab(tabPosition);
    }

    @Override
    public void onConnected() {
        Logger.debug(TAG, "连接成功！");
        prefs.putValue(Constants.IS_HPUSH_CONNECTED_KEY, true);
        // The token request and the state query both need a connected client, which holds at this
        // point.
        requestPushToken();
        queryPushState();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.debug(TAG, "onConnectionSuspended");
        // While connectRetries is below the limit the client reconnects (counts 0, 1 and 2); at 3
        // the fallback path takes over.
        if (apiClient != null && connectRetries < MAX_CONNECT_RETRIES) {
            apiClient.connect();
            connectRetries++;
        } else {
            startFallbackPush();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.debug(TAG, "HuaweiApiClient连接失败，错误码：" + connectionResult.getErrorCode());
        // A user-resolvable error goes to resolveError, whose result returns through
        // onActivityResult with REQUEST_RESOLVE_ERROR; any other error falls back at once.
        if (HuaweiApiAvailability.getInstance()
                .isUserResolvableError(connectionResult.getErrorCode())) {
            HuaweiApiAvailability.getInstance()
                    .resolveError(this, connectionResult.getErrorCode(), REQUEST_RESOLVE_ERROR);
        } else {
            startFallbackPush();
        }
    }

    public void requestPushToken() {
        // The token is requested asynchronously, and the result arrives in the ResultCallback.
        if (apiClient != null && apiClient.isConnected()) {
            Logger.error(TAG, "异步接口获取push token");
            HuaweiPush.HuaweiPushApi.getToken(apiClient)
                    .setResultCallback(new ResultCallback<TokenResult>() {

                        @Override
                        public void onResult(TokenResult tokenResult) {
                            handleTokenResult(tokenResult);
                        }

                        public void handleTokenResult(TokenResult tokenResult) {
                            // 此处不需要编写代码
                        }
                    });
        } else {
            Logger.debug("MainActivity", "获取token失败，原因：HuaweiApiClient未连接");
        }
    }

    public void queryPushState() {
        if (apiClient != null && apiClient.isConnected()) {
            // getPushState runs on a new thread rather than the main thread, and that thread reads
            // the shared apiClient field.
            new Thread() {
                @Override
                public void run() {
                    Logger.error(TAG, "开始获取PUSH连接状态");
                    HuaweiPush.HuaweiPushApi.getPushState(apiClient);
                }
            }.start();
        } else {
            Logger.error(TAG, "获取PUSH连接状态失败，原因：HuaweiApiClient未连接");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the resolution request is handled. A code of 0 or 8 reconnects unless the client is
        // already connecting or connected; 13 or any other code starts fallback push, and so does
        // a result code that isn't RESULT_OK.
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            if (resultCode == RESULT_OK) {
                int data = intent.getIntExtra(EXTRA_RESULT, 0);
                if (data == 0) //错误码为0则代表成功，可以直接建立链接
                {
                    Logger.debug(TAG, "错误成功解决");
                    if (!apiClient.isConnecting()
                            && !apiClient.isConnected()) //防止已经连接的情况下再次调用connect
                    {
                        apiClient.connect();
                    }
                } else if (data == 13) {
                    Logger.debug(TAG, "解决错误过程被用户取消");
                    startFallbackPush();
                } else if (data == 8) {
                    Logger.debug(TAG, "发生内部错误，重试可以解决");
                    if (!apiClient.isConnecting() && !apiClient.isConnected()) {
                        apiClient.connect();
                    }
                } else {
                    Logger.debug(TAG, "未知返回码");
                    startFallbackPush();
                }
            } else {
                Logger.debug(TAG, "调用解决方案发生错误");
                startFallbackPush();
            }
        }
    }

    public void startFallbackPush() {
        Logger.debug(TAG, "启动极光服务");
        // Marks Huawei push inactive and turns off both normal and notification messages on the
        // client before setting up the application's other push service; each setter acts only
        // while the client is connected.
        prefs.putValue(Constants.IS_HPUSH_CONNECTED_KEY, false);
        setReceiveNotifyMsg(false);
        setReceiveNormalMsg(false);
        // Only a logged-in user registers push with the user manager.
        UserManager userManager = ServiceProvider.getUserManager(this);
        if (userManager.isLoggedIn()) {
            userManager.registerPush();
        }
        ((MainApplication) getApplicationContext()).initJPush();
    }

    /**
     * 修改选中的tab
     */
    public void selectTab(int position) {
        // The inverse of onTabChecked, and an out-of-range position checks the home button.
        // Checking a button fires onTabChecked once the listener is attached, but RadioGroup
        // ignores a check of the button that is already checked.
        int radioButtonId = R.id.rb_main_home;
        switch (position) {
            case 0:
                radioButtonId = R.id.rb_main_home;
                break;
            case 1:
                radioButtonId = R.id.rb_main_video;
                break;
            case 2:
                radioButtonId = R.id.rb_main_post;
                break;
            case 3:
                radioButtonId = R.id.rb_main_me;
                break;
            default:
                break;
        }
        rgMain.check(radioButtonId);
    }

    private void showTab(int tabPosition) {
        // Hides every fragment before showing the requested one, then records the position for
        // onResume and removeCurrentFragment.
        pagerController.hideAll();
        pagerController.showFragment(tabPosition);
        currentTab = tabPosition;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertificateEvent(CertificateEvent event) {
        // Checking the me button lets onTabChecked show tab 3; the guard skips the call when that
        // button is already checked.
        if (rgMain.getCheckedRadioButtonId() != R.id.rb_main_me) {
            rgMain.check(R.id.rb_main_me);
        }
    }

    public void setRedPointVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden dot takes no layout space.
        redPointer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceProvider.getActivityCallback(this).setEnabled(true);
        // If the current tab has no fragment, for example after onPause removed fragments, showTab
        // is called to show it again.
        Fragment fragment = pagerController.findFragment(currentTab);
        if (fragment == null) {
            showTab(currentTab);
        }
        // The notice lookup, which reads preferences and ContentReadDb, runs on supplyAsync's
        // default executor; the activity launch runs on FutureUtils' executor, and an exception
        // from either step is logged by logError.
        CompletableFuture.supplyAsync(this::findUnhandledNotice)
                .thenAcceptAsync(this::handleNoticeUri, FutureUtils.getExecutor())
                .exceptionally(this::logError);
    }

    /**
     * Returns the stored pending-message URI only if it is non-empty, its fragment is
     * optimum_notice, its uuid query parameter is non-empty and ContentReadDb has not marked that
     * uuid read for the current user; otherwise it returns null.
     */
    Uri findUnhandledNotice() {
        String userId = ServiceProvider.getUserManager(this).getUserId();
        // This local helper is scoped to the user id and shadows the prefs field.
        PreferenceHelper prefs = new PreferenceHelper(this, userId);
        String unDealMessage = prefs.getString("message_un_deal_message");
        Uri target = null;
        if (!TextUtils.isEmpty(unDealMessage)) {
            Uri uri = Uri.parse(unDealMessage);
            String uuid = uri.getQueryParameter("uuid");
            if ("optimum_notice".equals(uri.getFragment()) && !TextUtils.isEmpty(uuid)) {
                if (!new ContentReadDb(this).isContentRead(userId, uuid)) {
                    target = uri;
                }
            }
        }
        return target;
    }

    void handleNoticeUri(Uri uri) {
        // Null means there is no unread notice, so nothing opens; otherwise the question_id,
        // remark_id and uuid parameters go to BestAnswerShareActivity.
        if (uri != null) {
            BestAnswerShareActivity.start(this, uri.getQueryParameter("question_id"),
                    uri.getQueryParameter("remark_id"), uri.getQueryParameter("uuid"));
        }
    }

    /**
     * Returns null so it fits exceptionally's Throwable-to-Void function and ends the chain
     * normally.
     */
    Void logError(Throwable e) {
        Logger.error(TAG, e.getMessage(), e);
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Delegates to FragmentSwitcher; onResume shows the current tab again if its fragment is
        // gone.
        pagerController.removeOtherFragments();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the launch routing, so a link or notification delivered to the running activity
        // switches tabs the same way as at creation.
        handleLaunchIntent(intent);
    }

    public void removeCurrentFragment() {
        Fragment fragment = pagerController.findFragment(currentTab);
        if (fragment != null) {
            // commitNowAllowingStateLoss removes the fragment synchronously and does not throw if
            // the state has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment).commitNowAllowingStateLoss();
        }
    }

    private void handleLaunchIntent(Intent intent) {
        URLParser urlParser = null;
        String scheme = intent.getScheme();
        // A pending URL in PushMessageReceiver.clickedNotification, as ReceiverActivity stores it,
        // takes precedence over the intent's URI and is cleared before use so it is routed only
        // once.
        if (!TextUtils.isEmpty(scheme) || PushMessageReceiver.clickedNotification != null) {
            if (PushMessageReceiver.clickedNotification != null) {
                String url = PushMessageReceiver.clickedNotification;
                PushMessageReceiver.clickedNotification = null;
                urlParser = new URLParser(url);
            } else {
                Uri uri = intent.getData();
                Logger.verbose(TAG, "uri is %s.", uri.toString());
                // A ryb URI is parsed whole, and a rybandroid URI carries its target in the url
                // query parameter; any other scheme leaves urlParser null.
                if ("ryb".equals(scheme)) {
                    urlParser = new URLParser(uri);
                } else if ("rybandroid".equals(scheme)) {
                    String url = uri.getQueryParameter("url");
                    Logger.verbose(TAG, "华为推送, and url is：%s.", url);
                    urlParser = new URLParser(url);
                }
            }
            if (urlParser != null) {
                urlParser.setAnimate(false);
                urlParser.route(this);
                // After routing, the tab behind the opened page follows the path: /post selects 2,
                // /video and /series select 1, and anything else selects 0.
                switch (urlParser.getPath()) {
                    case "/post":
                        // handle post page
                        showTab(2);
                        selectTab(2);
                        break;
                    case "/video":
                    case "/series":
                        // handle video page
                        showTab(1);
                        selectTab(1);
                        break;
                    default:
                        // handle home page (by default)
                        showTab(0);
                        selectTab(0);
                        break;
                }
            }
        }

        // handleIntent runs for intents with no routed link, or whenever current_item is present,
        // so that extra overrides the tab picked from the path.
        if (pagerController != null && (urlParser == null || intent.hasExtra("current_item"))) {
            handleIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Forwards the result to the helper that made the storage request in onCreate.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. Presses at 10000 and 11500 exit, while presses at 10000
        // and 12500 show the toast again and restart the window.
        if (currentTime - lastBackPressedTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressedTime = currentTime;
            Toast.makeText(this, "再次点击确认退出示例应用!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lets Glide release its memory caches when the system is low on memory.
        Glide.with(this).onLowMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(NewPostEvent newpostEvent) {
        Logger.verbose(TAG, "onPostEvent");
        pagerController.getCurrentFragment();
        // The discovery dot is shown for every new post event, whichever tab is current.
        setDiscoveryRedPoint(true);
    }

    public void setDiscoveryRedPoint(boolean visible) {
        redPointerDiscovery.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAudioEvent(NewAudioEvent newAudioEvent) {
        Logger.verbose(TAG, "onNewAudioEvent");
        // onPostEvent ignores its argument, so passing null gives new audio the same discovery-dot
        // effect.
        onPostEvent(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disconnects the client only if initPush created one.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        // The music player is closed only when ActivityCallback counts at most one activity.
        if (ServiceProvider.getActivityCallback(this).getActivityCount() <= 1) {
            ServiceProvider.getMusicPlayerHelper(this).closePlayer();
        }
        Logger.flush();
    }

    /**
     * 设置是否接收 PUSH 消息
     */
    private void setReceiveNormalMsg(boolean status) {
        // Expects apiClient to be non-null; an unconnected client only causes a log entry and no
        // change.
        if (!apiClient.isConnected()) {
            Logger.debug(TAG, "设置是否接收 PUSH 消息失败,原因:HuaweiApiClient 未连接");
        } else {
            if (status) {
                Logger.debug(TAG, "允许应用接收 PUSH 消息");
            } else {
                Logger.debug(TAG, "禁止应用接收 PUSH 消息");
            }
            HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(apiClient, status);
        }
    }

    /**
     * 设置是否接收 PUSH通知消息
     */
    private void setReceiveNotifyMsg(boolean status) {
        // Same connection guard as setReceiveNormalMsg, applied to notification messages.
        if (!apiClient.isConnected()) {
            Logger.debug(TAG, "设置是否接收 PUSH 通知消息失败,原因:HuaweiApiClient 未连接");
        } else {
            if (status) {
                Logger.debug(TAG, "允许应用接收 PUSH 消息");
            } else {
                Logger.debug(TAG, "禁止应用接收 PUSH 消息");
            }
            HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(apiClient, status);
        }
    }

}
