/*
 * Launch screen that fetches a promotional image, shows it with a countdown, checks for an app
 * update and then opens the main or profile-completion screen. loadAd starts a 3-second watchdog
 * and the leaflet query; onAdResult, onAdError and the Glide listeners either display the image or
 * call skipAd, and both paths lead to checkVersion. The timeOver, adLoaded and stopForDialog flags
 * are shared by these callbacks and the Handler runnables: they keep a late image from showing and
 * halt navigation while a download or dialog needs the user. onVersionResult and onVersionError
 * then choose between an update dialog, a background download and gotoNextPage, which waits until
 * splashDuration has passed since startTime.
 */
package com.calnolor.android.ui.main;

import retrofit2.Retrofit;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.helper.EncryptHelper;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.bean.Leaflet;
import com.calnolor.android.ryapi.bean.UpdateDetail;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.auth.CompleteInfoActivity;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.view.UpdateDialog;

import com.umeng.analytics.MobclickAgent;


import javax.inject.Inject;

import ldk.util.logger.Logger;
import ldk.util.update.UpdateHelper;

/**
 * 启动页(广告页)
 */
public class SplashActivity extends FragmentActivity implements UpdateHelper.StatusListener {

    /**
     * Built from the injected Retrofit in onCreate; serves both the leaflet query and the version
     * query.
     */
    private CommonAPI commonApi;
    /**
     * Stores how many times the image was shown and on which day, under leafletCountKey and
     * leafletDateKey.
     */
    private PreferenceHelper leafletPrefs;

    private static final String TAG = "SplashActivity";
    @Inject
    Retrofit api;
    @Inject
    UserManager userSession;


    /**
     * Minimum time in milliseconds the splash stays up before gotoNextPage may navigate, measured
     * from startTime.
     */
    private final long splashDuration = 1500;

    private CountDownTimer countDownTimer;  //广告倒计时
    /**
     * When true, gotoNextPage does nothing. It is set when a download request is refused or the
     * download manager is disabled, and cleared by the first listener of the downloader-disabled
     * dialog.
     */
    private boolean stopForDialog = false;
    /**
     * Set once the preloaded image is ready or once checkVersion starts; the 3-second watchdog
     * acts only while this is still false.
     */
    private boolean adLoaded = false;
    /**
     * Set by the watchdog when no image was ready within 3 seconds; after that skipAd and the
     * image callbacks do nothing, because the watchdog has already called checkVersion.
     */
    private boolean timeOver = false;
    /**
     * Captured in checkVersion: true if splashDuration had not yet elapsed, so gotoNextPage must
     * wait out the remaining time.
     */
    private boolean shouldWait;

    private Handler handler;
    /**
     * Set at the start of loadAd; getRemainingDelay measures elapsed time from it.
     */
    private long startTime;

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    private UpdateHelper updater;
    private UpdateDetail updateDetail;

    /**
     * Preference keys for the per-day display counter that is compared with the leaflet's
     * frequency.
     */
    private final String leafletCountKey = "leaflet_count";
    private final String leafletDateKey = "leaflet_date";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The update helper reports download state back through the StatusListener methods below;
        // onDestroy detaches it again.
        updater = UpdateHelper.getInstance();
        updater.setStatusListener(this);

        handler = new Handler();

        // Injection must come before api.create, since api is null until the component fills it.
        AppComponentProvider.getComponent(this).inject(this);
        commonApi = api.create(CommonAPI.class);

        FileUtils.init(this);

