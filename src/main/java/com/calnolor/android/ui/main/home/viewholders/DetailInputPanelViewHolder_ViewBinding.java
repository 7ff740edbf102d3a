/*
 * Looks up each view the panel holder needs in the source view and assigns it to the holder's
 * fields, throwing if a required id is missing or has the wrong type. It also wires the record
 * button to the holder's onClickRecordImage. unbind reverses this: it nulls the fields, detaches
 * the click listener and clears target, so it can run only once.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class DetailInputPanelViewHolder_ViewBinding<T extends DetailInputPanelViewHolder> implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  protected T target;

  private View recordKeyboardView;

  @UiThread
  public DetailInputPanelViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mInputText = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mInputText'", EditText.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_remark_send, "field 'mBtnSend'", Button.class);
    target.mCloseView = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseView'");
    target.mPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'mPictures'", ImageView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'mImageContainer'", FrameLayout.class);
    target.ivRemarkPic = Utils.findRequiredViewAsType(source, R.id.iv_remark_pic, "field 'ivRemarkPic'", ImageView.class);
    recordKeyboardView = Utils.findRequiredView(source, R.id.iv_record_keyboard, "method 'onClickRecordImage'");
    // ButterKnife's debouncing listener ignores repeated clicks delivered in quick succession, so
    // a burst of taps reaches onClickRecordImage once.
    recordKeyboardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecordImage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputText = null;
    target.mBtnSend = null;
    target.mCloseView = null;
    target.mPictures = null;
    target.mImageContainer = null;
    target.ivRemarkPic = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // anonymous class that refers to the target.
    recordKeyboardView.setOnClickListener(null);
    recordKeyboardView = null;

    this.target = null;
  }
}
