/*
 * Counts of a questioner's questions, in total and by stage: waiting for a match, being answered
 * and finished.
 */
package com.calnolor.android.ryapi.bean;

public class QuestionerStatus {
    public int total_question_count;
    /**
     * 待匹配
     */
    public int assigning_question_count;
    public int answering_question_count; // 已抢答

    public int finished_question_count; // 已完成
}
