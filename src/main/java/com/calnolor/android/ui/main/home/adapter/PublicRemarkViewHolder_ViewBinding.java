/*
 * Sets each annotated view field of a PublicRemarkViewHolder. It looks up every id in the source
 * view and requires the view to be there and to have the stated type. unbind() sets the same
 * fields back to null and may be called only once. userInfoViewHolder is not handled here.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class PublicRemarkViewHolder_ViewBinding<T extends PublicRemarkViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if its id is missing or the view has the wrong type. The string passed with
   * it names the field for that error.
   */
  @UiThread
  public PublicRemarkViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tvRemarkContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.replayContainer = Utils.findRequiredViewAsType(source, R.id.ll_other_remark, "field 'replayContainer'", LinearLayout.class);
    target.tvSuperExpert = Utils.findRequiredViewAsType(source, R.id.tv_super_expert, "field 'tvSuperExpert'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvReplyContent'", TextView.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvReplyNum'", TextView.class);
    target.tvBestAnswer = Utils.findRequiredViewAsType(source, R.id.tv_best_answer, "field 'tvBestAnswer'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws. target is cleared at the end, which is what marks the bindings as
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemarkContent = null;
    target.tvReply = null;
    target.tvPraise = null;
    target.recyclerView = null;
    target.replayContainer = null;
    target.tvSuperExpert = null;
    target.tvReplyContent = null;
    target.tvReplyNum = null;
    target.tvBestAnswer = null;
    target.tvAccept = null;

    // Clearing target also drops this object's reference to the holder.
    this.target = null;
  }
}
