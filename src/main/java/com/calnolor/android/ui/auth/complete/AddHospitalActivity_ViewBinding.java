/*
 * Connects AddHospitalActivity to its layout. The constructor looks up the hospital text field and
 * the save view, stores the field on the target and routes debounced save clicks to
 * target.onClick. unbind reverses this by clearing the field, the listener and the target.
 */
package com.calnolor.android.ui.auth.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class AddHospitalActivity_ViewBinding<T extends AddHospitalActivity> implements Unbinder {
  protected T target;

  private View addSaveView;

  @UiThread
  public AddHospitalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etAddHospital = Utils.findRequiredViewAsType(source, R.id.et_add_hospital, "field 'etAddHospital'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_save, "method 'onClick'");
    addSaveView = view;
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
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAddHospital = null;

    addSaveView.setOnClickListener(null);
    addSaveView = null;

    this.target = null;
  }
}
