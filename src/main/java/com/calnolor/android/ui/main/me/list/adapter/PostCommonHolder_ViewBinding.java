/*
 * Fills PostCommonHolder's view fields from a source view and nulls them on unbind. Four views are
 * required and looked up with type checks. tv_type, tv_view_num and tv_remark_num are optional, so
 * a layout without them leaves those fields null instead of failing.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class PostCommonHolder_ViewBinding<T extends PostCommonHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PostCommonHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
        target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
        target.tvPostTextContent = Utils.findRequiredViewAsType(source, R.id.tv_post_text_content, "field 'tvPostTextContent'", TextView.class);
        target.ivPostPic = Utils.findRequiredViewAsType(source, R.id.iv_post_pic, "field 'ivPostPic'", ImageView.class);
        // findOptionalViewAsType returns null for a missing id, which matches the @Nullable marks
        // on these fields in the holder.
        target.tvType = Utils.findOptionalViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvViewNum = Utils.findOptionalViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
        target.tvRemarkNum = Utils.findOptionalViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Only one unbind per binding is allowed; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPostTime = null;
        target.tvPostTitle = null;
        target.tvPostTextContent = null;
        target.ivPostPic = null;
        target.tvType = null;
        target.tvViewNum = null;
        target.tvRemarkNum = null;

        // Dropping the target also releases the holder reference this binding held.
        this.target = null;
    }
}
