/*
 * Binds and releases the three row views of a ChoosePositionActivity.ViewHolder. The constructor
 * looks each view up by id in the source view and stores it on the target. unbind clears those
 * fields and then the target reference, so a second unbind call throws.
 */
package com.calnolor.android.ui.auth.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ChoosePositionActivity$ViewHolder_ViewBinding<T extends ChoosePositionActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChoosePositionActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and the typed lookups also throw if the view has
    // the wrong class; the message names the field.
    target.tvParentPosition = Utils.findRequiredViewAsType(source, R.id.tv_parent_position, "field 'tvParentPosition'", TextView.class);
    target.tvChildPosition = Utils.findRequiredViewAsType(source, R.id.tv_child_position, "field 'tvChildPosition'", TextView.class);
    target.itemPositionView = Utils.findRequiredView(source, R.id.item_position_view, "field 'itemPositionView'");
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeat calls are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvParentPosition = null;
    target.tvChildPosition = null;
    target.itemPositionView = null;

    this.target = null;
  }
}
