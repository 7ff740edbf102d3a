/*
 * Shows the cache size and app version, checks the server for an update, and handles cache
 * clearing, about, store rating, logout and update download. onCreate binds the views, injects the
 * user manager and Retrofit, registers itself as the status listener of the shared UpdateHelper,
 * and starts the version query, whose result lands in onVersionLoaded. A tap on the update row
 * downloads only when that result reported an update, and it asks first on networks other than
 * Wi-Fi. onDestroy removes the listener.
 */
package com.calnolor.android.ui.main.me;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.bean.UpdateDetail;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.main.me.setting.AboutActivity;
import com.calnolor.android.utils.DataCleanUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.StatusBarUtils;
import ldk.util.logger.Logger;
import ldk.util.update.UpdateHelper;

import javax.inject.Inject;

/**
 * 设置界面
 */
public class SettingAcitity extends Activity implements UpdateHelper.StatusListener {
    @BindView(R.id.tv_setting_size)
    TextView tvSettingCacheZize;
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;
    @BindView(R.id.red_pointer)
    View redPointer;

    /**
     * Filled by the injection call in onCreate, not by ButterKnife, so it is null before that
     * call.
     */
    @Inject
    UserManager accountManager;
    @Inject
    Retrofit apiFactory;

    /**
     * Set only from a successful version query; onClickUpdate treats null as meaning no update.
     */
    private UpdateDetail updateDetail;
    private UpdateHelper updater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_acitity);
        ButterKnife.bind(this);
        AppComponentProvider.getComponent(this).inject(this);
        try {
            // Any failure while measuring the cache is printed and leaves the label as it was laid
            // out.
            tvSettingCacheZize.setText(DataCleanUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the installed version name until onVersionLoaded replaces it with the update
        // notice.
        tvUpdateInfo.setText(UpdateHelper.getVersionName(this));
        updater = UpdateHelper.getInstance();
        // UpdateHelper is a shared instance, so this activity unregisters itself in onDestroy.
        updater.setStatusListener(this);
        checkUpdate();
    }

    private void checkUpdate() {
        apiFactory.create(CommonAPI.class)
                .queryVersion()
                .thenAcceptAsync(SettingResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onVersionLoaded(SingleResult<UpdateDetail> result) {
        if (!result.toastError(this)) {
            updateDetail = result.getResult();
            if (updateDetail != null && updateDetail.hasUpdate(this)) {
                tvUpdateInfo.setText(R.string.has_update);
                redPointer.setVisibility(View.VISIBLE);
                // Also stores the update detail on the helper's cookie field.
                updater.cookie = updateDetail;
            }
        }
    }


    @OnClick({R.id.ll_clear_cache, R.id.tv_setting_about,
            R.id.tv_setting_score, R.id.btn_setting_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_my_setting_cache");
                // The label is reset to 0KB only when clearing reports success; otherwise it keeps
                // the old size.
                boolean cleared = DataCleanUtils.clearAllCache(this);
                if (cleared) {
                    Toast.makeText(this, "清除成功！", Toast.LENGTH_SHORT).show();
                    tvSettingCacheZize.setText("0KB");
                }
                break;
            case R.id.tv_setting_about: {
                com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_my_setting_aboutus");
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            }
            case R.id.tv_setting_score: {
                com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_my_setting_rating");
                // A market: URI with this package name targets the store page, and resolveActivity
                // is checked first so startActivity is called only when a handler exists.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (goToMarket.resolveActivity(getPackageManager()) != null) {
                    startActivity(goToMarket);
                } else {
                    Toast.makeText(this, "您没有安装应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_setting_logout:
                com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_my_setting_logout");
                // The cancel button gets a null listener; the other button gets
                // SettingLogoutDialogListener.
                DialogUtils.showTwoButtonDialog(this, "您将退出登录", "取消", "确定", null, SettingLogoutDialogListener.create(this));
                break;
        }
    }


    /**
     * Clears the stored session and closes the settings screen; the View argument is not used.
     */
    void logout(View view) {
        accountManager.logout();
        finish();
    }

    @OnClick(R.id.ll_update)
    protected void onClickUpdate(View view) {
        // This guard keeps startDownload from running without a reported update.
        if (updateDetail == null || !updateDetail.hasUpdate(this)) {
            Toast.makeText(this, "当前版本为最新", Toast.LENGTH_SHORT).show();
            return;
        }
        // Off Wi-Fi the user is asked first; on Wi-Fi the download starts at once.
        if (!NetworkUtils.isWifi(this)) {
            DialogUtils.showTwoButtonDialog(this, "正在使用非WIFI网络， 需要继续下载吗?", "取消下载", "继续下载", null, SettingDownloadDialogListener.create(this));
        } else {
            startDownload();
        }
    }

    void confirmDownload(View view) {
        // Resets the helper's download state with true before requesting the download again.
        updater.resetDownload(true);
        startDownload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper receives every permission result, whatever the request code.
        updater.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startDownload() {
        // Needs updateDetail to be non-null, and saves the package under the fixed file name given
        // here.
        updater.requestDownload(this, updateDetail.android_url, "健康汇.apk");
    }

    /**
     * The helper calls this when the download service is disabled. The dialog cannot be cancelled,
     * so the user must pick one of its two buttons.
     */
    @Override
    public void onDownloaderDisabled() {
        // 弹出对话框，引导用户启用下载服务。
        DialogUtils.showTwoButtonDialogNotCancelable(this,
                "系统提示",
                "使用新版本需要启用下载服务",
                "取消",
                "确认",
                new DialogUtils.OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.verbose("Setting", "用户取消启用下载服务授权");
                    }
                },
                new DialogUtils.OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 前往启用下载服务的界面.
                        Log.v("splashActivity", "前往启用下载服务的界面");
                        updater.openAppSettings(SettingAcitity.this);
                    }
                });
    }

    @Override
    public void onDownloadRunning() {
        Toast.makeText(SettingAcitity.this, "最新版本正在下载中。", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionDenied() {
        Toast.makeText(SettingAcitity.this, "为了使用最新版本，请在设置-应用-健康汇-权限管理中打开存储权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the shared helper so that later status callbacks do not reach this
        // destroyed activity.
        updater.setStatusListener(null);
    }
}
