/*
 * Resets a forgotten password in a two-step exchange with AuthRYAPI. The phone field's send action
 * requests a verification code and starts a countdown if that succeeds. The reset button checks
 * the password locally, then verifies the code and resets the password in one future chain, with
 * results handled on FutureUtils' executor. The reset button is enabled only while the phone has
 * 11 characters and both other fields are non-empty.
 */
package com.calnolor.android.ui.auth;

import retrofit2.Retrofit;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AuthRYAPI;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CodeRequest;
import com.calnolor.android.ryapi.request.PasswordRequest;
import com.calnolor.android.ryapi.request.PhoneRequest;
import com.calnolor.android.utils.ValidationUtils;
import com.calnolor.android.view.me.LoginEditText;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import javax.inject.Inject;


public class ForgetActivity extends Activity {
	@Inject
	Retrofit dataManager;
	@BindView(R.id.let_phone)
	LoginEditText letPhone;
	@BindView(R.id.let_verify_code)
	LoginEditText letVerifyCode;
	@BindView(R.id.let_password)
	LoginEditText letPassword;
	@BindView(R.id.bt_forget_reset)
	TextView btForgetReset;
	private AuthRYAPI authApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);
		ButterKnife.bind(this);
		
		AppComponentProvider.getComponent(this).inject(this);
		authApi = dataManager.create(AuthRYAPI.class);
		
		// Views must be bound and the API created before these listeners can fire.
		letPhone.setOnSendVerifyCodeListener(this::onSendCodeClicked);
		letPhone.setAfterTextChangedListener(this::onPhoneChanged);
		letPassword.setAfterTextChangedListener(this::onPasswordChanged);
		letVerifyCode.setAfterTextChangedListener(this::onVerifyCodeChanged);
	}
	
	void onSendCodeClicked(@SuppressWarnings("unused") View view) {
		requestVerifyCode(letPhone.getText());
	}
	
	void onPhoneChanged(@SuppressWarnings("unused") Editable s) {
		// The three text listeners compute the same condition, so a change in any field
		// re-evaluates all three; a 10-character phone, for example, keeps the button disabled
		// whatever the other fields hold.
		btForgetReset.setEnabled(letPhone.getTextLength() == 11
				&& letPassword.getTextLength() > 0 && letVerifyCode.getTextLength() > 0);
	}
	
	void onPasswordChanged(@SuppressWarnings("unused") Editable s) {
		btForgetReset.setEnabled(letPhone.getTextLength() == 11
				&& letPassword.getTextLength() > 0 && letVerifyCode.getTextLength() > 0);
	}
	
	void onVerifyCodeChanged(@SuppressWarnings("unused") Editable s) {
		btForgetReset.setEnabled(letPhone.getTextLength() == 11
				&& letPassword.getTextLength() > 0 && letVerifyCode.getTextLength() > 0);
	}
	
	@OnClick(R.id.bt_forget_reset)
	public void onViewClicked() {
		verifyCode(letVerifyCode.getText(), letPassword.getText());
	}
	
	private void verifyCode(String code, String password) {
		// An invalid password stops the flow here, and no request is sent.
		if (ValidationUtils.checkPasswordValid(this, password)) {
			// The code check and the reset form one chain: the second step is composed on the
			// first step's result, and the last stage consumes the reset reply. Failures go to
			// FutureUtils' exception handler.
			authApi.checkLostVcode(new CodeRequest(code))
					.thenComposeAsync(ForgetResultFunction.create(this, password),
							FutureUtils.getExecutor())
					.thenAcceptAsync(ForgetResultConsumerB.create(this),
							FutureUtils.getExecutor())
					.whenComplete(FutureUtils.exceptionHandler());
		}
	}
	
	/**
	 * If the code check failed, toastError shows the error and a fresh CompletableFuture is
	 * returned; nothing here completes it, so later stages never run. Otherwise the reset request
	 * is sent with the new password.
	 */
	CompletionStage resetPasswordRequest(String password, SingleResult t) {
		return t.toastError(this)
				? new CompletableFuture()
				: authApi.resetPasswd(new PasswordRequest(password));
	}
	
	/**
	 * On success a toast confirms the reset and the screen closes, returning to the caller.
	 */
	void onPasswordResetResult(SingleResult t) {
		if (!t.toastError(this)) {
			Toast.makeText(this, "重置密码成功！", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	private void requestVerifyCode(String phone) {
		authApi.getLostVcode(new PhoneRequest(phone))
				.thenAcceptAsync(this::onVerifyCodeSent, FutureUtils.getExecutor())
				.whenComplete(FutureUtils.exceptionHandler());
	}
	
	void onVerifyCodeSent(SingleResult t) {
		// The countdown starts only if the code request succeeded.
		if (!t.toastError(this)) { letPhone.startCountDown(); }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the countdown whenever the screen leaves the foreground.
		letPhone.cancelCountDown();
	}
}
