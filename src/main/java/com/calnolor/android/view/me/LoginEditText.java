/*
 * Provides a login input row whose behaviour depends on the inputMode attribute: phone, password,
 * number or plain text, plus an optional send-verification-code button. The constructor reads
 * attributes, inflates the layout, sets input type, length limit and button visibility, then
 * attaches a text watcher, a focus listener and click listeners; the package-level listener
 * classes call back into onSendCodeClick, onFocusChanged and onClearClick. Text changes drive the
 * send-code button's enabled state and the clear icon, while startCountDown takes over that
 * button's enabled state and label for 60 seconds.
 */
package com.calnolor.android.view.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.utils.ValidationUtils;

public class LoginEditText extends LinearLayout {

    private SendVerifyCodeListener sendVerifyCodeListener;
    private AfterTextChangedListener afterTextChangedListener;

    /**
     * Set from the sendCodeEnabled attribute; when false the send-code button is hidden and the
     * text watcher keeps it disabled.
     */
    private boolean sendCodeEnabled;
    private int inputMode;   // 0电话, 1密码, 2数字, 3文字
    private String hint;

    /**
     * These values must match the integers the inputMode attribute supplies; the constructor's
     * input-type choice compares against the literal numbers 0 to 2 rather than these fields.
     */
    private final int modePhone = 0;
    private final int modePassword = 1;
    private final int modeNumber = 2;
    private final int modeText = 3;
    private EditText editText;
    private TextView sendCodeView;
    private ImageView eyeView, clearView;

    private CountDownTimer countDownTimer;

    public LoginEditText(Context context) {
        this(context, null);
    }

    public LoginEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.login_edit_text, this);
        editText = (EditText) findViewById(R.id.edit_text);
        clearView = (ImageView) findViewById(R.id.iv_clear);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);
        eyeView = (ImageView) findViewById(R.id.iv_eyes);

        editText.setHint(hint);
        // 密码最大长度为12
        if (inputMode == modePassword)
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});

        // 设置输入类型
        int inputType = inputMode == 0 ? InputType.TYPE_CLASS_PHONE :
                        inputMode == 1 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD :
                        inputMode == 2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
        // Any inputMode outside 0 to 2 falls through to plain text, the same as the default
        // modeText.
        editText.setInputType(inputType);
        // 设置眼睛按钮是否可见
        eyeView.setVisibility(inputMode == modePassword ? VISIBLE : GONE);
        // 设置发送验证码按钮是否可见
        sendCodeView.setVisibility(sendCodeEnabled ? VISIBLE : GONE);
        // 设置点击发送验证码按钮
        sendCodeView.setOnClickListener(LoginSendCodeListener.create(this, context));

        editText.addTextChangedListener(textWatcher);

        editText.setOnFocusChangeListener(LoginFocusListener.create(this));
        eyeView.setOnClickListener(eyeToggleListener);
        clearView.setOnClickListener(LoginClearListener.create(this));
    }

    void onSendCodeClick(Context context, View v) {
        // Accepts only a trimmed value of exactly 11 characters that ValidationUtils.isDigits also
        // accepts; a 10-character value fails the length test and shows the toast without
        // consulting isDigits.
        if (getTextLength() == 11 && ValidationUtils.isDigits(getText())) {
            // With no listener registered, a valid number is silently ignored.
            if (sendVerifyCodeListener != null)
                sendVerifyCodeListener.onSendVerifyCode(v);
        } else
            Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
    }

    void onFocusChanged(View v, boolean hasFocus) {
        // 只有当有焦点且有内容的时候，点击事件才有意义
        clearView.setVisibility(hasFocus && editText.length() > 0 ? VISIBLE : GONE);
    }

    void onClearClick(View v) {
        // Clearing triggers the text watcher, which then hides this icon and disables the
        // send-code button.
        editText.setText("");
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoginEditText, defStyleAttr, 0);
        // Falls back to plain text mode when the attribute is absent.
        inputMode = ta.getInt(R.styleable.LoginEditText_inputMode, modeText);
        sendCodeEnabled = ta.getBoolean(R.styleable.LoginEditText_sendCodeEnabled, false);
        hint = ta.getString(R.styleable.LoginEditText_loginHint);
        ta.recycle();
    }

    private View.OnClickListener eyeToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 如果现在显示密码
            boolean passwordVisible = (editText.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            // Flips between visible and hidden password while keeping the text class; the eye icon
            // that triggers this is only shown in password mode.
            editText.setInputType((!passwordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                    InputType.TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_CLASS_TEXT);
            // After hiding the password the icon becomes login_eye; after revealing it,
            // login_eye_press.
            eyeView.setImageResource(passwordVisible ? R.drawable.login_eye : R.drawable.login_eye_press);
            editText.setSelection(editText.length());   // 每次切换后，输入框光标移到末尾
        }
    };

    public void startCountDown() {
        //每隔一秒执行，共60s
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setEnabled(false);
                sendCodeView.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and changes its label so another code can be requested.
                sendCodeView.setEnabled(true);
                sendCodeView.setText("重新验证");
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown() {
        // Does nothing if no countdown was started; a cancelled timer does not call onFinish, so
        // the button keeps its disabled state and last label.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public String getText() {
        // 对于密码，不做trim，防止用户密码开头和结尾有空格
        return inputMode == modePassword ? editText.getText().toString() : editText.getText().toString().trim();
    }

    public int getTextLength() {
        // Length after trimming for every mode except password, so it matches what getText
        // returns.
        return getText().length();
    }

    public void setText(String text) {
        // text must not be null, since its length is read for the cursor position; setting text
        // also runs the text watcher.
        editText.setText(text);
        // 默认将光标移到输入的文字末尾
        editText.setSelection(text.length());
    }

    public void setOnSendVerifyCodeListener(SendVerifyCodeListener listener) {
        sendVerifyCodeListener = listener;
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        afterTextChangedListener = listener;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send-code button is selected and enabled only when the feature is on and the
            // field is non-empty.
            sendCodeView.setSelected(sendCodeEnabled && s.length() > 0);
            sendCodeView.setEnabled(sendCodeEnabled && s.length() > 0);
            // Unlike onFocusChanged, this shows the clear icon for any non-empty text, with or
            // without focus.
            clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            // The external listener runs last, after this view has updated its own buttons.
            if (afterTextChangedListener != null)
                afterTextChangedListener.onAfterTextChanged(s);
        }
    };

    public interface SendVerifyCodeListener {
        public void onSendVerifyCode(View v);
    }

    public interface AfterTextChangedListener {
        public void onAfterTextChanged(Editable s);
    }

}
