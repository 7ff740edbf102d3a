/*
 * Registration screen. The phone field's send-code action requests a verification code and starts
 * a countdown when the reply has no error. The Next button, enabled only while the phone, code and
 * password fields are all non-empty, validates the password, checks the code with the server and
 * then registers through UserManager. Network calls return futures whose results come back through
 * small listener and consumer classes to this activity's package-private callbacks. A successful
 * registration posts NewSubscribeEvent, claims a login reward, closes the login screens and moves
 * to CompleteInfoActivity.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.application.AppComponentProvider;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.event.NewSubscribeEvent;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AuthRYAPI;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CodeRequest;
import com.calnolor.android.ryapi.request.PhoneRequest;
import com.calnolor.android.utils.CoinRewardUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.ValidationUtils;
import com.calnolor.android.view.me.LoginEditText;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 用于注册的界面。
 */
public class RegisterActivity extends Activity {

    /**
     * 用户管理器。在activity中主要用于注册操作。
     */
    @Inject
    UserManager userManager;

    /**
     * 网络请求/API工厂。
     */
    @Inject
    Retrofit apiFactory;

    /**
     * 界面布局变量：手机号码输入框。
     */
    @BindView(R.id.let_phone)
    LoginEditText letPhone;
    /**
     * 界面布局变量：验证码输入框。
     */
    @BindView(R.id.let_verify_code)
    LoginEditText letVerifyCode;
    /**
     * 界面布局变量：密码输入框。
     */
    @BindView(R.id.let_password)
    LoginEditText letPassword;
    /**
     * 界面布局变量：下一步按钮。
     */
    @BindView(R.id.bt_register_next)
    TextView btRegisterNext;
    /**
     * 网络请求接口：认证。
     */
    private AuthRYAPI authApi;

    /**
     * Activity被创建时调用。
     *
     * @param savedInstanceState 用于保存Activity状态的Bundle对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, since it looks views up in the inflated layout, and
        // the listener calls below use these fields.
        ButterKnife.bind(this);
        // Injection fills apiFactory and userManager, so it has to run before authApi is created
        // from apiFactory.
        AppComponentProvider.getComponent(this).inject(this);

        this.authApi = this.apiFactory.create(AuthRYAPI.class);

        // Each listener wraps this activity and calls back into one method: send-code goes to
        // onSendCodeClick, and each field's text change goes to its matching on…Changed method.
        letPhone.setOnSendVerifyCodeListener(RegisterSendCodeClickListener.create(this));
        letPhone.setAfterTextChangedListener(RegisterPhoneTextWatcher.create(this));
        letPassword.setAfterTextChangedListener(RegisterPasswordTextWatcher.create(this));
        letVerifyCode.setAfterTextChangedListener(RegisterVerifyCodeTextWatcher.create(this));
    }

    /**
     * 当发送验证码按钮被点击时调用。响应onSendVerifyCode事件。
     *
     * @see LoginEditText#setOnSendVerifyCodeListener(LoginEditText.SendVerifyCodeListener)
     */
    void onSendCodeClick(View view) {
        // The raw phone text is sent as-is; the countdown starts only later, in
        // onVerifyCodeResult, once the server replies without error.
        requestVerifyCode(this.letPhone.getText());
        MobclickAgent.onEvent(this, "ryb_zhuce_lijizhuce_huoqu");
    }

    /**
     * 手机号码输入框内容发生变化时调用，以实时跟踪输入框的内容，控制界面中下一步按钮的状态。
     * 响应onAfterTextChanged事件。
     *
     * @param s 可编辑的字符串对象
     * @see LoginEditText#setAfterTextChangedListener(LoginEditText.AfterTextChangedListener)
     */
    void onPhoneChanged(Editable s) {
        // Next is enabled only when all three fields are non-empty. For example, phone length 11,
        // code length 6 and password length 0 give false, and one typed password character turns
        // Next on. The same check appears in all three text handlers.
        this.btRegisterNext.setEnabled(this.letPhone.getTextLength() > 0 && this.letPassword.getTextLength() > 0 && this.letVerifyCode.getTextLength() > 0);
        MobclickAgent.onEvent(this, "ryb_zhuce_lijizhuce_shouji");
    }

    /**
     * 密码输入框内容发生变化时调用，以实时跟踪输入框的内容，控制界面中下一步按钮的状态。
     * 响应onAfterTextChanged事件。
     *
     * @param s 可编辑字符串
     * @see LoginEditText#setAfterTextChangedListener(LoginEditText.AfterTextChangedListener)
     */
    void onPasswordChanged(Editable s) {
        this.btRegisterNext.setEnabled(this.letPhone.getTextLength() > 0 && this.letPassword.getTextLength() > 0 && this.letVerifyCode.getTextLength() > 0);
        MobclickAgent.onEvent(this, "ryb_zhuce_lijizhuce_mima");
    }

