/*
 * Sets MyPostActivity's list, refresh layout and empty-state label from views found by id under
 * the given root, and clears them again on unbind. The constructor fails if any id is missing or
 * has the wrong type.
 */
package com.calnolor.android.ui.main.me.list;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class MyPostActivity_ViewBinding<T extends MyPostActivity> implements Unbinder {
  protected T target;

  public MyPostActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.lvMyPostAnswer = Utils.findRequiredViewAsType(view, R.id.lv_my_post_answer, "field 'lvMyPostAnswer'", ListView.class);
    target.refreshlayoutMyPostAnswer = Utils.findRequiredViewAsType(view, R.id.refreshlayout_my_post_answer, "field 'refreshlayoutMyPostAnswer'", MaterialRefreshLayout.class);
    target.tvMypostNull = Utils.findRequiredViewAsType(view, R.id.tv_mypost_null, "field 'tvMypostNull'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMyPostAnswer = null;
    target.refreshlayoutMyPostAnswer = null;
    target.tvMypostNull = null;

    this.target = null;
  }
}
