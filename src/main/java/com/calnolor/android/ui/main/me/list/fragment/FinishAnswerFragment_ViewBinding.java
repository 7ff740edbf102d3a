package com.calnolor.android.ui.main.me.list.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class FinishAnswerFragment_ViewBinding<T extends FinishAnswerFragment> implements Unbinder {
  protected T target;

  public FinishAnswerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMyAnswer = Utils.findRequiredViewAsType(source, R.id.lv_my_answer, "field 'lvMyAnswer'", android.support.v7.widget.RecyclerView.class);
    target.refreshlayoutMyAnswer = Utils.findRequiredViewAsType(source, R.id.refreshlayout_my_answer, "field 'refreshlayoutMyAnswer'", MaterialRefreshLayout.class);
    target.tvMyAnswerNull = Utils.findRequiredViewAsType(source, R.id.tv_my_answer_null, "field 'tvMyAnswerNull'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
