/*
 * Runs certificate verification after sign-up. Tapping the image opens a media picker; the
 * returned selection replaces selectedImages, enables the commit button and is previewed. Commit
 * shows a loading dialog and starts a MediaUploader on the selection. A successful upload sends
 * its first URL to the authenticate API, and an accepted answer saves the user and navigates to
 * main. Skip and the hardware back key also navigate to main, so nothing here requires a
 * certificate to be submitted.
 */
package com.calnolor.android.ui.auth;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.ryapi.CompleteInfoAPI;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.upload.MediaUploader;
import com.media.permission.ToastHelper;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.util.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AuthenticateActivity extends Activity {

    @BindView(R.id.iv_certificate_image)
    ImageView ivCertificateImage;//点击显示图片
    @BindView(R.id.bt_certificate_commit)
    TextView btCertificateCommit;//选取图片后才可提交
    /**
     * Replaced by the list the picker returns.
     */
    private ArrayList<MediaItem> selectedImages = new ArrayList<>();

    @Inject
    UserManager userManager;
    /**
     * Used as a factory: each submit creates a fresh CompleteInfoAPI proxy from it.
     */
    @Inject
    Retrofit apiFactory;
    /**
     * Set in onCreate and used by skip, back and a successful submit to leave for the main screen.
     */
    private ActivityLifecycleCallback navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setup(this);
        setContentView(R.layout.activity_certificate);

        // Injection must come before any use of userManager or apiFactory, and binding must follow
        // setContentView because it looks up views in that layout.
        AppComponentProvider.getComponent(this).inject(this);
        ButterKnife.bind(this);

        navigator = ServiceProvider.getActivityCallback(this);
    }

    @OnClick({R.id.tv_certification_skip, R.id.iv_certificate_image, R.id.bt_certificate_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each branch records its own analytics event before acting.
            case R.id.tv_certification_skip:
                com.umeng.analytics.MobclickAgent.onEvent(AuthenticateActivity.this, "ryb_zhuce_lijizhuce_tiaoguo");
                navigator.finishToMain(this);
                break;
            case R.id.iv_certificate_image:
                // A fresh empty list is passed so the picker opens with nothing preselected.
                com.umeng.analytics.MobclickAgent.onEvent(AuthenticateActivity.this, "ryb_zhuce_lijizhuce_tupian");
                PickerActivity.Companion.startForResult(this, 1, new ArrayList<MediaItem>());
                break;
            case R.id.bt_certificate_commit:
                com.umeng.analytics.MobclickAgent.onEvent(AuthenticateActivity.this, "ryb_zhuce_lijizhuce_tijiao");
                // The dialog stays up until onUploadResult reports a failure; on success it is
                // left open through the submit chain.
                DialogUtils.showLoadingDialog((Context) this);
                // The uploader is not stored in a field, and the listener built from this activity
                // is passed to it as the last argument.
                new MediaUploader(this,
                        getString(R.string.verify),
                        selectedImages,
                        AuthPermissionResultListener.create(this));
                break;
        }
    }

    /**
     * On success only the first URL is used, so with two images uploaded the second is ignored,
     * and an empty result list would throw on get(0).
     */
    void onUploadResult(boolean isSuccess,
                        List<String> result,
                        List errors) {
        if (isSuccess) {
            // 上传成功
            uploadCertificate(result.get(0));
        } else {
            DialogUtils.dismissLoadingDialog();
            Toast.makeText(this, "图片上传失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    /**
     * authenticate returns a future; the result consumer runs on the FutureUtils executor, and the
     * two whenComplete stages then run whether the call succeeded or failed, with the exception
     * handler last.
     */
    private void uploadCertificate(String url) {
        apiFactory
                .create(CompleteInfoAPI.class)
                .authenticate(new CompleteInfoAPI.Certificate(url))
                .thenAcceptAsync(AuthenticateResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(AuthenticateCompletionConsumer.getInstance())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * 认证结果
     */
    void onSubmitResult(SingleResult<User> result) {
        // A false from toastError is the success case here, so the user is saved and the toast is
        // shown only when no error was reported.
        if (!result.toastError(this)) {
            userManager.saveUser(result.getResult());
            ToastHelper.showCenteredToast("提交成功！", this);
            navigator.finishToMain(this);
        }
    }

    /**
     * Ignores both arguments and only dismisses the loading dialog; its parameter shape matches a
     * completion callback of a value and a throwable.
     */
    static void access$2200(Void v, Throwable e) {
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection and the button state unchanged.
        if (resultCode == RESULT_OK){
            if(requestCode== Constants.IntentKeys.getRequestCode()){
                // The returned list replaces the old one completely; an empty list would make
                // get(0) below throw.
                selectedImages = (ArrayList<MediaItem>) data.getSerializableExtra(Constants.IntentKeys.getSelectedKey());
                btCertificateCommit.setEnabled(true);

                //选中后显示图片到当前界面中
                File item = new File(selectedImages.get(0).getPath());
                // The preview is loaded from the first item's local file path.
                Glide.with(this).load(item).into(ivCertificateImage);
            }
        }
    }

    //点击手机返回键，与跳过相同处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs and the user
        // always goes to main.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigator.finishToMain(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
