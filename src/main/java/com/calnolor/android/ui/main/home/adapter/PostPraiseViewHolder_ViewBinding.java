/*
 * Wires the praise icon and count of a PostPraiseViewHolder by id lookup, then clears them on
 * unbind, which can be done only once.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class PostPraiseViewHolder_ViewBinding<T extends PostPraiseViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PostPraiseViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so the call throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPraise = null;
        target.tvPraiseNum = null;

        this.target = null;
    }
}
