/*
 * Java8 Function that keeps a fragment, a CompletableFuture and a MyQuiz from creation. On each
 * call it hands all three, with the incoming SingleResult, to MeFragment2.onExpertStatusResult and
 * returns whatever that method returns.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

final class MeFragmentQuizFunction implements Function {
  private final MeFragment2 fragment;

  /**
   * Only passed through on each apply; this class never completes or reads the future itself.
   */
  private final java8.util.concurrent.CompletableFuture future;

  private final com.calnolor.android.ryapi.QuizRYAPI.MyQuiz quiz;

  private MeFragmentQuizFunction(MeFragment2 fragment, java8.util.concurrent.CompletableFuture future, QuizRYAPI.MyQuiz quiz) {
    this.fragment = fragment;
    this.future = future;
    this.quiz = quiz;
  }

  public static Function create(MeFragment2 fragment, java8.util.concurrent.CompletableFuture future, QuizRYAPI.MyQuiz quiz) {
    return new MeFragmentQuizFunction(fragment, future, quiz);
  }

  @Override
  public Object apply(Object result) {
    return fragment.onExpertStatusResult(future, quiz, (SingleResult) result);
  }
}
