/*
 * Wires the views of a PostContentViewHolder by looking up each id in the source view and casting
 * it to the field's type. Unbinding clears these fields again and can be done only once.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.flowlayout.TagFlowLayout;

/**
 * Keeps the target until unbind so its fields can be cleared.
 */
public class PostContentViewHolder_ViewBinding<T extends PostContentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PostContentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivSingleImage = Utils.findRequiredViewAsType(source, R.id.iv_single_image, "field 'ivSingleImage'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'videoRecyclerView'", RecyclerView.class);
        target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
        target.tvPostTextContent = Utils.findRequiredViewAsType(source, R.id.tv_post_text_content, "field 'tvPostTextContent'", TextView.class);
        target.flowLayoutPost = Utils.findRequiredViewAsType(source, R.id.flowlayout_post, "field 'flowLayoutPost'", TagFlowLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_post, "field 'tvTime'", TextView.class);
        target.tvJingType = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'tvJingType'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds a null target and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the fields assigned in the constructor are cleared; the target's other fields are
        // left untouched.
        target.ivSingleImage = null;
        target.recyclerView = null;
        target.videoRecyclerView = null;
        target.tvPostTitle = null;
        target.tvPostTextContent = null;
        target.flowLayoutPost = null;
        target.tvMore = null;
        target.tvTime = null;
        target.tvJingType = null;

        // Dropping the target makes a later unbind throw.
        this.target = null;
    }
}
