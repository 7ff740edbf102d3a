/*
 * Serializable event for a question; the constructor sets only question_id, so assign_id and
 * action_type stay null until a caller assigns them.
 */
package com.calnolor.android.event;

import java.io.Serializable;

public class AcceptAssignEvent implements Serializable{
    public String assign_id;
    public String question_id;
    public String action_type;
    public AcceptAssignEvent(String question_id) {
        this.question_id = question_id;
    }
}
