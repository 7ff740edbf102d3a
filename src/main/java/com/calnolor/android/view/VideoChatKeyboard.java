/*
 * A chat input bar that inflates its own layout and reports user actions to an optional Callback.
 * A checkbox switches between a text box and a hold-to-record button. Typing swaps the share and
 * favourite icons for a send button. Sending happens from that button or from the keyboard's send
 * action. Holding the record button starts recording, sliding upward cancels, and releasing ends.
 * A ban mode replaces the text box with a ban label.
 */
package com.calnolor.android.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;

public class VideoChatKeyboard extends FrameLayout implements View.OnTouchListener, TextView.OnEditorActionListener {

  @BindView(R.id.et_input)
  protected EditText mInputText;
  @BindView(R.id.iv_share)
  protected ImageView mShareIcon;
  @BindView(R.id.iv_collect)
  protected ImageView mFavoriteIcon;
  @BindView(R.id.btn_send)
  protected TextView mSendBtn;
  @BindView(R.id.tv_voice_recorder)
  protected TextView mVoiceRecord;
  @BindView(R.id.tv_ban)
  protected TextView mBeingBaned;
  @BindView(R.id.cb_voice)
  protected CheckBox mVoiceCB;

  /**
   * This is the Y position of the current press on the record button; moves are measured against
   * it to detect the upward cancel swipe.
   */
  private float touchStartY;
  private int touchSlop;
  private Callback callback;
  /**
   * This flag makes onVoiceCancel fire at most once per press, and every new press resets it.
   */
  private boolean swipeCancelled = false;

  public VideoChatKeyboard(@NonNull Context context) {
    super(context);
    initView();
  }

  public VideoChatKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public VideoChatKeyboard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public void setCallback(@Nullable Callback callback) {
    this.callback = callback;
  }

