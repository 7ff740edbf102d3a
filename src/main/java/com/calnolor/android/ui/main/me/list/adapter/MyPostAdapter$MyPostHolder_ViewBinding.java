/*
 * Wires the seven view fields of a post list row holder to their views in the row layout, and
 * clears them again. The constructor looks up each id under the given source view and stores the
 * result on the holder. unbind nulls every one of those fields and then drops the holder
 * reference, so it works only once per binding.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class MyPostAdapter$MyPostHolder_ViewBinding<T extends MyPostAdapter.MyPostHolder> implements Unbinder {
  protected T target;

  public MyPostAdapter$MyPostHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the source view or the view is not of the
    // requested class, so the row layout must contain all seven ids.
    target.tvMyPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_post_title, "field 'tvMyPostTitle'", TextView.class);
    target.tvMyPostGender = Utils.findRequiredViewAsType(source, R.id.tv_my_post_gender, "field 'tvMyPostGender'", TextView.class);
    target.tvMyPostAge = Utils.findRequiredViewAsType(source, R.id.tv_my_post_age, "field 'tvMyPostAge'", TextView.class);
    target.llMyPostGenderAge = Utils.findRequiredViewAsType(source, R.id.ll_my_post_gender_age, "field 'llMyPostGenderAge'", LinearLayout.class);
    target.tvPostTextContent = Utils.findRequiredViewAsType(source, R.id.tv_post_text_content, "field 'tvPostTextContent'", TextView.class);
    target.ivMyPostPic = Utils.findRequiredViewAsType(source, R.id.iv_my_post_pic, "field 'ivMyPostPic'", ImageView.class);
    target.tvTimeMyPost = Utils.findRequiredViewAsType(source, R.id.tv_time_my_post, "field 'tvTimeMyPost'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyPostTitle = null;
    target.tvMyPostGender = null;
    target.tvMyPostAge = null;
    target.llMyPostGenderAge = null;
    target.tvPostTextContent = null;
    target.ivMyPostPic = null;
    target.tvTimeMyPost = null;

    this.target = null;
  }
}
