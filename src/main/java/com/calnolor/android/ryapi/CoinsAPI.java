/*
 * Retrofit interface for the coin endpoints: tasks, sign-in, products, payment charges,
 * withdrawals and expert rewards. Some paths are shared by two methods that differ only in how the
 * response is typed. For example, coinTask and coinSign both post a CoinId to v0151/coin/task, and
 * queryAliCharge and queryWXCharge both post a PaymentRequest to v0151/pay/charge/create. The
 * caller therefore picks the method whose result type matches what its request asks for.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.AliCharge;
import com.calnolor.android.ryapi.bean.CoinTask;
import com.calnolor.android.ryapi.bean.Product;
import com.calnolor.android.ryapi.bean.Sign;
import com.calnolor.android.ryapi.bean.WxCharge;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

public interface CoinsAPI {
    @POST("v0151/coin/list")
    CompletableFuture<ListResult<CoinTask>> queryCoinList();

    @POST("v0151/coin/task")
    CompletableFuture<SingleResult<Object>> coinTask(@Body CoinId coinIdRequest);

    @POST("v0151/coin/task")
    CompletableFuture<SingleResult<Sign>> coinSign(@Body CoinId coinIdRequest);

    @POST("v0151/coin/product_list")
    CompletableFuture<ListResult<Product>> queryProductList();

    /**
     * This call and queryWXCharge send the same kind of body to the same path, so only the
     * PaymentRequest contents differ between them; the method chosen just decides whether the data
     * is read as AliCharge or WxCharge.
     */
    @POST("v0151/pay/charge/create")
    CompletableFuture<SingleResult<AliCharge>> queryAliCharge(@Body PaymentRequest paymentRequest);

    @POST("v0151/pay/charge/create")
    CompletableFuture<SingleResult<WxCharge>> queryWXCharge(@Body PaymentRequest paymentRequest);

    @POST("v0151/coin/withdraw")
    CompletableFuture<SingleResult<String>> coinWithdraw(@Body WithdrawRequest withdrawRequest);

    @POST("v0151/coin/withdraw_status")
    CompletableFuture<SingleResult<Integer>> queryWithdrawStatus();

    @POST("v0151/coin/expert-reward")
    CompletableFuture<Result> adminBonusPost(@Body BonusRequest bonusRequest);

    @POST("v0151/coin/expert-reward")
    CompletableFuture<SingleResult<Integer>> queryAdminLeftCoin();

    class WithdrawId {
        String coin_withdraw_id;

        public WithdrawId(String withdraw_id) {
            coin_withdraw_id = withdraw_id;
        }
    }


    /**
     * Withdraw body whose constructor takes coin first and amount second; for example, new
     * WithdrawRequest(100, 10) sets coin 100 and amount 10.
     */
    class WithdrawRequest {
        public int amount;
        public int coin;

        public WithdrawRequest(int coin, int amount) {
            this.coin = coin;
            this.amount = amount;
        }
    }


    class BonusRequest  {
        final String post_id;
        final int coins;
        public BonusRequest(String post_id,String remark,int coins) {
            this.post_id = post_id;
            this.coins = coins;
        }
    }

    /**
     * Charge body carrying channel, product_id and the live_mode flag, all set once by the
     * constructor.
     */
    class PaymentRequest {
        public PaymentRequest(String channel, String product_id,boolean live_mode) {
            this.channel = channel;
            this.product_id = product_id;
            this.live_mode = live_mode;
        }

        public String channel;
        public String product_id;
        public boolean live_mode;
    }

    class CoinId {
        public String coin_id;
        public CoinId(String coinId) {
            coin_id = coinId;
        }
    }
}
