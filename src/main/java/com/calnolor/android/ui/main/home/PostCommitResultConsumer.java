/*
 * Consumer that sends an asynchronous result to CommitPostActivity.onQuestionResult, together with
 * the PostCommitRequest that produced it.
 */
package com.calnolor.android.ui.main.home;

import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.PostCommitRequest;

import java8.util.function.Consumer;

final class PostCommitResultConsumer implements Consumer {

  private final CommitPostActivity activity;
  private final PostCommitRequest request;

  private PostCommitResultConsumer(CommitPostActivity activity, PostCommitRequest request) {
    this.activity = activity;
    this.request = request;
  }

  public static Consumer create(CommitPostActivity activity, PostCommitRequest request) {
    return new PostCommitResultConsumer(activity, request);
  }

  @Override
  public void accept(Object t) {
    // The raw argument is cast to SingleResult. Any other type raises a ClassCastException here,
    // before the activity is reached.
    activity.onQuestionResult(request, (SingleResult) t);
  }
}
