/*
 * Connects AnsweringShowHolder's six view fields to the views with matching ids inside a source
 * view, and clears them again. The constructor looks up each required view by id and type. unbind
 * nulls every field and drops the target, so a second unbind throws IllegalStateException.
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

public class AnsweringShowHolder_ViewBinding<T extends AnsweringShowHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AnsweringShowHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name is used in that failure's message.
        target.tvAnsweringTitle = Utils.findRequiredViewAsType(source, R.id.tv_answering_title, "field 'tvAnsweringTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNameJob = Utils.findRequiredViewAsType(source, R.id.tv_name_job, "field 'tvNameJob'", TextView.class);
        target.tvAnsweringLastMsg = Utils.findRequiredViewAsType(source, R.id.tv_answering_last_msg, "field 'tvAnsweringLastMsg'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAnsweringMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_answering_msg_count, "field 'tvAnsweringMsgCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAnsweringTitle = null;
        target.ivAvatar = null;
        target.tvNameJob = null;
        target.tvAnsweringLastMsg = null;
        target.tvTime = null;
        target.tvAnsweringMsgCount = null;

        // Clearing target marks this binding as used up, which the null check at the top of unbind
        // relies on.
        this.target = null;
    }
}
