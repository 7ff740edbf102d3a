/*
 * Binds MyQuestionFragment's ListView, refresh layout and empty-state TextView from the inflated
 * layout. unbind releases them once and refuses a second call.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class MyQuestionFragment_ViewBinding<T extends MyQuestionFragment> implements Unbinder {
  protected T target;

  public MyQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Here the list is looked up as a ListView. Each lookup finds the view by id, casts it, and
    // names the field in its failure message.
    target.lvMyQuestion = Utils.findRequiredViewAsType(source, R.id.lv_my_question, "field 'lvMyQuestion'", ListView.class);
    target.refreshlayoutMyQuestion = Utils.findRequiredViewAsType(source, R.id.refreshlayout_my_question, "field 'refreshlayoutMyQuestion'", MaterialRefreshLayout.class);
    target.tvMyQuestionNull = Utils.findRequiredViewAsType(source, R.id.tv_my_question_null, "field 'tvMyQuestionNull'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws; after a first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are nulled before the binder drops its reference, so the fragment
    // keeps no views after unbinding.
    target.lvMyQuestion = null;
    target.refreshlayoutMyQuestion = null;
    target.tvMyQuestionNull = null;

    this.target = null;
  }
}
