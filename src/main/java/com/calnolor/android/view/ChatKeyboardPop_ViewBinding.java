/*
 * Connects a ChatKeyboardPop to its inflated popup view. The constructor assigns the eight view
 * fields and attaches click listeners for the record, picture, root and close views, plus a touch
 * listener on the root. It keeps each view that received a listener so that unbind can detach
 * those listeners and drop the references. unbind may run only once; a second call throws because
 * target is already null.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ChatKeyboardPop_ViewBinding<T extends ChatKeyboardPop> implements Unbinder {
  protected T target;

  private View closeView;

  private View recordKeyboardView;

  private View remarkPicView;

  private View rootView;

  @UiThread
  public ChatKeyboardPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'ivPictures'", ImageView.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record_keyboard, "field 'ivRecordKeyboard' and method 'onViewClicked'");
    target.ivRecordKeyboard = Utils.castView(view, R.id.iv_record_keyboard, "field 'ivRecordKeyboard'", ImageView.class);
    recordKeyboardView = view;
    // DebouncingOnClickListener ignores a click that arrives while another click is still being
    // handled, which stops a quick double tap from starting the recognizer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_remark_pic, "field 'ivRemarkPic' and method 'onPickerPicClick'");
    target.ivRemarkPic = Utils.castView(view, R.id.iv_remark_pic, "field 'ivRemarkPic'", ImageView.class);
    remarkPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPickerPicClick(view);
      }
    });
    target.btnRemarkSend = Utils.findRequiredViewAsType(source, R.id.btn_remark_send, "field 'btnRemarkSend'", Button.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    // The root view is bound three times: as a field, as a click target and as a touch target, so
    // a single tap reaches both onTouchOutside and onClickCancel.
    view = Utils.findRequiredView(source, R.id.fl_root_view, "field 'flRootView', method 'onClickCancel', and method 'onTouchOutside'");
    target.flRootView = Utils.castView(view, R.id.fl_root_view, "field 'flRootView'", ScrollView.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCancel(view);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The target's return value decides whether the touch is consumed. onTouchOutside returns
        // false, which lets the click listener still fire.
        return target.onTouchOutside(p0);
      }
    });
    // The close view has no field on the target, only a click handler, so it is kept here solely
    // so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPictures = null;
    target.flImage = null;
    target.ivRecordKeyboard = null;
    target.etRemark = null;
    target.ivRemarkPic = null;
    target.btnRemarkSend = null;
    target.llInput = null;
    target.flRootView = null;

    // Detaching the listeners removes the references they hold to target, so the views no longer
    // keep the popup reachable after unbind.
    recordKeyboardView.setOnClickListener(null);
    recordKeyboardView = null;
    remarkPicView.setOnClickListener(null);
    remarkPicView = null;
    rootView.setOnClickListener(null);
    rootView.setOnTouchListener(null);
    rootView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
