/*
 * Wires ExpertChatActivity's views after the base class binding. Each id is looked up in source
 * and cast to its field type. The six clickable ids get a DebouncingOnClickListener that forwards
 * to target.onClick, where the id selects the action. The clickable views are also kept in private
 * fields of this binding.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

/**
 * T is bounded by ExpertChatActivity so that the constructor can write the activity's fields and
 * call its onClick.
 */
public class ExpertChatActivity_ViewBinding<T extends ExpertChatActivity> extends BaseChatActivity_ViewBinding<T> {
    public ExpertChatActivity_ViewBinding(final T target, View source) {
        // The base class views are bound first, before this class's own.
        super(target, source);

        // One local variable is reused for every view that gets both a field and a listener.
        View view;
        // Non-clickable views are found and cast in one step; a missing id or wrong type throws
        // with the given description.
        target.tvClockTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_time, "field 'tvClockTime'", TextView.class);
        target.llClock = Utils.findRequiredViewAsType(source, R.id.ll_clock, "field 'llClock'", LinearLayout.class);
        target.flClock = Utils.findRequiredViewAsType(source, R.id.fl_clock, "field 'flClock'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_expert_show_question, "field 'tvExpertShowQuestion' and method 'onClick'");
        target.tvExpertShowQuestion = Utils.castView(view, R.id.tv_expert_show_question, "field 'tvExpertShowQuestion'", TextView.class);
        showQuestionView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llExpertZanRemark = Utils.findRequiredViewAsType(source, R.id.ll_expert_zan_remark, "field 'llExpertZanRemark'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_expert_chat_praise, "field 'tvExpertChatPraise' and method 'onClick'");
        target.tvExpertChatPraise = Utils.castView(view, R.id.tv_expert_chat_praise, "field 'tvExpertChatPraise'", TextView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_expert_chat_remark, "field 'tvExpertChatRemark' and method 'onClick'");
        target.tvExpertChatRemark = Utils.castView(view, R.id.tv_expert_chat_remark, "field 'tvExpertChatRemark'", TextView.class);
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the finish button; its click reaches the confirmation dialog through onClick.
        view = Utils.findRequiredView(source, R.id.tv_expert_chat_finish, "field 'tvExpertChatFinish' and method 'onClick'");
        target.tvExpertChatFinish = Utils.castView(view, R.id.tv_expert_chat_finish, "field 'tvExpertChatFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The clock buttons have no activity field and are looked up only to attach a listener.
        view = Utils.findRequiredView(source, R.id.iv_clock_close, "method 'onClick'");
        clockCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clock_stretch, "method 'onClick'");
        clockStretchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * These fields hold the clickable views; no code in this class reads them.
     */
    private View showQuestionView;
    private View praiseView;
    private View remarkView;
    private View finishView;
    private View clockCloseView;
    private View clockStretchView;
}
