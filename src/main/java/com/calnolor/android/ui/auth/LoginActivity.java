/*
 * Signs the user in with phone and password, remembers the last phone number, and routes the user
 * onward. A successful login stores the phone, announces the login on the EventBus, opens profile
 * completion when the account still needs it, claims the login reward, reloads coins and closes.
 * When opened after the server logged the user out, the screen clears cookies on start. If it is
 * then closed without a login, finish starts MainActivity.
 */
package com.calnolor.android.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.event.LoginEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.CoinListSingleton;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.utils.CoinRewardUtils;
import com.calnolor.android.utils.Constants;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.me.LoginEditText;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import ldk.util.logger.Logger;
import okhttp3.OkHttpClient;

public class LoginActivity extends Activity {
	/**
	 * Intent extra that callers set when the server has ended the session.
	 */
	public static final String LOGOUT_BY_SERVER_EXTRA = "logout_by_server";
	private static final String PHONE_KEY = "phone";
	@BindView(R.id.let_phone)
	LoginEditText letPhone;
	@BindView(R.id.let_password)
	LoginEditText letPassword;
	@BindView(R.id.bt_login_login)
	TextView btLoginLogin;
	@Inject
	UserManager loginManager;
	@Inject
	OkHttpClient httpClient;
	private SharedPreferences preferences;
	private boolean logoutByServer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StatusBarUtils.setup(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		AppComponentProvider.getComponent(this).inject(this);
		ButterKnife.bind(this);

		// Resets the stored flag to false each time the login screen opens.
		new PreferenceHelper(this, null).putValue(Constants.IS_HTOKEN_UPLOAD_KEY, false);
		logoutByServer = getIntent().getBooleanExtra(LOGOUT_BY_SERVER_EXTRA, false);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Pre-fills the phone number saved by the last successful login; the field is empty on
		// first use.
		letPhone.setText(preferences.getString(PHONE_KEY, ""));
		
		letPhone.setAfterTextChangedListener(this::onPhoneTextChanged);
		letPassword.setAfterTextChangedListener(this::onPasswordTextChanged);

		// After a server logout, the HTTP client's cookie jar is cleared so later requests start
		// without the old cookies.
		if (logoutByServer) {
			((ClearableCookieJar) httpClient.cookieJar()).clear();
		}
	}
	
	void onPhoneTextChanged(@SuppressWarnings("unused") Editable s) {
		MobclickAgent.onEvent(this,"ryb_zhuce_denglu_shouji");
		// Login needs exactly 11 phone characters and at least 6 password characters; a
		// 5-character password leaves the button disabled.
		btLoginLogin.setEnabled(letPhone.getTextLength() == 11 && letPassword.getTextLength() > 5);
	}
	
	void onPasswordTextChanged(@SuppressWarnings("unused") Editable s) {
		MobclickAgent.onEvent(this,"ryb_zhuce_denglu_mima");
		btLoginLogin.setEnabled(letPhone.getTextLength() == 11 && letPassword.getTextLength() > 5);
	}
	
	@OnClick({R.id.bt_login_login, R.id.tv_login_forget, R.id.tv_login_regist})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_login_login:
				MobclickAgent.onEvent(this,"ryb_zhuce_denglu_denglu");
				doLogin();
				break;
            case R.id.tv_login_forget:
				MobclickAgent.onEvent(this,"ryb_zhuce_denglu_wangjimima");
                startActivity(new Intent(this, ForgetActivity.class));
                break;
			case R.id.tv_login_regist:
				MobclickAgent.onEvent(this,"ryb_zhuce_denglu_zhuce");
                startActivity(new Intent(this, RegisterActivity.class));
                break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// This is still true only when the user leaves without logging in, because onLoginResult
		// clears it before its own finish; in that case MainActivity is started so the user lands
		// on the main screen.
		if (logoutByServer) {
			Logger.verbose("LoginActivity", "finish and mArguemnt401 is true");
			startActivity(new Intent(this, MainActivity.class));
		}
	}

	private void doLogin() {
		loginManager.login(letPhone.getText(), letPassword.getText())
				.thenAcceptAsync(this::onLoginResult, FutureUtils.getExecutor())
				.whenComplete(FutureUtils.exceptionHandler());
	}
	
	void onLoginResult(SingleResult t) {
		if (!t.toastError(this)) {
			preferences.edit().putString(PHONE_KEY, letPhone.getText()).apply();
			EventBus.getDefault().post(new LoginEvent());
			User user = (User) t.getResult();
			// NEED_PERFECT accounts get the profile-completion screen without the prompt dialog,
			// launched before this screen finishes.
			if (TextUtils.equals(user.status, "NEED_PERFECT")) {
				CompleteInfoActivity.start(this, false);
			}

			// Returns RESULT_OK with the original intent to whoever started this screen for a
			// result.
			setResult(RESULT_OK, getIntent());
			Activity activity = ServiceProvider.getActivityCallback(this).previousActivity();
			// If login was reached from RegisterActivity, that screen is closed too, so Back does
			// not return to it.
			if (activity != null && activity instanceof RegisterActivity) {
				activity.finish();
			}

			// Cleared so the finish below does not also start MainActivity.
			logoutByServer = false;
			CoinRewardUtils.claimLoginReward(this);
			CoinListSingleton.getInstance().loadCoinList(this, null);
			finish();
		}
	}
	
}
