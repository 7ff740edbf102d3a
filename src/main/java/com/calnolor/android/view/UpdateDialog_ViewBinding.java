/*
 * Binds four UpdateDialog views and sends clicks on the update button and the close icon to
 * onClickUpdate and onClickClose. It keeps the two clickable views so unbind can remove their
 * listeners.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.calnolor.android.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  private View updateView;

  private View closeView;

  @UiThread
  public UpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The view is found first and then cast, because it is needed both as the field's value and as
    // the host of the click listener.
    View updateView = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClickUpdate'");
    target.btnUpdate = Utils.castView(updateView, R.id.btn_update, "field 'btnUpdate'", Button.class);
    this.updateView = updateView;
    // DebouncingOnClickListener merges rapid repeated taps into one call, so one fast double tap
    // does not dismiss twice or report twice.
    updateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUpdate(v);
      }
    });
    View closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(closeView, R.id.iv_close, "field 'ivClose'", ImageView.class);
    this.closeView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose(v);
      }
    });
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind these fields are null, so any dialog code that touches the views must not run
    // afterwards.
    target.tvVersion = null;
    target.btnUpdate = null;
    target.ivClose = null;
    target.tvUpdateContent = null;

    // Removing the listeners stops the views from calling back into a dialog that has been
    // unbound.
    updateView.setOnClickListener(null);
    updateView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
