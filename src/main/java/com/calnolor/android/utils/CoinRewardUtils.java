/*
 * Grants a logged-in user's daily coin rewards for logging in and for sharing. Each reward is
 * gated by a preference key made of today's date plus a suffix, so each new day starts with a
 * fresh key. The login reward is asked for only while today's key is unset, and SignResultConsumer
 * records it. The share reward is asked for while today's count is under 5. Results are handled on
 * FutureUtils' executor, and failures go to FutureUtils' exception handler.
 */
package com.calnolor.android.utils;

import android.content.Context;
import android.widget.Toast;

import ldk.util.logger.Logger;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CoinsAPI;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.CoinListSingleton;
import com.calnolor.android.ui.common.PreferenceHelper;

public class CoinRewardUtils {
  /**
   * SignResultConsumer uses this suffix to rebuild and remove yesterday's login key, so both
   * places depend on this one value.
   */
  static final String tagLogin = "_login";
  static final String tagShare = "_share";

  public static void claimLoginReward(Context context) {
    final UserManager session = ServiceProvider.getUserManager(context);
    if (session.isLoggedIn()) {
      final PreferenceHelper cache = new PreferenceHelper(context);
      // The key is the date in yyyy年MM月dd日 form plus "_login", so a date of 2 March in some year
      // gives a key ending in 03月02日_login.
      final String key = DateUtils.formatNowYearMonthDay() + tagLogin;
      final boolean claimed = cache.getBoolean(key);
      if (!claimed) {
        // The request is sent only when today's flag is false; SignResultConsumer sets the flag to
        // true after a successful result.
        ServiceProvider.getRetrofit(context).create(CoinsAPI.class)
            .coinSign(new CoinsAPI.CoinId("a9d4c0e9-092d-4e0e-9851-e148029467fd"))
            .thenAcceptAsync(SignResultConsumer.create(context, cache, key, session), FutureUtils.getExecutor())
            .whenComplete(FutureUtils.exceptionHandler());
      }
    }
  }

  public static void claimShareReward(Context context) {
    final UserManager session = ServiceProvider.getUserManager(context);
    if (session.isLoggedIn()) {
      final PreferenceHelper cache = new PreferenceHelper(context);
      final String key = DateUtils.formatNowYearMonthDay() + tagShare;
      // A one-element array is used so the result handler can increment the count after this
      // method has returned and still share the same value.
      final int[] count = new int[]{cache.getInt(key)};
      Logger.debug("CoinRewardUtils", count[0] + "---->count");
      // A count of 0 means this is the first share today, so yesterday's counter is dropped;
      // counters older than yesterday are not touched here.
      if (count[0] == 0) {
        final String shareTagYesterday = DateUtils.formatYesterdayYearMonthDay() + tagShare;
        cache.remove2(shareTagYesterday);
      }
      // The request is sent for counts 0 through 4, which caps it at five per day.
      if (count[0] < 5) {
        ServiceProvider.getRetrofit(context).create(CoinsAPI.class)
            .coinTask(new CoinsAPI.CoinId("bc55b221-319b-451d-a85b-1bdd8b14f562"))
            .thenAcceptAsync(ResultConsumer.create(count, cache, key, context, session), FutureUtils.getExecutor())
            .whenComplete(FutureUtils.exceptionHandler());
      }
    }
  }

  /**
   * Nothing happens on an error result. On success it bumps and stores the shared count, then
   * shows the toast and adds the coins to the cached user before saving it.
   */
  static void onShareResult(int[] count, PreferenceHelper cache, String key, Context context,
                            UserManager session, SingleResult result) {
    if (!result.hasError()) {
      count[0]++;
      cache.putValue(key, count[0]);
      // Starts at 3 and is replaced by fifthTaskCoins once that value is known; -1 is the marker
      // for "not loaded yet".
      final int[] coins = new int[]{3};
      final CoinListSingleton config = CoinListSingleton.getInstance();
      // -1 表示积分配置尚未加载
      if (config.fifthTaskCoins == -1) {
        // The value is copied only when loadCoinList runs this callback, and it writes into the
        // same array that the toast and the coin total read.
        config.loadCoinList(context, new Runnable() {
          @Override
          public void run() {
            coins[0] = config.fifthTaskCoins;
          }
        });
      } else {
        coins[0] = config.fifthTaskCoins;
      }
      Toast.makeText(context, "分享成功，积分+" + coins[0], Toast.LENGTH_SHORT).show();
      final User user = session.getUser();
      final int coin = user.coin;
      // The coins are added to the locally cached user object, and saveUser persists that change.
      user.coin = coins[0] + coin;
      session.saveUser();
    }
  }

}
