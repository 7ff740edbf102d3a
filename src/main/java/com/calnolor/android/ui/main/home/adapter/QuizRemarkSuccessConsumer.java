/*
 * Holds the replied-to remark and the caller's callback from addQuizRemark. When the quiz remark
 * request yields a SingleResult, DetailInputPanelAdapter.onQuizRemarkSuccess receives all three.
 * It runs in the thenAcceptAsync stage, before the paired QuizRemarkErrorConsumer stage.
 */
package com.calnolor.android.ui.main.home.adapter;

import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class QuizRemarkSuccessConsumer implements Consumer<SingleResult> {
    private final DetailInputPanelAdapter adapter;
    /**
     * May be null for a top-level comment; clearDraft then maps it to the empty draft key.
     */
    private final CommonRemark.Remark remark;
    private final ResultCallback2 callback;

    private QuizRemarkSuccessConsumer(
            DetailInputPanelAdapter adapter,
            CommonRemark.Remark remark,
            ResultCallback2 callback) {
        this.adapter = adapter;
        this.remark = remark;
        this.callback = callback;
    }

    public static Consumer create(
            DetailInputPanelAdapter adapter,
            CommonRemark.Remark remark,
            ResultCallback2 callback) {
        return new QuizRemarkSuccessConsumer(adapter, remark, callback);
    }

    @Override
    public void accept(SingleResult result) {
        adapter.onQuizRemarkSuccess(remark, callback, result);
    }
}
