/*
 * Binds LoginActivity's views. The constructor looks up the phone and password inputs and the
 * login button in source, stores them in the target's fields, and attaches the target's onClick to
 * the login button and to two text views. unbind clears those fields, detaches all three listeners
 * and drops the target, so a second unbind throws.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131689627;

  private View view2131689628;

  private View view2131689629;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout and the field types must match.
    target.letPhone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'letPhone'", LoginEditText.class);
    target.letPassword = Utils.findRequiredViewAsType(source, R.id.let_password, "field 'letPassword'", LoginEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'btLoginLogin' and method 'onClick'");
    target.btLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'btLoginLogin'", TextView.class);
    view2131689627 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach target.onClick;
    // all three views share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These two views get only a listener and no target field, but each is kept in a field so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    view2131689628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_regist, "method 'onClick'");
    view2131689629 = view;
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
    // The null target marks bindings already released, which makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.letPhone = null;
    target.letPassword = null;
    target.btLoginLogin = null;

    view2131689627.setOnClickListener(null);
    view2131689627 = null;
    view2131689628.setOnClickListener(null);
    view2131689628 = null;
    view2131689629.setOnClickListener(null);
    view2131689629 = null;

    this.target = null;
  }
}
