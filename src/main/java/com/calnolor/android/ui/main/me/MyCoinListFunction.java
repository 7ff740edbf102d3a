/*
 * Java8 Function that pairs MyCoinActivity with a CoinsAPI fixed at creation. Each apply passes
 * that API and the incoming ListResult to onCoinListLoaded and returns its result.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.CoinsAPI;
import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Function;

final class MyCoinListFunction implements Function {
  private final MyCoinActivity activity;

  /**
   * Set once in the constructor, so every apply call uses the same API instance.
   */
  private final CoinsAPI api;

  private MyCoinListFunction(MyCoinActivity activity, CoinsAPI api) {
    this.activity = activity;
    this.api = api;
  }

  public static Function create(MyCoinActivity activity, CoinsAPI api) {
    return new MyCoinListFunction(activity, api);
  }

  @Override
  public Object apply(Object result) {
    return activity.onCoinListLoaded(api, (ListResult) result);
  }
}
