package com.calnolor.android.utils;

import android.content.Context;

import com.calnolor.android.api.UserManager;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.PreferenceHelper;

import java8.util.function.Consumer;

/**
 * Callback that captures five values when created and passes them, with each result, to a
 * CoinRewardUtils static method.
 */
final class ResultConsumer implements Consumer {
    private final int[] ids;
    private final PreferenceHelper owner;
    private final String key;
    private final Context context;
    private final UserManager adapter;

    private ResultConsumer(int[] ids, PreferenceHelper owner, String key,
                           Context context, UserManager adapter) {
        this.ids = ids;
        this.owner = owner;
        this.key = key;
        this.context = context;
        this.adapter = adapter;
    }

    public static Consumer create(int[] ids, PreferenceHelper owner,
                                  String key, Context context, UserManager adapter) {
        return new ResultConsumer(ids, owner, key, context, adapter);
    }

    @Override
    public void accept(Object result) {
        // The result is cast to SingleResult, so any other result type throws ClassCastException
        // here.
        CoinRewardUtils.onShareResult(ids, owner, key, context, adapter, (SingleResult) result);
    }
}
