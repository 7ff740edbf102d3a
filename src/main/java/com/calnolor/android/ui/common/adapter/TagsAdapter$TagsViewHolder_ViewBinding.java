/*
 * Sets TagsAdapter.TagsViewHolder.tvTags from tv_tags and clears it on unbind. The view must exist
 * and be a TextView, or construction fails with a message naming the field. unbind works once; a
 * second call finds target null and throws.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class TagsAdapter$TagsViewHolder_ViewBinding<T extends TagsAdapter.TagsViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TagsAdapter$TagsViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.tvTags = Utils.findRequiredViewAsType(view, R.id.tv_tags, "field 'tvTags'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTags = null;

        this.target = null;
    }
}
