/*
 * Connects a ChatKeyboardDialog to its inflated view. The constructor finds the three required
 * views by id and assigns them to the dialog's fields, and unbind sets them back to null. unbind
 * may run only once, because it clears target and a second call then throws.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ChatKeyboardDialog_ViewBinding<T extends ChatKeyboardDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChatKeyboardDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it names
    // the field from this string in that error.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvCancel = null;
    target.tvSend = null;

    this.target = null;
  }
}
