/*
 * Binds seven VideoChatKeyboard views into its fields and wires them to the keyboard's handlers.
 * Text changes reach onInputText through a text watcher. Share, collect and send taps reach their
 * handlers through debounced click listeners. The voice checkbox reaches onVoiceClick through a
 * change listener. The views that received listeners are kept in fields so unbind can remove
 * exactly those listeners. The record and ban views are only assigned, because the keyboard sets
 * their touch behaviour itself.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.calnolor.android.R;

public class VideoChatKeyboard_ViewBinding<T extends VideoChatKeyboard> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can detach the listeners added in the constructor.
   */
  private View inputView;
  private TextWatcher inputTextWatcher;

  private View shareView;
  private View collectView;
  private View sendView;

  private View voiceView;

  @UiThread
  public VideoChatKeyboard_ViewBinding(final T target, View source) {
    this.target = target;

    // This fails if the id is missing, and the message names both the field and the method that
    // depend on the view.
    View inputView = Utils.findRequiredView(source, R.id.et_input, "field 'mInputText' and method 'onInputText'");
    target.mInputText = Utils.castView(inputView, R.id.et_input, "field 'mInputText'", EditText.class);
    this.inputView = inputView;
    // Only afterTextChanged forwards to the keyboard, which matches the AFTER_TEXT_CHANGED
    // callback its handler asks for; the other two methods are empty.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onInputText(s);
      }
    };
    ((TextView) inputView).addTextChangedListener(inputTextWatcher);
    View shareView = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareIcon' and method 'onClickShareOrCollect'");
    target.mShareIcon = Utils.castView(shareView, R.id.iv_share, "field 'mShareIcon'", ImageView.class);
    this.shareView = shareView;
    // Share and collect both call onClickShareOrCollect, which picks the action by view id.
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareOrCollect(v);
      }
    });
    View collectView = Utils.findRequiredView(source, R.id.iv_collect, "field 'mFavoriteIcon' and method 'onClickShareOrCollect'");
    target.mFavoriteIcon = Utils.castView(collectView, R.id.iv_collect, "field 'mFavoriteIcon'", ImageView.class);
    this.collectView = collectView;
    collectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareOrCollect(v);
      }
    });
    View sendView = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'onClickSend'");
    target.mSendBtn = Utils.castView(sendView, R.id.btn_send, "field 'mSendBtn'", TextView.class);
    this.sendView = sendView;
    // The debounce applies only to button taps. The keyboard's send action calls onClickSend
    // directly.
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend(v);
      }
    });
    // No binding listener goes on these two views; the record button's touch listener is set in
    // the keyboard's initView.
    target.mVoiceRecord = Utils.findRequiredViewAsType(source, R.id.tv_voice_recorder, "field 'mVoiceRecord'", TextView.class);
    target.mBeingBaned = Utils.findRequiredViewAsType(source, R.id.tv_ban, "field 'mBeingBaned'", TextView.class);
    View voiceView = Utils.findRequiredView(source, R.id.cb_voice, "field 'mVoiceCB' and method 'onVoiceClick'");
    target.mVoiceCB = Utils.castView(voiceView, R.id.cb_voice, "field 'mVoiceCB'", CheckBox.class);
    this.voiceView = voiceView;
    ((CompoundButton) voiceView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onVoiceClick(button, checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, keyboard methods that use these views would hit null fields, so they must not
    // run after unbind.
    target.mInputText = null;
    target.mShareIcon = null;
    target.mFavoriteIcon = null;
    target.mSendBtn = null;
    target.mVoiceRecord = null;
    target.mBeingBaned = null;
    target.mVoiceCB = null;

    ((TextView) inputView).removeTextChangedListener(inputTextWatcher);
    // removeTextChangedListener needs the same watcher instance that was added, which is why the
    // watcher is kept in a field until now.
    inputTextWatcher = null;
    inputView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    ((CompoundButton) voiceView).setOnCheckedChangeListener(null);
    voiceView = null;

    this.target = null;
  }
}
