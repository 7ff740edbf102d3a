/*
 * Turns a completed future's result into a call to MyQuestionActivity.onQuestionsLoaded, and keeps
 * a reference to the activity until that call runs.
 */
package com.calnolor.android.ui.main.me.list;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

// Hard references: MyQuestionActivity.onQuestionsLoaded
final class QuestionResultConsumer implements Consumer {
  private final MyQuestionActivity activity;

  private QuestionResultConsumer(MyQuestionActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MyQuestionActivity activity) {
    return new QuestionResultConsumer(activity);
  }

  @Override
  public void accept(Object result) {
    // The raw result is cast to ListResult, so any other type throws ClassCastException here.
    activity.onQuestionsLoaded((ListResult) result);
  }
}
