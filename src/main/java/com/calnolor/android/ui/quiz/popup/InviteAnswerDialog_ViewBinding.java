/*
 * Looks up the dialog's close icon, expert list and exchange button in the inflated layout and
 * assigns them to its fields. unbind nulls all three and drops the target, and a second unbind
 * throws IllegalStateException.
 */
package com.calnolor.android.ui.quiz.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

/**
 * Generated class from Butter Knife.
 */
public class InviteAnswerDialog_ViewBinding<T extends InviteAnswerDialog> implements Unbinder {
  protected T target;

  @UiThread
  public InviteAnswerDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id, or a view of another class, fails here with
    // the field name before the dialog is built.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.lvDoctor = Utils.findRequiredViewAsType(source, R.id.lv_doctor, "field 'lvDoctor'", ListView.class);
    target.flExchange = Utils.findRequiredViewAsType(source, R.id.fl_exchange, "field 'flExchange'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.lvDoctor = null;
    target.flExchange = null;

    this.target = null;
  }
}
