/*
 * Concrete remark whose payload and reply live in the remark and reply_remark fields, which
 * fakeRemark fills and the two getters return.
 */
package com.calnolor.android.ryapi.bean;

public class GenericRemark extends CommonRemark<GenericRemark.Remark> {
    public Remark remark;
    public GenericRemark reply_remark;

    public static class Remark extends CommonRemark.Remark {
    }

    @Override public Remark getRemark() {
        return remark;
    }

    @Override public GenericRemark getReplyRemark() {
        return reply_remark;
    }

}
