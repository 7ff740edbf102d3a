/*
 * Binds the generic remark wrapper to question remarks: getRemark returns question_remark and
 * getReplyRemark the nested QuestionRemark it answers.
 */
package com.calnolor.android.ryapi.bean;

public class QuestionRemark extends CommonRemark<QuestionRemark.Remark> {

    @Deprecated
    public Remark question_remark;
    public QuestionRemark reply_remark;

    public static class Remark extends CommonRemark.Remark {
        public String question_id;
    }

    @Override
    public Remark getRemark() {
        return question_remark;
    }

    @Override
    public CommonRemark<Remark> getReplyRemark() {
        return reply_remark;
    }
}
