/*
 * Binds the generic remark wrapper to post remarks: getRemark hands back post_remark and
 * getReplyRemark the nested PostRemark being replied to.
 */
package com.calnolor.android.ryapi.bean;

public class PostRemark extends CommonRemark<PostRemark.Remark> {

    public Remark post_remark;
    public PostRemark reply_remark;

    public static class Remark extends CommonRemark.Remark {
        public String post_id;
    }

    @Override
    public Remark getRemark() {
        return post_remark;
    }

    @Override
    public CommonRemark<Remark> getReplyRemark() {
        return reply_remark;
    }
}
