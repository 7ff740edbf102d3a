/*
 * Wires DoctorChatActivity's views after the base class binding has run. Each id is looked up in
 * source and cast to its field type. The six clickable ids also get a DebouncingOnClickListener
 * that forwards to target.onClick, where the id chooses the action. Each clickable view is also
 * kept in a private field of this binding.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

/**
 * T is bounded by DoctorChatActivity so that the constructor can assign the activity's
 * package-private fields and call onClick.
 */
public class DoctorChatActivity_ViewBinding<T extends DoctorChatActivity> extends BaseChatActivity_ViewBinding<T> {
    public DoctorChatActivity_ViewBinding(final T target, View source) {
        // Calling super first binds the base class fields before this class's own views.
        super(target, source);

        // One local variable is reused for every view that needs both a field and a listener.
        View view;
        // The description string is used in the exception that is thrown when the id is missing
        // from source or has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_doctor_show_question, "field 'tvDoctorShowQuestion' and method 'onClick'");
        target.tvDoctorShowQuestion = Utils.castView(view, R.id.tv_doctor_show_question, "field 'tvDoctorShowQuestion'", TextView.class);
        showQuestionView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so fast repeat taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in a single step.
        target.tvClockTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_time, "field 'tvClockTime'", TextView.class);
        target.llClock = Utils.findRequiredViewAsType(source, R.id.ll_clock, "field 'llClock'", LinearLayout.class);
        target.flClock = Utils.findRequiredViewAsType(source, R.id.fl_clock, "field 'flClock'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_doctor_chat_praise, "field 'tvDoctorChatPraise' and method 'onClick'");
        target.tvDoctorChatPraise = Utils.castView(view, R.id.tv_doctor_chat_praise, "field 'tvDoctorChatPraise'", TextView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_doctor_chat_remark, "field 'tvDoctorChatRemark' and method 'onClick'");
        target.tvDoctorChatRemark = Utils.castView(view, R.id.tv_doctor_chat_remark, "field 'tvDoctorChatRemark'", TextView.class);
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llDoctorZanRemark = Utils.findRequiredViewAsType(source, R.id.ll_doctor_zan_remark, "field 'llDoctorZanRemark'", LinearLayout.class);
        target.activityQuizDetails = Utils.findRequiredViewAsType(source, R.id.activity_quiz_details, "field 'activityQuizDetails'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_quiz_detail_menu, "field 'ivQuizDetailMenu' and method 'onClick'");
        target.ivQuizDetailMenu = Utils.castView(view, R.id.iv_quiz_detail_menu, "field 'ivQuizDetailMenu'", ImageView.class);
        moreMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The clock buttons have no field in the activity; they are looked up only to attach the
        // listener.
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
    private View moreMenuView;
    private View clockCloseView;
    private View clockStretchView;
}
