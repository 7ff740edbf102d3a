/*
 * Changes the signed-in user's password. The confirm button stays enabled only while none of the
 * three fields is empty. A click checks that the new entries match and pass ValidationUtils, then
 * sends the old and new passwords through the Retrofit UserInfoEditAPI. The reply reaches
 * onPasswordUpdated through ResetPasswordResultConsumer on FutureUtils' executor. On success,
 * ResetPasswordLogoutTask calls logout one second later.
 */
package com.calnolor.android.ui.main.me.edit;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.ValidationUtils;


import javax.inject.Inject;

public class ResetPasswordActivity extends Activity {

    /**
     * Both injected fields are set in onCreate and are used only by clicks and the delayed logout.
     */
    @Inject UserManager sessionManager;
    @Inject Retrofit serviceFactory;
    @BindView(R.id.et_reset_password_origin) EditText etResetPasswordOrigin;
    @BindView(R.id.et_reset_password_new) EditText etResetPasswordNew;
    @BindView(R.id.et_reset_password_again) EditText etResetPasswordAgain;
    @BindView(R.id.bt_reset_password) TextView btResetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        AppComponentProvider.getComponent(this).inject(this);
    }

    @OnTextChanged(value = {
            R.id.et_reset_password_origin,
            R.id.et_reset_password_new,
            R.id.et_reset_password_again
    }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void isComfireEnable(){
        // Runs after every edit of any of the three fields, so the button state always reflects
        // all of them.
        btResetPassword.setEnabled(!ValidationUtils.isAnyEmpty(new Object[]{etResetPasswordOrigin,
                etResetPasswordNew, etResetPasswordAgain}));
    }

    @OnClick(R.id.bt_reset_password)
    public void onClick() {
        // The old password is sent as typed, with no local validation.
        String originPassword = etResetPasswordOrigin.getText().toString();
        String newPassword = etResetPasswordNew.getText().toString();

        // The mismatch check comes first, so checkPasswordValid only sees a confirmed password.
        if (!newPassword.equals(etResetPasswordAgain.getText().toString())){
            Toast.makeText(this,"两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }

        // checkPasswordValid receives the activity, so any message about a rejected password comes
        // from there; this method just stops.
        if (!ValidationUtils.checkPasswordValid(this, newPassword)) {
            // 密码合法性检测
            return;
        }

        // 发送更改密码的请求
        UserInfoEditAPI userInfoService = serviceFactory.create(UserInfoEditAPI.class);
        UserInfoEditAPI.UpdatePasswordRequest updatePasswordRequest =
                new UserInfoEditAPI.UpdatePasswordRequest(originPassword, newPassword);
        // The consumer runs on FutureUtils' executor, and failures go to its exceptionHandler.
        userInfoService.updatePassword(updatePasswordRequest)
                .thenAcceptAsync(ResetPasswordResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Called by ResetPasswordResultConsumer with the server's reply.
     */
    void onPasswordUpdated(SingleResult response) {
        if (!response.hasError()) {
            Toast.makeText(this,"修改成功！", Toast.LENGTH_SHORT).show();
            // Logout runs 1000 ms later, so the success toast appears while this screen is still
            // open.
            new Handler().postDelayed(ResetPasswordLogoutTask.create(this), 1000);
        } else {
            Toast.makeText(this, response.getError().getDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the stored session first, then opens LoginActivity and closes this screen.
     */
    void logout() {
        sessionManager.clearSession();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
