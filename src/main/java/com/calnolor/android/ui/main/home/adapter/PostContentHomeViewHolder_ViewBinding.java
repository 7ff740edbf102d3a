/*
 * Looks up the eleven view fields that PostContentHomeViewHolder declares with ids, and clears
 * them on unbind. The holder's constructor starts this binding on its itemView before it creates
 * its nested holders, so these fields are set by the time any bind method runs. The userInfoHolder
 * and contentHolder fields are not set here.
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

public class PostContentHomeViewHolder_ViewBinding<T extends PostContentHomeViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PostContentHomeViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Views kept as plain View are found without a class check; the others fail with an
        // exception naming the field if the view under that id has another class, and every lookup
        // fails if the id is missing from the row layout.
        target.dividerUserBelow = Utils.findRequiredView(source, R.id.divider_user_below, "field 'dividerUserBelow'");
        target.homeQuestionStatusLayout = Utils.findRequiredView(source, R.id.rl_home_question_status, "field 'homeQuestionStatusLayout'");
        target.questionWaitAnswering = Utils.findRequiredViewAsType(source, R.id.tv_wait_answer, "field 'questionWaitAnswering'", TextView.class);
        target.questionStatus = Utils.findRequiredViewAsType(source, R.id.tv_question_status, "field 'questionStatus'", TextView.class);
        target.answerUserName = Utils.findRequiredViewAsType(source, R.id.tv_question_status_user_info_name, "field 'answerUserName'", TextView.class);
        target.answerUserJob = Utils.findRequiredViewAsType(source, R.id.tv_question_status_user_info_job, "field 'answerUserJob'", TextView.class);
        target.hasAnswerLayout = Utils.findRequiredView(source, R.id.ll_expert_answer, "field 'hasAnswerLayout'");
        target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
        target.firstImage = Utils.findRequiredViewAsType(source, R.id.iv_post_common_image, "field 'firstImage'", ImageView.class);
        target.imageNumber = Utils.findRequiredViewAsType(source, R.id.tv_post_common_image_count, "field 'imageNumber'", TextView.class);
        target.tvSupplementNum = Utils.findRequiredViewAsType(source, R.id.tv_supplement_num, "field 'tvSupplementNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means this binding was already cleared, so a second unbind throws instead
        // of passing silently.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.dividerUserBelow = null;
        t.homeQuestionStatusLayout = null;
        t.questionWaitAnswering = null;
        t.questionStatus = null;
        t.answerUserName = null;
        t.answerUserJob = null;
        t.hasAnswerLayout = null;
        t.tvPostTitle = null;
        t.firstImage = null;
        t.imageNumber = null;
        t.tvSupplementNum = null;
        // Dropping the target last lets the null check above detect a repeated unbind.
        this.target = null;
    }
}
