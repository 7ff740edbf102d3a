/*
 * Binds the activity's title views, lists and refresh layout by id, throwing if a required view is
 * missing, and wires the title-right view to resultOK through a debouncing listener that ignores
 * rapid repeat taps; unbind clears the fields and the listener.
 */
package com.calnolor.android.ui.quiz;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.MultipleSelectView;

public class SelectDevicesActivity_ViewBinding<T extends SelectDevicesActivity> implements Unbinder {
  protected T target;

  private View titleRightView;

  public SelectDevicesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'resultOK'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Kept so unbind can detach the click listener from the same view later.
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.resultOK(clickedView);
      }
    });
    target.multipleSelectView = Utils.findRequiredViewAsType(source, R.id.multiple_select_view, "field 'multipleSelectView'", MultipleSelectView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.multipleSelectView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;

    this.target = null;
  }
}
