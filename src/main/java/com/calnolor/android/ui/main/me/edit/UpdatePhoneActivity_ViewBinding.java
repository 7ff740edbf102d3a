/*
 * Binds UpdatePhoneActivity's three LoginEditText fields and its update button, and sends button
 * clicks through a debouncing listener to onViewClicked. The field listeners are attached in the
 * activity's onCreate, so unbind only clears the four fields and the button's click listener.
 */
package com.calnolor.android.ui.main.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.me.LoginEditText;

public class UpdatePhoneActivity_ViewBinding<T extends UpdatePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View updatePhoneView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.letPhone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'letPhone'", LoginEditText.class);
    target.letVerifyCode = Utils.findRequiredViewAsType(source, R.id.let_verify_code, "field 'letVerifyCode'", LoginEditText.class);
    target.letPassword = Utils.findRequiredViewAsType(source, R.id.let_password, "field 'letPassword'", LoginEditText.class);
    // Found as a plain View so that one reference serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_update_phone, "field 'btUpdatePhone' and method 'onViewClicked'");
    target.btUpdatePhone = Utils.castView(view, R.id.bt_update_phone, "field 'btUpdatePhone'", TextView.class);
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.letPhone = null;
    target.letVerifyCode = null;
    target.letPassword = null;
    target.btUpdatePhone = null;

    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;

    this.target = null;
  }
}