    /**
     * 验证码输入框内容发生变化时调用，以实时跟踪输入框的内容，控制界面中下一步按钮的状态。
     * 响应onAfterTextChanged事件。
     *
     * @param s 可编辑字符串
     * @see LoginEditText#setAfterTextChangedListener(LoginEditText.AfterTextChangedListener)
     */
    void onVerifyCodeChanged(Editable s) {
        MobclickAgent.onEvent(this, "ryb_zhuce_lijizhuce_yanzhengma");
        this.btRegisterNext.setEnabled(this.letPhone.getTextLength() > 0 && this.letPassword.getTextLength() > 0 && this.letVerifyCode.getTextLength() > 0);
    }


    /**
     * 按钮被点击时调用。
     *
     * @param view 被点击的按钮
     */
    @OnClick({R.id.bt_register_next, R.id.tv_login})
    public void onClick(View view) {
        // Clicks from any other view match neither case and do nothing.
        switch (view.getId()) {
            case R.id.bt_register_next:
                MobclickAgent.onEvent(this, "ryb_zhuce_lijizhuce_queding");
                // The code and password are read at click time, and the password is captured for
                // the later register call.
                checkVerifyCode(this.letVerifyCode.getText(), this.letPassword.getText());
                break;
            case R.id.tv_login:
                MobclickAgent.onEvent(this, "ryb_zhuce_lijizhuce_denglu");
                // The login screen opens without finishing this activity, so going back returns
                // here.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                break;
        }
    }

    /**
     * 用于请求验证码。
     *
     * @param phone 接受验证码的手机号码
     */
    private void requestVerifyCode(String phone) {
        // The result consumer runs asynchronously on the FutureUtils executor; whenComplete adds
        // the shared exception handler, which sees failures from both the request and the
        // consumer.
        this.authApi
                .getRegisterVcode(new PhoneRequest(phone))
                .thenAcceptAsync(RegisterVcodeResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * 获取验证码的请求结果的回调函数。
     * @see RegisterActivity#requestVerifyCode(String)
     * @param result 远程返回的结果
     */
    void onVerifyCodeResult(SingleResult result) {
        // The countdown starts only when toastError returns false.
        if (!result.toastError(this)) {
            this.letPhone.startCountDown();
        }
    }

    /**
     * 开始验证码检查。
     *
     * @param code     输入框内的验证码
     * @param password 输入框内的用户密码
     */
    private void checkVerifyCode(String code, String password) {
        // When the password fails checkPasswordValid, no request is sent.
        if (ValidationUtils.checkPasswordValid(this, password)) {
            // 先校验验证码，通过后再注册
            this.authApi
                    .checkRegisterVcode(new CodeRequest(code))
                    .thenComposeAsync(RegisterCodeCheckFunction.create(this, password), FutureUtils.getExecutor())
                    .thenAcceptAsync(RegisterCheckResultConsumer.create(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    /**
     * 执行注册。
     * @see RegisterActivity#checkVerifyCode(String, String)
     * 验证码校验失败时返回一个不会完成的future。
     * @param password 用户登陆密码
     * @param result 返回结果
     * @return 注册结果
     */
    CompletionStage checkCodeThenRegister(String password, SingleResult result) {
        // Because that future is never completed, the composed chain stops there: neither
        // onRegisterResult nor the exception handler runs for this attempt.
        return result.toastError(this) ? new CompletableFuture<>() : userManager.register(password);
    }

    /**
     * 注册结果回调函数。主要用于新用户的注册。
     * @see RegisterActivity#checkVerifyCode(String, String)
     * @param result 注册结果
     */
    void onRegisterResult(SingleResult result) {
        // On success the steps run in this order: post the event, show the toast, claim the
        // reward, close the login activities, open CompleteInfoActivity, then finish this screen
        // so back does not return to registration.
        if (!result.toastError(RegisterActivity.this)) {
            EventBus.getDefault().post(new NewSubscribeEvent());
            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
            CoinRewardUtils.claimLoginReward(RegisterActivity.this);
            ServiceProvider.getActivityCallback(RegisterActivity.this).finishLoginActivities();
            startActivity(new Intent(RegisterActivity.this, CompleteInfoActivity.class));
            finish();
        }
    }

    /**
     * 取消验证码倒计时
     */
    @Override
    protected void onPause() {
        super.onPause();
        // A countdown does not survive the pause; a new one starts only after another successful
        // code request.
        this.letPhone.cancelCountDown();
    }

    /**
     * 返回按钮被点击时调用。
     * 统计友盟统计自定义事件。
     *
     * @param view 被点击的返回按钮
     */
    public void onBack(View view) {
        // finish() only schedules the close, so the analytics event after it still fires.
        finish();
        MobclickAgent.onEvent(this, "ryb_zhuce_lijizhuce_fanhui");
    }

}
