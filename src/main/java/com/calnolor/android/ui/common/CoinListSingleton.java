/*
 * Process-wide cache of task coin values. loadCoinList requests the task list, onCoinListLoaded
 * checks the reply, and parseCoinTasks copies coins from fixed positions into the public fields
 * that other code reads.
 */
package com.calnolor.android.ui.common;

import android.content.Context;
import android.support.annotation.Nullable;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CoinsAPI;
import com.calnolor.android.ryapi.bean.CoinTask;
import com.calnolor.android.ryapi.common.ListResult;

import java.util.List;

/**
 * 积分任务配置. 积分列表按位置读取: [0] 每日签到, [1] 添加邮箱, [2] 添加头像, [3] 发布分享, [4] 分享链接,
 * [5] 悬赏 (其 coins 为提问时最多可悬赏的积分). -1 表示尚未加载.
 */
public class CoinListSingleton {

    private static final CoinListSingleton instance = new CoinListSingleton();

    /**
     * These fields map to list positions 1 through 5; position 0 is not kept.
     */
    public int secondTaskCoins = -1;
    public int thirdTaskCoins = -1;
    public int fourthTaskCoins = -1;
    public int fifthTaskCoins = -1;
    public int maxBountyCoins = -1;

    public static CoinListSingleton getInstance() {
        return instance;
    }

    /**
     * 加载积分列表; 成功解析后在主线程执行 done (可为 null)
     */
    public void loadCoinList(Context context, @Nullable Runnable done) {
        ServiceProvider.getRetrofit(context).create(CoinsAPI.class)
                .queryCoinList()
                .thenAcceptAsync(result -> onCoinListLoaded(result, done), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onCoinListLoaded(ListResult<CoinTask> result, @Nullable Runnable done) {
        // On an error or a null list nothing changes and done is not run, so done fires only after
        // a successful parse.
        if (!result.hasError() && result.getList() != null) {
            parseCoinTasks(result.getList());
            if (done != null) {
                done.run();
            }
        }
    }

    public void parseCoinTasks(List<CoinTask> tasks) {
        // For a list of four tasks, positions 1 to 3 fill the first three fields, while
        // fifthTaskCoins and maxBountyCoins get -1.
        secondTaskCoins = coinsAt(tasks, 1);
        thirdTaskCoins = coinsAt(tasks, 2);
        fourthTaskCoins = coinsAt(tasks, 3);
        fifthTaskCoins = coinsAt(tasks, 4);
        maxBountyCoins = coinsAt(tasks, 5);
    }

    private static int coinsAt(List<CoinTask> tasks, int index) {
        // Any index past the end yields -1, the same value as not loaded.
        return index < tasks.size() ? tasks.get(index).coins : -1;
    }
}
