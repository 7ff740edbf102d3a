/*
 * Connects a QuestionContentHomeViewHolder to the views inside one row and later lets them go. The
 * constructor looks up each id in source and stores the view in the matching field of target.
 * Every lookup is required, so a layout that lacks any of these ids fails at construction. unbind
 * nulls the same fields and then the target, so it can run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionContentHomeViewHolder_ViewBinding<T extends QuestionContentHomeViewHolder> implements Unbinder {
  /**
   * Kept until unbind. Its null value is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public QuestionContentHomeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an exception naming the field, using the given description,
    // when the id is missing or the view is of another type.
    target.ivQuestionHomeHeader = Utils.findRequiredViewAsType(source, R.id.iv_question_home_header, "field 'ivQuestionHomeHeader'", ImageView.class);
    target.ivQuestionHomeUserRole = Utils.findRequiredViewAsType(source, R.id.iv_question_home_user_role, "field 'ivQuestionHomeUserRole'", ImageView.class);
    target.tvUserInfoNameAndJob = Utils.findRequiredViewAsType(source, R.id.tv_user_info_question_name_and_job, "field 'tvUserInfoNameAndJob'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
    target.tvPostCommonImageCount = Utils.findRequiredViewAsType(source, R.id.tv_post_common_image_count, "field 'tvPostCommonImageCount'", TextView.class);
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
    // divider is fetched as a plain View, so any view type is accepted for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.llQuestionStatus = Utils.findRequiredViewAsType(source, R.id.ll_question_status, "field 'llQuestionStatus'", LinearLayout.class);
    // Field and id names differ here: tvExpertNameJob reads tv_name_job and tvQuestionStatus reads
    // tv_status, so renaming an id must update these lookups.
    target.tvExpertNameJob = Utils.findRequiredViewAsType(source, R.id.tv_name_job, "field 'tvExpertNameJob'", TextView.class);
    target.tvQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvQuestionStatus'", TextView.class);
    target.llSuperAnswer = Utils.findRequiredViewAsType(source, R.id.ll_super_answer, "field 'llSuperAnswer'", LinearLayout.class);
    target.tvSuperExpertNameJob = Utils.findRequiredViewAsType(source, R.id.tv_super_expert_name_job, "field 'tvSuperExpertNameJob'", TextView.class);
    target.ivSuperExpertIcon = Utils.findRequiredViewAsType(source, R.id.iv_super_icon, "field 'ivSuperExpertIcon'", ImageView.class);
    target.tvBestAnswer = Utils.findRequiredViewAsType(source, R.id.tv_best_answer, "field 'tvBestAnswer'", TextView.class);
    target.tvSuperExpertAnswer = Utils.findRequiredViewAsType(source, R.id.tv_super_answer, "field 'tvSuperExpertAnswer'", TextView.class);
    target.llBonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'llBonus'", LinearLayout.class);
    target.tvBonusNum = Utils.findRequiredViewAsType(source, R.id.tv_bonus_num, "field 'tvBonusNum'", TextView.class);
    // ivSuperExpert comes from iv_super_answer while ivSuperExpertIcon comes from iv_super_icon.
    // Swapping these ids would swap the two images.
    target.ivSuperExpert = Utils.findRequiredViewAsType(source, R.id.iv_super_answer, "field 'ivSuperExpert'", ImageView.class);
    target.tvSupplementNum = Utils.findRequiredViewAsType(source, R.id.tv_supplement_num, "field 'tvSupplementNum'", TextView.class);
    target.tvNewAnswer = Utils.findRequiredViewAsType(source, R.id.tv_new_answer, "field 'tvNewAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row views, so a holder that outlives
    // its row keeps none of them reachable.
    target.ivQuestionHomeHeader = null;
    target.ivQuestionHomeUserRole = null;
    target.tvUserInfoNameAndJob = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.tvPostCommonImageCount = null;
    target.ivTypeIcon = null;
    target.divider = null;
    target.llQuestionStatus = null;
    target.tvExpertNameJob = null;
    target.tvQuestionStatus = null;
    target.llSuperAnswer = null;
    target.tvSuperExpertNameJob = null;
    target.ivSuperExpertIcon = null;
    target.tvBestAnswer = null;
    target.tvSuperExpertAnswer = null;
    target.llBonus = null;
    target.tvBonusNum = null;
    target.ivSuperExpert = null;
    target.tvSupplementNum = null;
    target.tvNewAnswer = null;

    // Cleared last, after the fields, so any later unbind hits the check above and throws.
    this.target = null;
  }
}
