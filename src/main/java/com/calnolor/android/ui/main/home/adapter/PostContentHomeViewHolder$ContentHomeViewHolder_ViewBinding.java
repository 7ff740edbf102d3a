/*
 * Resolves the ten view fields of a ContentHomeViewHolder inside the row view passed as source,
 * and releases them on unbind. ContentHomeViewHolder's constructor starts this binding with the
 * row's itemView, so every id below must exist somewhere in the row layout. unbind drops the views
 * and the target; a second unbind throws.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class PostContentHomeViewHolder$ContentHomeViewHolder_ViewBinding<T extends PostContentHomeViewHolder.ContentHomeViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PostContentHomeViewHolder$ContentHomeViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvPostTextContent = Utils.findRequiredViewAsType(source, R.id.tv_post_text_content, "field 'tvPostTextContent'", TextView.class);
        target.tvPostCommonType = Utils.findRequiredViewAsType(source, R.id.tv_post_common_type, "field 'tvPostCommonType'", TextView.class);
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
        target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
        // flPostCommonImage is found through the ll_home_picture id and kept as a plain View, so
        // no class check happens here; the typed lookups fail with an exception if the view under
        // their id is of another class.
        target.flPostCommonImage = Utils.findRequiredView(source, R.id.ll_home_picture, "field 'flPostCommonImage'");
        target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideoContainer'", FrameLayout.class);
        target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran for this binding, so a repeat call is rejected
        // rather than ignored.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvPostTextContent = null;
        t.tvPostCommonType = null;
        t.tvPraiseNum = null;
        t.tvCommentNum = null;
        t.llBottomBar = null;
        t.tvViewNum = null;
        t.flPostCommonImage = null;
        t.flVideoContainer = null;
        t.ivVideoCover = null;
        t.ivVideoPlay = null;
        this.target = null;
    }
}
