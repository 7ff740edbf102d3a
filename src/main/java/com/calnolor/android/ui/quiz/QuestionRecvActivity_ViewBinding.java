/*
 * ButterKnife binding that fills QuestionRecvActivity's view fields from a source view and sends
 * both button clicks to its onClick. The constructor looks up each id and fails when a view is
 * missing or has the wrong type. unbind nulls the fields, detaches the click listeners and drops
 * the target, so a second unbind throws.
 */
package com.calnolor.android.ui.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionRecvActivity_ViewBinding<T extends QuestionRecvActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    private View btnRecvForOthersView;

    private View btnRecvReceiveView;

    @UiThread
    public QuestionRecvActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.activityQuestionRecv = Utils.findRequiredViewAsType(source, R.id.activity_question_recv, "field 'activityQuestionRecv'", LinearLayout.class);
        View view;
        // The description names the field and the method and appears in the error when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.btn_recv_for_others, "field 'btnRecvForOthers' and method 'onClick'");
        target.btnRecvForOthers = Utils.castView(view, R.id.btn_recv_for_others, "field 'btnRecvForOthers'", Button.class);
        btnRecvForOthersView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.llQuestionRecv = Utils.findRequiredViewAsType(source, R.id.ll_question_recv, "field 'llQuestionRecv'", LinearLayout.class);
        target.tvRecvNewQuestion = Utils.findRequiredViewAsType(source, R.id.tv_recv_new_question, "field 'tvRecvNewQuestion'", TextView.class);
        target.tvRecvByOthers = Utils.findRequiredViewAsType(source, R.id.tv_recv_by_others, "field 'tvRecvByOthers'", TextView.class);
        target.llRecvForOthers = Utils.findRequiredViewAsType(source, R.id.ll_recv_for_others, "field 'llRecvForOthers'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_recv_receive, "field 'btnRecvReceive' and method 'onClick'");
        target.btnRecvReceive = Utils.castView(view, R.id.btn_recv_receive, "field 'btnRecvReceive'", Button.class);
        btnRecvReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_recv, "field 'recyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards a repeated call, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.activityQuestionRecv = null;
        target.btnRecvForOthers = null;
        target.llQuestionRecv = null;
        target.tvRecvNewQuestion = null;
        target.tvRecvByOthers = null;
        target.llRecvForOthers = null;
        target.btnRecvReceive = null;
        target.recyclerView = null;
        target.scrollView = null;

        // Removing the listeners drops the anonymous classes' references to the target.
        btnRecvForOthersView.setOnClickListener(null);
        btnRecvForOthersView = null;
        btnRecvReceiveView.setOnClickListener(null);
        btnRecvReceiveView = null;

        this.target = null;
    }
}
