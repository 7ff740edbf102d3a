/*
 * Assigns QuestionInfoDetailsHolder's six view fields from the source view by id; each lookup
 * throws if the view is missing or of the wrong type. No listeners are set, so unbind only nulls
 * those fields and the target, and a second call throws IllegalStateException.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.flowlayout.TagFlowLayout;

public class QuestionInfoDetailsHolder_ViewBinding<T extends QuestionInfoDetailsHolder> implements Unbinder {
  protected T target;

  public QuestionInfoDetailsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a lookup fails.
    target.pagerPostCommon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager_post_common, "field 'pagerPostCommon'", ViewPager.class);
    target.tvPostCommonImageCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_post_common_image_count, "field 'tvPostCommonImageCount'", TextView.class);
    target.flPostCommonImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_post_common_image, "field 'flPostCommonImage'", FrameLayout.class);
    target.tvPostTextContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_post_text_content, "field 'tvPostTextContent'", TextView.class);
    target.flowlayoutPost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flowlayout_post, "field 'flowlayoutPost'", TagFlowLayout.class);
    target.tvPostTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from referencing the views after unbind.
    target.pagerPostCommon = null;
    target.tvPostCommonImageCount = null;
    target.flPostCommonImage = null;
    target.tvPostTextContent = null;
    target.flowlayoutPost = null;
    target.tvPostTitle = null;

    this.target = null;
  }
}
