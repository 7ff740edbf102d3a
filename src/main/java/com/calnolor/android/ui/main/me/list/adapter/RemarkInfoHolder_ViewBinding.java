/*
 * Binds five views of a RemarkInfoHolder to its fields using Butter Knife. The constructor looks
 * up each id in the source view and stores the typed view on the target, and unbind sets those
 * fields back to null. findRequiredViewAsType fails when an id is missing or the view has the
 * wrong type, so the source layout must contain all five views.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;

public class RemarkInfoHolder_ViewBinding<T extends RemarkInfoHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RemarkInfoHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRemarkText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_remark_text, "field 'tvRemarkText'", TextView.class);
    target.ivRemarkPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_remark_pic, "field 'ivRemarkPic'", ImageView.class);
    target.tvPostInfoDel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_postinfo_del, "field 'tvPostInfoDel'", TextView.class);
    target.llPostInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    target.llMusicBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_music_bar, "field 'llMusicBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemarkText = null;
    target.ivRemarkPic = null;
    target.tvPostInfoDel = null;
    target.llPostInfo = null;
    target.llMusicBar = null;

    // Dropping the target reference marks this binding as used, so a later unbind hits the check
    // above.
    this.target = null;
  }
}
