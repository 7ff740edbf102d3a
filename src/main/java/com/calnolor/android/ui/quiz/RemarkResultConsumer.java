/*
 * Consumer for a remark request's result. It casts the accepted value to Result and passes it,
 * with the captured view, ResultCallback2 and CommonRemark, to the static
 * QuestionDetailsActivity.onRemarkResult.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.common.Result;


import java8.util.function.Consumer;

final class RemarkResultConsumer implements Consumer {
    private final View view;
    private final ResultCallback2 callback;
    private final CommonRemark remark;

    private RemarkResultConsumer(View view, ResultCallback2 callback, CommonRemark remark) {
        this.view = view;
        this.callback = callback;
        this.remark = remark;
    }

    public static Consumer create(View view, ResultCallback2 callback, CommonRemark remark) {
        return new RemarkResultConsumer(view, callback, remark);
    }

    @Override
    public void accept(Object o) {
        // No activity is held here; the handler gets everything it needs from these arguments.
        QuestionDetailsActivity.onRemarkResult(view, callback, remark, (Result) o);
    }
}
