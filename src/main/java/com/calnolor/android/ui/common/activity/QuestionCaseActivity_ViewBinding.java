/*
 * Binds QuestionCaseActivity's views for ButterKnife. After the base class binds its own fields,
 * each clickable view is found by id, cast to its field type, stored on the target and given a
 * click listener; the root layout is bound without a listener. All four listeners forward to the
 * single onViewClicked, which picks the action by view id.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.ui.quiz.BaseChatActivity_ViewBinding;

public class QuestionCaseActivity_ViewBinding<T extends QuestionCaseActivity>
        extends BaseChatActivity_ViewBinding<T> {
    /**
     * References to the four clickable views, kept alongside the target's fields.
     */
    private View showQuestionView;
    private View menuView;
    private View praiseView;
    private View remarkView;

    public QuestionCaseActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so BaseChatActivity's fields are set before these.
        super(target, source);

        View view;
        // findRequiredView throws when the id is absent, and this text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.tv_question_case_show_question,
                "field 'tvQuestionCaseShowQuestion' and method 'onViewClicked'");
        target.tvQuestionCaseShowQuestion = Utils.castView(view,
                R.id.tv_question_case_show_question, "field 'tvQuestionCaseShowQuestion'",
                TextView.class);
        showQuestionView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables after the last
        // one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question_case_menu,
                "field 'ivQuestionCaseMenu' and method 'onViewClicked'");
        target.ivQuestionCaseMenu = Utils.castView(view,
                R.id.iv_question_case_menu, "field 'ivQuestionCaseMenu'", ImageView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question_case_praise,
                "field 'tvQuestionCasePraise' and method 'onViewClicked'");
        target.tvQuestionCasePraise = Utils.castView(view,
                R.id.tv_question_case_praise, "field 'tvQuestionCasePraise'", TextView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question_case_remark,
                "field 'tvQuestionCaseRemark' and method 'onViewClicked'");
        target.tvQuestionCaseRemark = Utils.castView(view,
                R.id.tv_question_case_remark, "field 'tvQuestionCaseRemark'", TextView.class);
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root layout gets no listener; it is the anchor for the bottom menu.
        target.activityQuestionCase = Utils.findRequiredViewAsType(source,
                R.id.activity_question_case,
                "field 'activityQuestionCase'", LinearLayout.class);
    }

}
