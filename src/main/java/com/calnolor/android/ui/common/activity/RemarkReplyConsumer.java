/*
 * Result callback tied to one remark. On each result it casts the value to Result and passes it
 * with that remark to onCancelOptimumResult, so the handler knows which remark the request
 * concerned.
 */
package com.calnolor.android.ui.common.activity;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class RemarkReplyConsumer implements Consumer {
    private final RemarkDetailActivity owner;
    private final CommonRemark remark;

    private RemarkReplyConsumer(final RemarkDetailActivity owner, final CommonRemark remark) {
        this.owner = owner;
        this.remark = remark;
    }

    public static Consumer create(final RemarkDetailActivity owner, final CommonRemark remark) {
        return new RemarkReplyConsumer(owner, remark);
    }

    @Override
    public void accept(final Object o) {
        this.owner.onCancelOptimumResult(this.remark, (Result) o);
    }
}
