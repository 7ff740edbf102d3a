/*
 * Connects EditCommonActivity's two view fields to views found in the source layout and routes
 * taps on the save view to onClick. unbind reverses this, leaving the activity's view fields null.
 */
package com.calnolor.android.ui.main.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class EditCommonActivity_ViewBinding<T extends EditCommonActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View commonSaveView;

  @UiThread
  public EditCommonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is absent or the view has another type.
    target.etEditCommon = Utils.findRequiredViewAsType(source, R.id.et_edit_common, "field 'etEditCommon'", EditText.class);
    target.tvEditCommon = Utils.findRequiredViewAsType(source, R.id.tv_edit_common, "field 'tvEditCommon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_save, "method 'onClick'");
    commonSaveView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before they reach onClick.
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
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEditCommon = null;
    target.tvEditCommon = null;

    commonSaveView.setOnClickListener(null);
    commonSaveView = null;

    this.target = null;
  }
}
