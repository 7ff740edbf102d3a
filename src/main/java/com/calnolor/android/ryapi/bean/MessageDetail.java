/*
 * Holds one message entry with sender and receiver ids, read state and an unread count, plus the
 * full sender User and an optional audio attachment.
 */
package com.calnolor.android.ryapi.bean;

public class MessageDetail {

    public String id;
    public String title;
    public String url;
    public String img;
    public String remark;
    public String status;
    public String read_time;
    public String info;
    public String create_time;
    public String receive_user_id;
    public String message;
    public String type;
    public String send_user_id;

    public int unread_num;

    public User send_user;

    public String record_id;

    public AudioBean audioEx;
}
