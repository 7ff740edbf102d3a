/*
 * Binds the remark row's content TextView into RemarkAdapter.RemarkHolder by id and clears it
 * again on unbind, which throws IllegalStateException if called twice.
 */
package com.calnolor.android.ui.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;

public class RemarkAdapter$RemarkHolder_ViewBinding<T extends RemarkAdapter.RemarkHolder> implements Unbinder {
  protected T target;

  public RemarkAdapter$RemarkHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TextView.
    target.tvRemarkContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tvRemarkContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemarkContent = null;

    this.target = null;
  }
}
