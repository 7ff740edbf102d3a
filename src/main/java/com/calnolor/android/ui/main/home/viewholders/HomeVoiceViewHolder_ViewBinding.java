/*
 * Fills the audio holder's seven view fields from the source view by id, throwing if an id is
 * missing or a view has another type. unbind nulls the same seven fields and then clears target,
 * so it may run only once; a second call throws IllegalStateException. The holder must not touch
 * those fields after unbind, since each one is null by then.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class HomeVoiceViewHolder_ViewBinding<T extends HomeVoiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeVoiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // redPoint is declared as a plain View, so it gets no type check, unlike the other fields.
    target.redPoint = Utils.findRequiredView(source, R.id.red_pointer, "field 'redPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.flCover = null;
    target.tvTitle = null;
    target.tvJob = null;
    target.ivRead = null;
    target.tvTime = null;
    target.redPoint = null;

    this.target = null;
  }
}
