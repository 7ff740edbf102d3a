/*
 * A chat input bar that switches between a text field and a hold-to-record voice button and
 * toggles a panel of extra actions. ButterKnife binds the user actions, which are reported to one
 * ChatKeyboardListener: send text, pick a picture, take a photo, and voice start, cancel and end.
 * The send button and the keyboard's send action both go through sendText, which first checks for
 * empty text and a network connection. setRecognizer swaps the voice checkbox for an icon that
 * starts speech recognition. While no listener is set, its events are skipped.
 */
package com.calnolor.android.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.ui.common.recognizer.SpeechInputHelper;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.NetworkUtils;

public class ChatKeyboard extends FrameLayout implements TextView.OnEditorActionListener {

    private static final String TAG = "ChatKeyBoard";
    @BindView(R.id.et_message)
    protected EditText mEditText;

    @BindView(R.id.iv_more)
    protected View ivMore;

    @BindView(R.id.btn_send)
    protected Button btnSend;

    @BindView(R.id.fl_content)
    protected View mMoreContent;

    @BindView(R.id.btn_record_voice)
    protected Button mVoiceBtn;

    @BindView(R.id.cb_voice)
    protected CheckBox cbVoice;

    @BindView(R.id.iv_voice)
    protected ImageView ivVoice;

    /**
     * Y position of the press on the record button, the starting point for the cancel gesture.
     */
    private float downY = 0;

    /**
     * Limits onVoiceCancelRequest to one call per press; reset on each ACTION_DOWN.
     */
    private boolean voiceCancelled = false;

    private ChatKeyboardListener listener;

    private int touchSlop;

    /**
     * Null until setRecognizer, which is also what makes the voice icon that uses it visible.
     */
    private SpeechInputHelper recognizer;

    public ChatKeyboard(Context context) {
        super(context);
        init();
    }

    public ChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Voice input then goes through the icon and the recognizer instead of the checkbox and the
     * hold-to-record button.
     */
    public void setRecognizer(@NonNull SpeechInputHelper recognizer) {
        this.recognizer = recognizer;
        ivVoice.setVisibility(VISIBLE);
        cbVoice.setVisibility(GONE);
    }

    public void setInputHint(String hint) {
        mEditText.setHint(hint);
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * The layout must be inflated and bound before the listeners are set, because the bound fields
     * are null until ButterKnife.bind runs.
     */
    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        View root = LayoutInflater.from(getContext()).inflate(R.layout.chat_key_board, this, true);
        ButterKnife.bind(this, root);

        // The view needs an Activity context; any other context makes this cast throw
        // ClassCastException.
        Activity host = (Activity) getContext();
        AppComponentProvider.getComponent(host);

        // 发送键监听
        mEditText.setOnEditorActionListener(ChatKeyboard.this);
        // A press on the text field hides the more panel; returning false lets the EditText handle
        // the touch as usual.
        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mMoreContent.setVisibility(GONE);
                }
                return false;
            }
        });
    }


    public void setChatKeyboardListener(ChatKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text shows the more icon and any text shows the send button, so only one of the two is
     * visible. Text of only spaces counts as content here, but sendText trims it and shows the
     * empty-message toast.
     */
    @OnTextChanged(value = R.id.et_message, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onTextChanged(Editable editable) {
        boolean noContent = TextUtils.isEmpty(editable);
        ivMore.setVisibility(noContent ? VISIBLE : GONE);
        btnSend.setVisibility(noContent ? GONE : VISIBLE);
    }

    @OnClick(R.id.iv_more)
    protected void onMoreClick() {
        // The soft keyboard is hidden on every click, whether the panel opens or closes.
        DensityUtils.hideSoftInput(mMoreContent);
        if (mMoreContent.getVisibility() != VISIBLE) {
            mMoreContent.setVisibility(VISIBLE);
        } else {
            mMoreContent.setVisibility(GONE);
        }
    }

    @OnClick(R.id.iv_voice)
    protected void onClickVoice(View clickedView) {
        hideMoreContent();
        recognizer.start();
    }

    public void hideMoreContent() {
        mMoreContent.setVisibility(GONE);
    }

    @OnCheckedChanged(R.id.cb_voice)
    protected void onVoiceIconCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checking clears the typed text before hiding the field, so it is lost; unchecking shows
        // the field again empty.
        if (checked) {
            DensityUtils.hideSoftInput(compoundButton);
            mEditText.setText("");
            mEditText.setVisibility(GONE);
            mVoiceBtn.setVisibility(VISIBLE);
        } else {
            mEditText.setVisibility(VISIBLE);
            mVoiceBtn.setVisibility(GONE);
        }
    }


    /**
     * Returns false for every event, so the button still runs its own press handling.
     */
    @OnTouch(R.id.btn_record_voice)
    protected boolean onTouchVoiceBtn(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DensityUtils.hideSoftInput(getContext());
                downY = event.getY();
                voiceCancelled = false;

                mVoiceBtn.setText(R.string.loose_end_recording);
                if (listener != null) {
                    listener.onVoiceStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float up0Y = event.getY();
                float deltaY = up0Y - downY;
                // A negative deltaY means upward movement; with a slop of 8 px the finger must
                // rise more than 32 px above the press point. Moving back down does not undo the
                // cancel.
                if (!voiceCancelled && deltaY < -touchSlop * 4) {
                    // 录音取消
                    voiceCancelled = true;
                    if (listener != null) {
                        listener.onVoiceCancelRequest();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVoiceBtn.setText(R.string.press_start_recording);

                // onVoiceEnd is called after a cancel request as well, and voiceCancelled is not
                // passed along, so the listener has to keep its own cancel state.
                if (listener != null) {
                    listener.onVoiceEnd();
                }
                break;
        }
        return false;
    }

    @OnClick({R.id.iv_picture, R.id.iv_take_photo})
    protected void onClickPictureAndTakePhoto(View view) {
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_picture:
                listener.onPictureClick();
                break;
            case R.id.iv_take_photo:
                listener.onTakePhotoClick();
                break;

        }
    }


    @OnClick(R.id.btn_send)
    protected void onSendClick(View v) {
        sendText();
    }

    /**
     * 当点击发送键后执行发送方法
     *
     * @return 是否发送成功
     */
    private boolean sendText() {
        boolean success = false;
        // The trimmed text is what gets sent. For example, "  hi " is sent as "hi".
        String message = mEditText.getText().toString().trim();

        if (TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), "聊天消息不能为空", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "请确保网路连接", Toast.LENGTH_SHORT).show();
        } else {

            // The field is cleared and success is reported only when a listener exists. The
            // listener's own boolean result is not read, so success means only that the listener
            // was called.
            if (listener != null) {
                listener.onSendText(message);
                mEditText.setText("");
                success = true;
            }
        }
        return success;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the send action is handled. A failed send or any other action returns false and
        // leaves the event to default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                handled = sendText();
                break;

            default:
                break;
        }
        return handled;
    }

    /**
     * The value onSendText returns is not read by this view.
     */
    public interface ChatKeyboardListener {
        boolean onSendText(@NonNull String text);

        void onPictureClick();

        void onTakePhotoClick();

        void onVoiceStart();

        void onVoiceCancelRequest();

        void onVoiceEnd();
    }
}
