/*
 * Binds the waiting screen's three panel fields and routes clicks on the cancel button to the
 * activity's onClick. The button view is kept so that unbind can remove its listener. unbind also
 * nulls the fields and the activity reference, so it works only once.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class AssignExpertActivity_ViewBinding<T extends AssignExpertActivity> implements Unbinder {
  protected T target;

  private View cancelButton;

  public AssignExpertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivAssignShalou = Utils.findRequiredViewAsType(source, R.id.iv_assign_shalou, "field 'ivAssignShalou'", ImageView.class);
    target.llAssigning = Utils.findRequiredViewAsType(source, R.id.ll_assigning, "field 'llAssigning'", LinearLayout.class);
    target.llAssignCancel = Utils.findRequiredViewAsType(source, R.id.ll_assign_cancel, "field 'llAssignCancel'", LinearLayout.class);
    View view;
    // The button must exist in the layout; otherwise this lookup throws.
    view = Utils.findRequiredView(source, R.id.btn_assign_expert_cancel, "method 'onClick'");
    cancelButton = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // opens the confirmation dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAssignShalou = null;
    target.llAssigning = null;
    target.llAssignCancel = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;

    this.target = null;
  }
}
