/*
 * Binds MyQuestionActivity's radio group and title text view by id from the given root view, and
 * sets both to null on unbind.
 */
package com.calnolor.android.ui.main.me.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class MyQuestionActivity_ViewBinding<T extends MyQuestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw.
    target.rgQuestion = Utils.findRequiredViewAsType(source, R.id.rg_question, "field 'rgQuestion'", RadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because the target is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgQuestion = null;
    target.tvTitle = null;

    this.target = null;
  }
}
