/*
 * Holds a remark's content type, content and recipient; the four TYPE_ constants are the offered
 * content_type values, and nothing here checks against them.
 */
package com.calnolor.android.ryapi.request;

/**
 * 留言实体类。
 */
public class AbstractRemarkRequest {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_REPLY = "reply";

    public String content_type;
    public String content;
    public String to;
}
