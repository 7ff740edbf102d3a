/*
 * Wires the ten view fields of a TodayTopViewHolder to views under a source view, and releases
 * them later. The constructor finds each required id. Unbind nulls the fields and the target,
 * after which a second unbind throws.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class TodayTopViewHolder_ViewBinding<T extends TodayTopViewHolder> implements Unbinder {
  protected T target;

  public TodayTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView, used for fields declared as a plain View, does no type cast, but it still
    // throws when the id is missing under source.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.firstContent = Utils.findRequiredView(source, R.id.ll_first_content, "field 'firstContent'");
    target.lastContent = Utils.findRequiredView(source, R.id.ll_last_content, "field 'lastContent'");
    // TextView fields go through findRequiredViewAsType, which also fails if the view it finds is
    // not a TextView.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    // The layout id tv_num feeds tvFirstNum, while tv_num_last feeds tvLastNum, so the two count
    // ids are not named in parallel.
    target.tvFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvFirstNum'", TextView.class);
    target.tvLastNum = Utils.findRequiredViewAsType(source, R.id.tv_num_last, "field 'tvLastNum'", TextView.class);
    target.redPointerFirst = Utils.findRequiredView(source, R.id.red_pointer_first, "field 'redPointerFirst'");
    target.redPointerLast = Utils.findRequiredView(source, R.id.red_pointer_last, "field 'redPointerLast'");
    target.rootView = Utils.findRequiredView(source, R.id.ll_today_question_top, "field 'rootView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws IllegalStateException when unbind runs again after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divider = null;
    target.firstContent = null;
    target.lastContent = null;
    target.tvFirst = null;
    target.tvLast = null;
    target.tvFirstNum = null;
    target.tvLastNum = null;
    target.redPointerFirst = null;
    target.redPointerLast = null;
    target.rootView = null;

    // Nulling target last is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
