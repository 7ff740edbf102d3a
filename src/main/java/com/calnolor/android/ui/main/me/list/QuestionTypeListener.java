/*
 * Forwards RadioGroup checked-change callbacks to MyQuestionActivity.onQuestionTypeChanged. It
 * adds the FragmentManager captured when the listener was created, so the activity can toggle its
 * fragments.
 */
package com.calnolor.android.ui.main.me.list;

import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

// Hard references: MyQuestionActivity.onQuestionTypeChanged
final class QuestionTypeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
  private final MyQuestionActivity activity;
  private final FragmentManager fragmentManager;

  private QuestionTypeListener(MyQuestionActivity activity, FragmentManager fragmentManager) {
    this.activity = activity;
    this.fragmentManager = fragmentManager;
  }

  public static android.widget.RadioGroup.OnCheckedChangeListener create(MyQuestionActivity activity, FragmentManager fragmentManager) {
    return new QuestionTypeListener(activity, fragmentManager);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // The group and the checked id pass through unchanged.
    activity.onQuestionTypeChanged(fragmentManager, group, checkedId);
  }
}
