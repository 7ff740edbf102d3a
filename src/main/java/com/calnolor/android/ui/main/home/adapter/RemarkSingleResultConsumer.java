/*
 * Carries the remark that a request was issued for, so that when the SingleResult arrives,
 * BaseRemarkAdapter.onDeleteResult gets the result paired with that remark.
 */
package com.calnolor.android.ui.main.home.adapter;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class RemarkSingleResultConsumer implements Consumer<SingleResult> {
    private final BaseRemarkAdapter adapter;
    private final CommonRemark remark;

    private RemarkSingleResultConsumer(BaseRemarkAdapter adapter, CommonRemark remark) {
        this.adapter = adapter;
        this.remark = remark;
    }

    public static Consumer create(BaseRemarkAdapter adapter, CommonRemark remark) {
        return new RemarkSingleResultConsumer(adapter, remark);
    }

    @Override
    public void accept(SingleResult result) {
        adapter.onDeleteResult(remark, result);
    }
}
