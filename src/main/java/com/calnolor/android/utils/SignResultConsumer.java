/*
 * Handles the result of the daily login-sign request started by CoinRewardUtils.claimLoginReward.
 * On success it shows the reward in a toast, marks today's login key as claimed and removes
 * yesterday's key. Error results leave the cache and user untouched.
 */
package com.calnolor.android.utils;

import android.content.Context;

import com.media.permission.ToastHelper;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.ryapi.bean.Sign;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.PreferenceHelper;

import java8.util.function.Consumer;

final class SignResultConsumer implements Consumer<SingleResult<Sign>> {

  private final Context context;
  private final PreferenceHelper cache;
  private final String key;
  private final UserManager session;

  private SignResultConsumer(Context context, PreferenceHelper cache, String key, UserManager session) {
    this.context = context;
    this.cache = cache;
    this.key = key;
    this.session = session;
  }

  /**
   * Returns the consumer typed as the interface; the constructor is private.
   */
  public static Consumer<SingleResult<Sign>> create(Context context,
                                                    PreferenceHelper cache,
                                                    String key,
                                                    UserManager session) {
    return new SignResultConsumer(context, cache, key, session);
  }

  @Override
  public void accept(SingleResult<Sign> signSingleResult) {
    if (!signSingleResult.hasError()) {
      final int days = signSingleResult.getResult().sign_days_continuous;
      int coins = 1;
      // Every seventh day of the streak pays 5 coins and other days pay 1. Day 14 gives 5 and day
      // 15 gives 1.
      if (days % 7 == 0) {
        coins = 5;
      }
      final String text = "连续登录签到第" + days + "天，积分+" + coins;
      ToastHelper.showCenteredToast(text, context);
      // Setting today's key makes later claimLoginReward calls skip the request until the date
      // changes.
      cache.putValue(key, true);
      // Only yesterday's key is removed, rebuilt from the same date format and the CoinRewardUtils
      // login suffix.
      final String loginTagYesterday = DateUtils.formatYesterdayYearMonthDay() + CoinRewardUtils.tagLogin;
      cache.remove2(loginTagYesterday);
      session.saveUser();
    }
  }
}
