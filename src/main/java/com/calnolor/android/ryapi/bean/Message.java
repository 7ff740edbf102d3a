/*
 * Holds one message with its sender, timestamp and body kept as an unparsed JSON string.
 */
package com.calnolor.android.ryapi.bean;

public class Message {

    public long msg_timestamp;
    public String from;
    public String msg_body_json;
}
