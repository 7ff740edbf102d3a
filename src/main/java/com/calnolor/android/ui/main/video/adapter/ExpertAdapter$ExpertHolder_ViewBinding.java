/*
 * Looks up the four text views of an expert list row by id and writes them into the holder's
 * fields, then clears those fields in unbind. The constructor must run against the inflated row
 * before the holder reads its fields. unbind works once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ExpertAdapter$ExpertHolder_ViewBinding<T extends ExpertAdapter.ExpertHolder> implements Unbinder {
  protected T target;

  public ExpertAdapter$ExpertHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, and the
    // description string names the field in that message.
    target.tvExpertIntroduct = Utils.findRequiredViewAsType(source, R.id.tv_expert_introduct, "field 'tvExpertIntroduct'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvCaseNum = Utils.findRequiredViewAsType(source, R.id.tv_case_num, "field 'tvCaseNum'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExpertIntroduct = null;
    target.tvQuestionNum = null;
    target.tvCaseNum = null;
    target.tvVideoNum = null;

    this.target = null;
  }
}
