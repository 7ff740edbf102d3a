package com.calnolor.android.ryapi.bean;

import java.io.Serializable;

/**
 * Assignment of a question to an answerer. The times are ISO-8601 strings with an offset, as in
 * the sample.
 */
public class Assign implements Serializable {

    /**
     * id : 1e1d43e8-ef5a-4831-9eed-c8f860aed1cd
     * question_id : c74a3579-e1ec-486e-8d18-41ab531296c9
     * answerer_id : 30bbd239-a0b1-4ed1-87c8-f23cf0e5b0bf
     * status : assigning
     * rank : 3
     * comment :
     * cancel_reason :
     * create_time : 2017-12-28T16:43:53+08:00
     * accept_time : 2017-12-28T16:46:22+08:00
     */

    public String id;
    public String question_id;
    public String answerer_id;
    public String status;
    /**
     * A String, even though the sample value is the number 3.
     */
    public String rank;
    public String comment;
    public String cancel_reason;
    public String create_time;
    public String accept_time;
}
