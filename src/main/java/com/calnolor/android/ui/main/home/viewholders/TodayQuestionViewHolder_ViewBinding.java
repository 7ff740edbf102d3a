/*
 * Resolves the section's four views from the source view by id and checks each against its
 * declared type, except divider. Binding throws if any id is missing, so the layout must contain
 * all four. unbind nulls the four fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.SwipeMenuRecyclerViewLongest;

public class TodayQuestionViewHolder_ViewBinding<T extends TodayQuestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TodayQuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvReadAll = Utils.findRequiredViewAsType(source, R.id.tv_read_all, "field 'tvReadAll'", TextView.class);
    target.rlMyQuestion = Utils.findRequiredViewAsType(source, R.id.rl_my_question, "field 'rlMyQuestion'", RelativeLayout.class);
    // The found view must be the custom recycler view class and not just any RecyclerView, or the
    // type check fails.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'swipeRecyclerView'", SwipeMenuRecyclerViewLongest.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReadAll = null;
    target.rlMyQuestion = null;
    target.swipeRecyclerView = null;
    target.divider = null;

    this.target = null;
  }
}
