/*
 * Fills RecognizerDialog's annotated view fields from the inflated layout and clears them again on
 * unbind. ButterKnife.bind in the dialog's constructor locates this class by name and constructs
 * it.
 */
package com.calnolor.android.ui.common.recognizer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class RecognizerDialog_ViewBinding<T extends RecognizerDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RecognizerDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has the wrong type,
    // so a broken layout fails at bind time rather than later.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountDown'", TextView.class);
    target.ivDataOver = Utils.findRequiredViewAsType(source, R.id.iv_data_over, "field 'ivDataOver'", ImageView.class);
    // llRecord is used only as a plain View, so no type check is needed.
    target.llRecord = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessage = null;
    target.ivRecord = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvCountDown = null;
    target.ivDataOver = null;
    target.llRecord = null;

    // Dropping the target reference marks these bindings as cleared.
    this.target = null;
  }
}
