/*
 * Binds RegisterActivity's views. The constructor looks up the phone, code and password inputs and
 * the Next button in source, stores them in the target's fields, and routes clicks on the Next
 * button and the login text view to target.onClick. unbind nulls those fields, removes both
 * listeners and drops the target, so calling it twice throws.
 */
package com.calnolor.android.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.me.LoginEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View view2131689620;

  private View view2131689621;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent or its view has another type, so the layout must
    // match these fields.
    target.letPhone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'letPhone'", LoginEditText.class);
    target.letVerifyCode = Utils.findRequiredViewAsType(source, R.id.let_verify_code, "field 'letVerifyCode'", LoginEditText.class);
    target.letPassword = Utils.findRequiredViewAsType(source, R.id.let_password, "field 'letPassword'", LoginEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register_next, "field 'btRegisterNext' and method 'onClick'");
    target.btRegisterNext = Utils.castView(view, R.id.bt_register_next, "field 'btRegisterNext'", TextView.class);
    view2131689620 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    // This view has no target field; it is kept only so unbind can remove its listener.
    view2131689621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.letPhone = null;
    target.letVerifyCode = null;
    target.letPassword = null;
    target.btRegisterNext = null;

    view2131689620.setOnClickListener(null);
    view2131689620 = null;
    view2131689621.setOnClickListener(null);
    view2131689621 = null;

    this.target = null;
  }
}