  /**
   * Every constructor calls this. Inflation has to come before ButterKnife.bind, because the
   * binding looks up views inside this layout.
   */
  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_video_chat_keybaord, this, true);
    ButterKnife.bind(this);
    mVoiceRecord.setOnTouchListener(this);
    mInputText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
    mInputText.setOnEditorActionListener(this);
    // The touch slop is scaled to screen density. onTouch uses four times this value as the cancel
    // distance.
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    // consume the press on the input box while the check fails
    mInputText.setOnTouchListener((v, event) ->
        event.getAction() == MotionEvent.ACTION_DOWN && !DialogUtils.checkUserStatus((Activity) v.getContext()));
  }

  @OnCheckedChanged(R.id.cb_voice)
  protected void onVoiceClick(CompoundButton button, boolean checked) {
    // Voice mode hides the text box, shows the record button and hides the soft keyboard;
    // unchecking reverses the views.
    mInputText.setVisibility(checked ? GONE : VISIBLE);
    mVoiceRecord.setVisibility(checked ? VISIBLE : GONE);
    DensityUtils.hideSoftInput(button);
  }

  @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  protected void onInputText(Editable s) {
    // Text is trimmed before the test, so whitespace-only text such as "  " still shows the share
    // and favourite icons instead of send.
    if (TextUtils.isEmpty(s.toString().trim())) {
      mShareIcon.setVisibility(VISIBLE);
      mFavoriteIcon.setVisibility(VISIBLE);
      mSendBtn.setVisibility(GONE);
    } else {
      mShareIcon.setVisibility(GONE);
      mFavoriteIcon.setVisibility(GONE);
      mSendBtn.setVisibility(VISIBLE);
    }
  }

  @OnClick(R.id.btn_send)
  protected void onClickSend(View view) {
    if (callback != null) {
      // Only a true result clears the box. That setText fires onInputText, which brings back the
      // share and favourite icons.
      if (callback.onSend(mInputText.getText().toString())) {
        mInputText.setText("");
      }
    }
  }

  @OnClick({R.id.iv_share, R.id.iv_collect})
  protected void onClickShareOrCollect(View view) {
    DensityUtils.hideSoftInput(view);
    if (callback != null) {
      // One handler serves both icons and tells them apart by view id; any view that is not share
      // is treated as collect.
      if (R.id.iv_share == view.getId()) {
        callback.onShare();
      } else {
        callback.onFavoriteClick2(mFavoriteIcon);
      }
    }
  }

  /**
   * 录音权限分配情况
   */
  public void setHasVoicePermission(boolean profession) {
    // true shows the voice toggle, and false hides it so the user cannot switch to recording.
    mVoiceCB.setVisibility(profession ? VISIBLE : GONE);
  }

  /**
   * 设置文字输入框提示
   *
   * @param hint 提示
   */
  public void setInputHint(@Nullable String hint) {
    mInputText.setHint(hint);
  }

  /**
   * 设置录音按键提示
   *
   * @param string 提示
   */
  public void setRecordHint(String string) {
    mVoiceRecord.setText(string);
  }

  public void showKeyboard() {
    // 唤起键盘时自动聚焦到输入框， 并且将录音按键模式切换为普通聊天模式
    // The mode is switched first, since a hidden input box cannot take focus.
    mVoiceCB.setChecked(false);
    mInputText.requestFocus();
    // Posting runs the call on a later pass of the message queue, after focus has moved to the
    // text box; it goes through hideKeyboard to DensityUtils.toggleSoftInput.
    mInputText.post(() -> hideKeyboard());
  }

  void hideKeyboard() {
    DensityUtils.toggleSoftInput(getContext());
  }

  /**
   * Only the text box and the ban label are swapped here; the voice checkbox and record button
   * keep their state.
   */
  public void setBanVisible(boolean banned) {
    mBeingBaned.setVisibility(banned ? VISIBLE : GONE);
    mInputText.setVisibility(banned ? GONE : VISIBLE);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The vibration gives feedback at the moment recording starts.
        DensityUtils.vibrate(getContext());
        touchStartY = event.getY();
        swipeCancelled = false;
        mVoiceRecord.setText(R.string.loose_end_recording);
        if (callback != null) {
          callback.onVoiceStart();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        float currentY = event.getY();
        // Y grows downward, so an upward drag gives a negative difference. For example, with a
        // slop of 24 px and a start at 500, a move to 403 gives -97, which is below -96, and
        // recording is cancelled.
        if (!swipeCancelled && currentY - touchStartY < -touchSlop * 4) {
          swipeCancelled = true;
          if (callback != null) {
            callback.onVoiceCancel();
          }
        }
        break;
      // A release and a system cancel both end the press. onVoiceEnd is called even after
      // onVoiceCancel, so a callback sees start, at most one cancel, then end.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        mVoiceRecord.setText(R.string.press_start_recording);
        if (callback != null) {
          callback.onVoiceEnd();
        }
        break;
    }
    // Consuming every event, including the first press, is what makes the view receive the later
    // MOVE and UP events.
    return true;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    switch (actionId) {
      case EditorInfo.IME_ACTION_SEND:
        // This check does not trim, unlike onInputText. Empty text only hides the keyboard, while
        // whitespace-only text is passed to onClickSend.
        if (TextUtils.isEmpty(mInputText.getText())) {
          DensityUtils.hideSoftInput((View) mInputText);
        } else {
          onClickSend(mInputText);
        }
        // keep keyboard unchanged
        handled = true;
        break;
    }
    // Actions other than send return false, so the system's default handling still applies to
    // them.
    return handled;
  }

  public void setFavorite(boolean isFavorite) {
    mFavoriteIcon.setSelected(isFavorite);
  }

  /**
   * The keyboard calls these methods from its click and touch handlers, on the thread that
   * delivers view events.
   */
  public interface Callback {
    /**
     * 发送文字消息回调.
     *
     * @param content 输入文字消息内容
     * @return 若返回 {@code true} 将清空输入框. 否则将保留输入框内容
     */
    boolean onSend(String content);

    /**
     * 收藏按键点击事件回调
     *
     * @param imageView R.id.iv_collect
     */
    void onFavoriteClick2(ImageView imageView);

    /**
     * 开始录音
     */
    void onVoiceStart();

    /**
     * 结束录音
     */
    void onVoiceEnd();

    /**
     * 分享按键点击事件回调
     */
    void onShare();

    /**
     * 取消录音
     */
    void onVoiceCancel();
  }

}
