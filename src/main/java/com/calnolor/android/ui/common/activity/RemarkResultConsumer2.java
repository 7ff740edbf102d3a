/*
 * Result callback tied to one remark. On each result it casts the value to Result and passes it
 * with that remark to onSetOptimumResult, so the handler knows which remark the request concerned.
 */
package com.calnolor.android.ui.common.activity;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class RemarkResultConsumer2 implements Consumer {
    private final RemarkDetailActivity owner;
    private final CommonRemark remark;

    private RemarkResultConsumer2(final RemarkDetailActivity owner, final CommonRemark remark) {
        this.owner = owner;
        this.remark = remark;
    }

    public static Consumer create(final RemarkDetailActivity owner, final CommonRemark remark) {
        return new RemarkResultConsumer2(owner, remark);
    }

    @Override
    public void accept(final Object o) {
        this.owner.onSetOptimumResult(this.remark, (Result) o);
    }
}
