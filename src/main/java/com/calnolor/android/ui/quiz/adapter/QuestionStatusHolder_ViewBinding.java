/*
 * Connects QuestionStatusHolder to question_status_layout. The constructor resolves eleven view
 * ids under the source view into the holder's typed fields, including the public approve view, and
 * unbind clears them all and detaches. The holder's bind and showAssigning need this lookup to
 * have happened first, and after unbind any of their view accesses throw NullPointerException.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionStatusHolder_ViewBinding<T extends QuestionStatusHolder> implements Unbinder {
    /**
     * This is held from construction until unbind, and it is null only after a successful unbind.
     */
    protected T target;

    @UiThread
    public QuestionStatusHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id or a wrong view type throws straight away,
        // naming the field in the message.
        target.ivAssignShalou = Utils.findRequiredViewAsType(source, R.id.iv_assign_shalou, "field 'ivAssignShalou'", ImageView.class);
        target.tvAssignText = Utils.findRequiredViewAsType(source, R.id.tv_assign_text, "field 'tvAssignText'", TextView.class);
        target.tvAssignAccept = Utils.findRequiredViewAsType(source, R.id.tv_assign_accept, "field 'tvAssignAccept'", TextView.class);
        target.questionAssigning = Utils.findRequiredViewAsType(source, R.id.question_assigning, "field 'questionAssigning'", LinearLayout.class);
        target.tvAnsweringChat = Utils.findRequiredViewAsType(source, R.id.tv_answering_chat, "field 'tvAnsweringChat'", TextView.class);
        target.questionNoChat = Utils.findRequiredViewAsType(source, R.id.question_no_chat, "field 'questionNoChat'", LinearLayout.class);
        // llUserInfo is bound and cleared here like the others, even though the holder's methods
        // never read it.
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        target.tvAnswerChat = Utils.findRequiredViewAsType(source, R.id.tv_answer_chat, "field 'tvAnswerChat'", TextView.class);
        target.llAnsweringExpertNoChat = Utils.findRequiredViewAsType(source, R.id.ll_expert_no_chat, "field 'llAnsweringExpertNoChat'", LinearLayout.class);
        target.questionChat = Utils.findRequiredViewAsType(source, R.id.question_chat, "field 'questionChat'", LinearLayout.class);
        // The field name tvApprove differs from the id tv_praise. Renaming either one means this
        // line and the holder's annotation must match again.
        target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvApprove'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind hits this guard and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing does not cancel the holder's assignAnimator, which still refers to the spinning
        // image view.
        target.ivAssignShalou = null;
        target.tvAssignText = null;
        target.tvAssignAccept = null;
        target.questionAssigning = null;
        target.tvAnsweringChat = null;
        target.questionNoChat = null;
        target.llUserInfo = null;
        target.tvAnswerChat = null;
        target.llAnsweringExpertNoChat = null;
        target.questionChat = null;
        target.tvApprove = null;

        // Releasing the holder last makes any later unbind fail at the guard above.
        this.target = null;
    }
}
