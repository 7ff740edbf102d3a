/*
 * Success callback for a reply to a post remark: it holds the remark that was answered, so
 * onPostRemarkSent can toast the outcome and clear that remark's stored draft.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class ToMeRemarkPostSentConsumer implements Consumer {

    private final ToMeRemarkFragment fragment;
    private final MeRemark remark;

    private ToMeRemarkPostSentConsumer(ToMeRemarkFragment fragment, MeRemark remark) {
        this.fragment = fragment;
        this.remark = remark;
    }

    public static Consumer create(ToMeRemarkFragment fragment, MeRemark remark) {
        return new ToMeRemarkPostSentConsumer(fragment, remark);
    }

    @Override
    public void accept(Object object) {
        // The raw result is cast to SingleResult before forwarding.
        fragment.onPostRemarkSent(remark, (SingleResult) object);
    }
}
