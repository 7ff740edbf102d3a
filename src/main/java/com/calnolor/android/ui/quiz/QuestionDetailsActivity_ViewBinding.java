/*
 * Connects QuestionDetailsActivity's seven view fields to views in its layout and clears them
 * again. The constructor resolves each id under the source view and stores the result in the
 * target. unbind nulls those fields and the stored target, and a second unbind throws.
 */
package com.calnolor.android.ui.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

import ldk.util.slipview.SlipRootView;

public class QuestionDetailsActivity_ViewBinding<T extends QuestionDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkView'", NoNetworkView.class);
        target.slipRootView = Utils.findRequiredViewAsType(source, R.id.slip_root_view, "field 'slipRootView'", SlipRootView.class);
        target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // This view is bound as a plain View, so there is no type check, only a presence check.
        target.questionDelete = Utils.findRequiredView(source, R.id.fl_question_delete, "field 'questionDelete'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerview = null;
        target.mNoNetworkView = null;
        target.slipRootView = null;
        target.tvSupplement = null;
        target.ivMore = null;
        target.questionDelete = null;

        // Clearing the target lets the activity be released.
        this.target = null;
    }
}
