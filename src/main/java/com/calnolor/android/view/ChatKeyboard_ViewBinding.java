/*
 * Connects a ChatKeyboard to its inflated view. The constructor assigns seven fields and attaches
 * listeners: a text watcher on the message box, a touch listener on the record button, a
 * checked-change listener on the voice checkbox, and click listeners on five views that forward to
 * the target's handlers. Each view that receives a listener, and the text watcher itself, is
 * stored here so that unbind can remove exactly what was added. unbind may run only once; a second
 * call throws because target is already null.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ChatKeyboard_ViewBinding<T extends ChatKeyboard> implements Unbinder {
  protected T target;

  private View voiceView;

  private View voiceCheckBoxView;

  private View recordVoiceView;

  private View moreView;

  private View sendView;

  private TextWatcher messageTextWatcher;

  private View pictureView;

  private View messageView;

  private View takePhotoView;

  @UiThread
  public ChatKeyboard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The more-content area is kept as a plain View, with no cast, because only a View is needed.
    target.mMoreContent = Utils.findRequiredView(source, R.id.fl_content, "field 'mMoreContent'");
    view = Utils.findRequiredView(source, R.id.et_message, "field 'mEditText' and method 'onTextChanged'");
    target.mEditText = Utils.castView(view, R.id.et_message, "field 'mEditText'", EditText.class);
    messageView = view;
    // Only afterTextChanged forwards to the target, so the target sees the final text after each
    // edit.
    messageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(messageTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_record_voice, "field 'mVoiceBtn' and method 'onTouchVoiceBtn'");
    target.mVoiceBtn = Utils.castView(view, R.id.btn_record_voice, "field 'mVoiceBtn'", Button.class);
    recordVoiceView = view;
    // The target receives the raw MotionEvent and its return value decides whether the touch is
    // consumed, so the target handles press and release itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchVoiceBtn(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClick'");
    // ivMore is stored without a cast because the target field is a plain View.
    target.ivMore = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClickVoice'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickVoice(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_voice, "field 'cbVoice' and method 'onVoiceIconCheckedChanged'");
    target.cbVoice = Utils.castView(view, R.id.cb_voice, "field 'cbVoice'", CheckBox.class);
    voiceCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onVoiceIconCheckedChanged(p0, p1);
      }
    });
    // The picture and take-photo views share one handler, which receives the clicked view so it
    // can tell them apart. Neither view has a field on the target.
    view = Utils.findRequiredView(source, R.id.iv_picture, "method 'onClickPictureAndTakePhoto'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickPictureAndTakePhoto(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onClickPictureAndTakePhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickPictureAndTakePhoto(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoreContent = null;
    target.mEditText = null;
    target.mVoiceBtn = null;
    target.btnSend = null;
    target.ivMore = null;
    target.ivVoice = null;
    target.cbVoice = null;

    ((TextView) messageView).removeTextChangedListener(messageTextWatcher);
    messageTextWatcher = null;
    messageView = null;
    recordVoiceView.setOnTouchListener(null);
    recordVoiceView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    ((CompoundButton) voiceCheckBoxView).setOnCheckedChangeListener(null);
    voiceCheckBoxView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;

    this.target = null;
  }
}