        leafletPrefs = new PreferenceHelper(this, "leaflet_sp");
        // When the activity is not the root of its task, the splash closes at once and skips the
        // ad and update flow.
        if (!isTaskRoot()) {
            finish();
        } else {
            loadAd();
            EncryptHelper.init(getApplicationContext());
        }
    }

    private void loadAd() {
        // Recorded before any request, so splashDuration counts from this moment.
        startTime = System.currentTimeMillis();
        // Watchdog: if no image is ready after 3000 ms, it marks the time as over and goes
        // straight to the version check; later image callbacks see timeOver and stop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adLoaded) {
                    timeOver = true;
                    com.orhanobut.logger.Logger.e("三秒时间到，且没准备好图片加载", new Object[0]);
                    checkVersion();
                }
            }
        }, 3000);

        // AdResultConsumer handles the result on FutureUtils' executor; whenComplete then passes
        // any failure, from the query or from onAdResult itself, to onAdError.
        commonApi.queryLesflets()         // 获取启动广告
                .thenAcceptAsync(AdResultConsumer.create(this),
                        FutureUtils.getExecutor())
                .whenComplete(AdErrorConsumer.create(this));
    }

    /* package */ void onAdResult(SingleResult result) {
        // When toastError returns true the result counts as failed, and the flow moves on without
        // an image.
        if (result.toastError(this)) {
            com.orhanobut.logger.Logger.e("请求广告页失败！", new Object[0]);
            skipAd();
        } else {
            final Leaflet leaflet = (Leaflet) result.getResult();
            // No leaflet or an empty image URL means there is nothing to show.
            if (leaflet == null || TextUtils.isEmpty(leaflet.img_url)) {
                Logger.error(TAG, "没有广告页或图片为空！");
                skipAd();
            } else {
                // Daily cap: with frequency 3 and a stored count of 3 for today the image is
                // skipped; on a new day getShownCount returns 0, so the image shows again.
                if (getShownCount() >= leaflet.frequency) {
                    skipAd();
                } else {
                    // Once the watchdog has fired, the version check is already running, so the
                    // image is not requested.
                    if (!timeOver) {
                        showAd(ImageLoader.appendScreenSize(leaflet.img_url, this));
                    }
                }
            }

        }
    }

    /* package */ void onAdError(Void __, Throwable throwable) {
        // whenComplete also runs on success with a null throwable; only a failure moves the flow
        // on from here.
        if (throwable != null) {
            com.orhanobut.logger.Logger.e(throwable.getMessage() + "网络错误", new Object[0]);
            skipAd();
        }
    }

    /**
     * Returns the stored count only if it was saved today; a count saved on any other day reads as
     * 0, e.g. a count of 2 from yesterday returns 0.
     */
    private int getShownCount() {
        int count = leafletPrefs.getInt(leafletCountKey);
        String date = leafletPrefs.getString(leafletDateKey);

        if (!TextUtils.equals(DateUtils.formatNowYearMonthDay(), date)) {
            return 0;
        }
        return count;
    }

    /**
     * Writes the count together with today's date so that getShownCount can tell whether the count
     * belongs to the current day.
     */
    private void saveShownCount(int shownCount) {
        leafletPrefs.putValue(leafletCountKey, shownCount);
        leafletPrefs.putValue(leafletDateKey, DateUtils.formatNowYearMonthDay());
    }

    /**
     * Common exit when no image will be shown: it starts the version check unless the watchdog has
     * already done so, so this path never starts checkVersion a second time.
     */
    private void skipAd() {
        com.orhanobut.logger.Logger.e("queryVersionWithTimeOver", new Object[0]);
        if (!timeOver) {
            checkVersion();
        } else {
            com.orhanobut.logger.Logger.e("时间超过了，不加载图片！", new Object[0]);
        }
    }

    /**
     * Two-stage load: preload fetches the image into Glide without a target. When it is ready,
     * loading the image into ivAd is posted after the remaining splash delay, and once that image
     * is ready a countdown starts that ends in checkVersion.
     */
    private void showAd(final String url) {
        Glide.with(this)
                .load(url)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return handleReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                                                boolean isFirstResource) {
                        Logger.error(TAG, e.getMessage());
                        // A failed preload is handled like a missing image.
                        skipAd();
                        return false;
                    }

                    public boolean handleReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                        // If the watchdog fired during the preload, the image is dropped because
                        // the flow has already moved on.
                        if (timeOver) {
                            com.orhanobut.logger.Logger.e("时间超过，不加载图片了", new Object[0]);
                        } else {
                            // Marks the image as ready so that the watchdog, if it has not run
                            // yet, does nothing.
                            adLoaded = true;
                            // Counts this display toward today's frequency cap.
                            saveShownCount(getShownCount() + 1);
                            // Waits out the rest of splashDuration before showing the image: if
                            // startTime was 1000 ms ago, the post is delayed by 500 ms.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Loads the same URL again, this time into ivAd; its own
                                    // listener starts the countdown when the resource is ready.
                                    Glide.with(SplashActivity.this)
                                            .load(url)
                                            .listener(new RequestListener() {
                                                @Override
                                                public boolean onResourceReady(Object resource, Object model,
                                                                               Target target, DataSource dataSource,
                                                                               boolean isFirstResource) {
                                                    return handleReady((Drawable) resource, model, target,
                                                            dataSource, isFirstResource);
                                                }

                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                            Target target, boolean isFirstResource) {
                                                    Logger.error(TAG, e.getMessage());
                                                    // If this display load fails, the flow goes straight
                                                    // on to the version check.
                                                    checkVersion();
                                                    return false;
                                                }

                                                public boolean handleReady(Drawable resource, Object model,
                                                                           Target<Drawable> target,
                                                                           DataSource dataSource,
                                                                           boolean isFirstResource) {
                                                    tvSecond.setVisibility(View.VISIBLE);
                                                    // Counts down 3060 ms in 1 s ticks. The extra 60 ms
                                                    // makes the integer division show 3, 2 and 1
                                                    // (3060/1000 = 3, then 2060/1000 = 2) before
                                                    // onFinish shows 0.
                                                    countDownTimer = new CountDownTimer(3060, 1000) {
                                                        @Override
                                                        public void onTick(long millisUntilFinished) {
                                                            tvSecond.setText(String.valueOf(millisUntilFinished / 1000));
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            tvSecond.setText("0");
                                                            // The version check starts only after the countdown,
                                                            // so the image stays visible for about 3 seconds.
                                                            checkVersion();
                                                        }
                                                    };
                                                    countDownTimer.start();
                                                    return false;
                                                }
                                            })
                                            .into(ivAd);
                                }
                            }, getRemainingDelay());
                        }
                        // Returning false leaves Glide's normal handling of the resource in place.
                        return false;
                    }
                })
                .preload();
    }

    /**
     * Milliseconds left of splashDuration since startTime, clamped at 0: 400 ms after the start it
     * returns 1100, and after 2000 ms it returns 0.
     */
    private long getRemainingDelay() {
        long delay = splashDuration - (System.currentTimeMillis() - startTime);
        return delay >= 0 ? delay : 0;
    }

    private void checkVersion() {
        // This snapshot decides whether gotoNextPage will later wait.
        shouldWait = getRemainingDelay() > 0;
        // Setting adLoaded stops the watchdog from starting a second version check.
        adLoaded = true;

        // The result handler and the completion handler both run on FutureUtils' executor; the
        // completion handler runs after onVersionResult and moves to the next page when no forced
        // update is pending.
        commonApi
                .queryVersion()
                .thenAcceptAsync(UpdateResultConsumer.create(this),
                        FutureUtils.getExecutor())
                .whenCompleteAsync(UpdateErrorConsumer.create(this),
                        FutureUtils.getExecutor());
    }

    /* package */ void onVersionResult(SingleResult result) {
        // For an error result only the toast is shown here; onVersionError then decides about
        // navigation.
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            final UpdateDetail detail = (UpdateDetail) result.getResult();
            boolean hasUpdate = detail != null && detail.hasUpdate(this);
            if (hasUpdate) {
                // With no android_o_version every update is forced; otherwise the update is forced
                // only when compareVersion returns a negative number.
                if (TextUtils.isEmpty(detail.android_o_version)) {
                    detail.isMustUpdate = true;
                } else {
                    detail.isMustUpdate = updater.compareVersion(detail.android_o_version) < 0;
                }
                // The detail is kept on the updater as its cookie; it is cleared below when there
                // is no update.
                updater.cookie = detail;

                if (detail.isMustUpdate) {
                    showUpdateDialog(detail);
                } else {
                    // A non-forced update downloads without a dialog; if the request is refused,
                    // stopForDialog is set and navigation stops.
                    downloadUpdate(detail);
                }
            } else {
                updater.cookie = null;
                com.orhanobut.logger.Logger.e("没有更新版本哦", new Object[0]);
            }
        }
    }

    /* package */ void onVersionError(Void __, Throwable e) {
        // The branch is chosen by text in the exception message: a connection failure navigates
        // on, 401 logs the user out and repeats the version check, and anything else shows a toast
        // and navigates on.
        if (e != null) {
            String message = e.getMessage();
            if (message != null && message.contains("connect")) {
                gotoNextPage();
            } else if (message != null && message.contains("401")) {
                ServiceProvider.getUserManager(this).logout();
                // The repeated check reports its completion back through this same method.
                checkVersion();
            } else {
                Toast.makeText(this, "未知错误" + e.getMessage(), Toast.LENGTH_SHORT).show();
                gotoNextPage();
            }
        } else if (updateDetail == null || !updateDetail.isMustUpdate) {
            // No throwable and no forced update dialog waiting: the check completed, so move on.
            gotoNextPage();
        }
    }

    private void showUpdateDialog(final UpdateDetail detail) {
        // Stored so that onVersionError and finishOrGoNext know that a forced update is pending.
        updateDetail = detail;

        final UpdateDialog dialog = new UpdateDialog();
        final String content = detail.isMustUpdate ? detail.forced_content : detail.content;
        dialog
                .setForceUpdate(detail.isMustUpdate)
                .setVersion(detail.android_n_version)
                .setContent(content)
                .setCallback(new ResultCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                // Once the download request succeeds the splash closes; if it is refused,
                // stopForDialog stays set and the activity stays open.
                if (downloadUpdate(detail)) {
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.d(TAG, "隐藏更新");
                // Dismissing a forced update closes the splash instead of continuing.
                if (detail.isMustUpdate) {
                    finish();
                } else {
                    gotoNextPage();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "update");
    }

    /**
     * 请求下载新版本
     * @return true   请求成功
     *         false  请求失败，不再自动跳转
     */
    private boolean downloadUpdate(UpdateDetail detail) {
        boolean requested = updater.requestDownload(this, detail.android_url, "示例应用" + detail.android_n_version + ".apk");
        // A refused request blocks gotoNextPage until something clears stopForDialog.
        stopForDialog = !requested;
        return requested;
    }

    private void gotoNextPage() {
        Logger.debug(TAG, "gotoNextPage, and stopForDialog is %b", stopForDialog);
        // The flag is checked twice, here and again when the delayed runnable runs, because a
        // dialog may set it during the wait.
        if (!stopForDialog) {
            Handler handler = new Handler();
            Runnable runnableToStart = new Runnable() {
                @Override
                public void run() {
                    Logger.debug(TAG, "gotoNextPage, runnable stopForDialog is %b", stopForDialog);
                    if (!stopForDialog) {
                        UserManager userManager = ServiceProvider.getUserManager(SplashActivity.this);
                        // A logged-in user whose status is NEED_PERFECT must complete their
                        // profile first.
                        boolean isCheckingPatient = (userManager.isLoggedIn() && TextUtils.equals(userManager.getUser().status, "NEED_PERFECT"));
                        if (isCheckingPatient) {
                            // 资料未完善，需要去补充信息
                            CompleteInfoActivity.start(SplashActivity.this, true);
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                        // After either start call the splash finishes, so Back does not return to
                        // it.
                        finish();
                    }
                }
            };

            // Waits only when shouldWait was true in checkVersion; if the remaining delay is now 0
            // or less, the runnable runs immediately on the current thread.
            long delay = shouldWait ? (getRemainingDelay()) : 0;
            if (delay <= 0) {
                runnableToStart.run();
            } else {
                handler.postDelayed(runnableToStart, delay);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results go to the updater; stopForDialog then reflects whether the download
        // manager is enabled.
        updater.onRequestPermissionsResult(requestCode, permissions, grantResults);
        stopForDialog = !updater.isDownloadManagerEnabled();
        Logger.init(getApplicationContext());
        finishOrGoNext();
    }

    private void finishOrGoNext() {
        // While a forced update is in progress the splash closes instead of navigating.
        if (updateDetail != null && updateDetail.isMustUpdate) {
            Toast.makeText(this, "版本升级中，升级完成后应用会自动打开", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            gotoNextPage();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Reports the screen to the analytics agent; this pairs with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDownloaderDisabled() {
        // Non-cancelable dialog shown when the updater reports the download service is off: the
        // first listener clears stopForDialog and continues, and the second opens the app settings
        // and closes the splash.
        DialogUtils.showTwoButtonDialogNotCancelable(
                SplashActivity.this,
                "系统提示", "使用新版本需要启用下载服务",
                "取消", "确认",
                new DialogUtils.OnViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopForDialog = false;
                        finishOrGoNext();
                    }
                },
                new DialogUtils.OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("splashActivity", "前往启用下载服务的界面");
                        updater.openAppSettings(SplashActivity.this);
                        SplashActivity.this.finish();
                    }
                }
        );
    }

    @Override
    public void onDownloadRunning() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onFinish cannot call checkVersion after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        updater.setStatusListener(null);
        // Drops the watchdog and the delayed display runnables that are still queued on this
        // activity's handler.
        handler.removeCallbacksAndMessages(null);
    }
}
