/*
 * Binds the activity's views by id into its fields and routes clicks on the right title view to
 * resultOK through a DebouncingOnClickListener. It must run after setContentView, since every
 * lookup is required and throws when the id is absent. unbind reverses the binding by nulling the
 * fields and detaching the click listener.
 */
package com.calnolor.android.ui.quiz.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.MultipleSelectView;

public class SelectDevicesActivity_ViewBinding<T extends SelectDevicesActivity>
  implements Unbinder {

  protected T target;
  private View rightTitleView;

  @UiThread
  public SelectDevicesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View tvTitleRightView = Utils.findRequiredView(source, R.id.tv_title_right,
        "field 'tvTitleRight' and method 'resultOK'");
    target.tvTitleRight = Utils.castView(tvTitleRightView, R.id
        .tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Kept so unbind can still detach the listener after target.tvTitleRight has been nulled.
    this.rightTitleView = tvTitleRightView;
    tvTitleRightView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.resultOK(p0);
        }
    });

    target.multipleSelectView = Utils.findRequiredViewAsType(source,
        R.id.multiple_select_view,
        "field 'multipleSelectView'", MultipleSelectView.class);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview,
        "field 'recyclerView'", RecyclerView.class);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.swipe_refresh_layout,
        "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Once this has run, target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.multipleSelectView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    this.rightTitleView.setOnClickListener(null);
    this.rightTitleView = null;

    this.target = null;
  }
}
