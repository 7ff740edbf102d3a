/*
 * Bundles ids, a PreferenceHelper, a key, a Context and a UserManager, so a later result can be
 * forwarded with them to CoinRewardUtils.onShareResult. Instances come only from create. The ids
 * array and the other objects are held by reference; this class makes no copies.
 */
package com.calnolor.android.utils;

import android.content.Context;

import com.calnolor.android.api.UserManager;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.PreferenceHelper;

import java8.util.function.Consumer;

final class ResultConsumer implements Consumer {
    private final int[] ids;
    private final PreferenceHelper prefs;
    private final String key;
    private final Context context;
    private final UserManager userManager;

    private ResultConsumer(int[] ids, PreferenceHelper prefs, String key,
                           Context context, UserManager userManager) {
        this.ids = ids;
        this.prefs = prefs;
        this.key = key;
        this.context = context;
        this.userManager = userManager;
    }

    public static Consumer create(int[] ids, PreferenceHelper prefs,
                                  String key, Context context, UserManager userManager) {
        return new ResultConsumer(ids, prefs, key, context, userManager);
    }

    @Override
    public void accept(Object result) {
        // The raw Consumer accepts any Object, but the cast fails with ClassCastException for
        // anything other than a SingleResult or null.
        CoinRewardUtils.onShareResult(ids, prefs, key, context, userManager, (SingleResult) result);
    }
}
