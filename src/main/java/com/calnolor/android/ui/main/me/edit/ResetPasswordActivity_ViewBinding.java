/*
 * Binds ResetPasswordActivity's three password fields and its confirm button. Each field gets a
 * text watcher that calls isComfireEnable after every change, and button clicks go to onClick.
 * Each view is stored together with its watcher so that unbind can remove exactly those listeners,
 * null the activity's view fields and drop its own reference. A second unbind throws.
 */
package com.calnolor.android.ui.main.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each view and watcher pair below is kept only so that unbind can detach the same watcher
   * instance it added.
   */
  private View originView;

  private TextWatcher originTextWatcher;

  private View newView;

  private TextWatcher newTextWatcher;

  private View againView;

  private TextWatcher againTextWatcher;

  private View resetPasswordView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so that one reference serves both the field cast and the watcher
    // registration.
    view = Utils.findRequiredView(source, R.id.et_reset_password_origin, "field 'etResetPasswordOrigin' and method 'isComfireEnable'");
    target.etResetPasswordOrigin = Utils.castView(view, R.id.et_reset_password_origin, "field 'etResetPasswordOrigin'", EditText.class);
    originView = view;
    // Only afterTextChanged acts, so the button state is recomputed once the edit has been
    // applied. The other two callbacks are empty.
    originTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.isComfireEnable();
      }
    };
    ((TextView) view).addTextChangedListener(originTextWatcher);
    // Same pattern for the new-password field.
    view = Utils.findRequiredView(source, R.id.et_reset_password_new, "field 'etResetPasswordNew' and method 'isComfireEnable'");
    target.etResetPasswordNew = Utils.castView(view, R.id.et_reset_password_new, "field 'etResetPasswordNew'", EditText.class);
    newView = view;
    newTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.isComfireEnable();
      }
    };
    ((TextView) view).addTextChangedListener(newTextWatcher);
    // Same pattern for the confirmation field.
    view = Utils.findRequiredView(source, R.id.et_reset_password_again, "field 'etResetPasswordAgain' and method 'isComfireEnable'");
    target.etResetPasswordAgain = Utils.castView(view, R.id.et_reset_password_again, "field 'etResetPasswordAgain'", EditText.class);
    againView = view;
    againTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.isComfireEnable();
      }
    };
    ((TextView) view).addTextChangedListener(againTextWatcher);
    // The button is stored in the activity field, which isComfireEnable toggles, and it also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.bt_reset_password, "field 'btResetPassword' and method 'onClick'");
    target.btResetPassword = Utils.castView(view, R.id.bt_reset_password, "field 'btResetPassword'", TextView.class);
    resetPasswordView = view;
    // DebouncingOnClickListener filters rapid repeat taps before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call cleared the views and watchers.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners below uses the saved view references, not these activity fields.
    target.etResetPasswordOrigin = null;
    target.etResetPasswordNew = null;
    target.etResetPasswordAgain = null;
    target.btResetPassword = null;

    ((TextView) originView).removeTextChangedListener(originTextWatcher);
    originTextWatcher = null;
    originView = null;
    ((TextView) newView).removeTextChangedListener(newTextWatcher);
    newTextWatcher = null;
    newView = null;
    ((TextView) againView).removeTextChangedListener(againTextWatcher);
    againTextWatcher = null;
    againView = null;

    // Detaching the click listener drops the listener's reference to the activity.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;

    this.target = null;
  }
}
