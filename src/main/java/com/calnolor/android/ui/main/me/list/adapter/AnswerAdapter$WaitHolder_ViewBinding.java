/*
 * Sets a WaitHolder's tvAnswer from the tv_answer view under the root, failing if it is missing or
 * not a TextView. unbind clears the field, and a second call throws IllegalStateException.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class AnswerAdapter$WaitHolder_ViewBinding<T extends AnswerAdapter.WaitHolder> implements Unbinder {
  protected T target;

  public AnswerAdapter$WaitHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.tvAnswer = Utils.findRequiredViewAsType(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAnswer = null;

    this.target = null;
  }
}
