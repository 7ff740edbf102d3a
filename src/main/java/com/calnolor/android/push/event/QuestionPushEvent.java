/*
 * Mutable holder with one public action_type field and no other state.
 */
package com.calnolor.android.push.event;

/**
 * A push about a question. action_type is the push's action, for example "accept_assign" or
 * "finish_by_answerer".
 */
public class QuestionPushEvent {
    public String action_type;
}
