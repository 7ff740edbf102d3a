/*
 * Binds the three TodayViewHolder fields to views under source, and nulls them on unbind. Each
 * lookup throws if its id is missing or the view has the wrong class. Unbind throws when it is
 * called after the bindings were already cleared.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

import app.util.refresh.RefreshLayout;

public class TodayViewHolder_ViewBinding<T extends TodayViewHolder> implements Unbinder {
  protected T target;

  public TodayViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTodayQuestion = Utils.findRequiredViewAsType(source, R.id.tv_today_question, "field 'tvTodayQuestion'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTodayQuestion = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Nulling target last marks the binding as spent, which the null check in unbind relies on.
    this.target = null;
  }
}
