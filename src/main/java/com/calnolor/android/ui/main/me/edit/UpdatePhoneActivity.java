/*
 * Changes the account's phone number in three steps. First, the phone field's send action requests
 * a code for an 11-character number. Then a click checks the code with the server, and only if
 * that succeeds, sends the password with the new number. Small listener and consumer classes
 * forward field events and future results back into the package-private methods here. Server
 * results are handled on FutureUtils' executor. On success, the session is cleared and
 * LoginActivity opens after one second.
 */
package com.calnolor.android.ui.main.me.edit;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CodeRequest;
import com.calnolor.android.ryapi.request.PasswordRequest;
import com.calnolor.android.ryapi.request.PhoneRequest;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.me.LoginEditText;


import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import javax.inject.Inject;

public class UpdatePhoneActivity extends Activity {

    @BindView(R.id.let_phone) LoginEditText letPhone;
    @BindView(R.id.let_verify_code) LoginEditText letVerifyCode;
    @BindView(R.id.let_password) LoginEditText letPassword;
    @BindView(R.id.bt_update_phone) TextView btUpdatePhone;

    @Inject UserManager sessionManager;
    @Inject Retrofit serviceFactory;

    /**
     * Shared by the send-code, code-check and password requests.
     */
    private UserInfoEditAPI userInfoApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        AppComponentProvider.getComponent(this).inject(this);

        // Must follow inject, because serviceFactory is null until then.
        userInfoApi = serviceFactory.create(UserInfoEditAPI.class);

        letPhone.setOnSendVerifyCodeListener(UpdatePhoneSendCodeListener.create(this));
        letPhone.setAfterTextChangedListener(UpdatePhonePhoneWatcher.create(this));
        letPassword.setAfterTextChangedListener(UpdatePhonePasswordWatcher.create(this));
    }

    void onPhoneSendClick(View view) {
        sendPhoneCode(letPhone.getText());
    }

    void onPhoneTextChanged(Editable editable) {
        // Enabled only for exactly 11 phone characters and at least 6 password characters. For
        // example, 11 and 6 enables the button, while 11 and 5 disables it. The verification code
        // is not considered.
        btUpdatePhone.setEnabled(letPhone.getTextLength() == 11 && letPassword.getTextLength() > 5);
    }

    void onPasswordTextChanged(Editable editable) {
        // Same rule as onPhoneTextChanged, so the state is recomputed from both fields whichever
        // one changed.
        btUpdatePhone.setEnabled(letPhone.getTextLength() == 11 && letPassword.getTextLength() > 5);
    }

    @OnClick(R.id.bt_update_phone)
    public void onViewClicked() {
        updatePhone(letVerifyCode.getText(), letPassword.getText());
    }

    /**
     * 修改手机号
     * @param code       验证码
     * @param password   密码
     */
    private void updatePhone(String code, String password) {
        // The code is checked here only for emptiness.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "验证码或密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        CodeRequest codeRequest = new CodeRequest(code);
        // thenCompose makes the password step wait on the code check, and the final consumer runs
        // on FutureUtils' executor.
        userInfoApi.updatePhoneCheckCode(codeRequest)
                .thenCompose(UpdatePhonePasswordRequestFunction.create(this, password))
                .thenAcceptAsync(UpdatePhoneResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Called by UpdatePhonePasswordRequestFunction with the code-check result.
     */
    CompletionStage requestPhonePassword(String password, SingleResult result) {
        // If toastError reports an error, an uncompleted future is returned, so neither the result
        // consumer nor the whenComplete handler runs for this attempt. Otherwise the phone is read
        // from the field now, not when the code was sent.
        return result.toastError(this)
                ? new CompletableFuture<>()
                : userInfoApi.updatePhonePassword(new PhonePasswordRequest(letPhone.getText(), password));
    }

    void onPhoneUpdated(SingleResult secondResult) {
        // Success means toastError returned false. When it returns true, nothing else happens
        // here.
        if (!secondResult.toastError(this)) {
            Toast.makeText(this, "修改手机号成功！", Toast.LENGTH_SHORT).show();
            // Logout follows 1000 ms later.
            new Handler().postDelayed(UpdatePhoneLogoutTask.create(this), 1000);
        }
    }

    void logout() {
        sessionManager.clearSession();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 向手机发送验证码
     * @param phoneNumber   手机号
     */
    private void sendPhoneCode(String phoneNumber){
        // Rejects empty or non-11-character numbers locally; for example, a 10-digit entry never
        // reaches the server.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11){
            Toast.makeText(this, "手机号格式错误！", Toast.LENGTH_SHORT).show();
            return;
        }
        PhoneRequest phoneRequest = new PhoneRequest(phoneNumber);
        // 发送手机验证码
        userInfoApi.updatePhoneSendCode(phoneRequest)
                .thenAcceptAsync(UpdatePhoneSendCodeResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onSendCodeResult(SingleResult sendCodeResponse) {
        // The countdown starts only once the send request succeeds, not when the user taps.
        if (!sendCodeResponse.toastError(this)) {
            // 按钮倒计时
            letPhone.startCountDown();
        }
    }

    @Override
    protected void onPause() {
        // Stops the code countdown whenever the screen is paused, and nothing here restarts it.
        super.onPause();
        // 取消发送验证码倒计时
        letPhone.cancelCountDown();
    }

    /**
     * The last step's body: the password with the new phone number.
     */
    static class PhonePasswordRequest extends PasswordRequest {
        /**
         * Filled from the phone field at the moment the second request is built.
         */
        public String phone;

        PhonePasswordRequest(String phone, String password) {
            super(password);
            this.phone = phone;
        }
    }
}
