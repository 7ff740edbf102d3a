/*
 * Unchecked exception that carries a numeric code, a description that also becomes the exception
 * message, and an optional extra object. code and desc can be changed later; other can only be
 * given at construction.
 */
package com.calnolor.android.tim;

/**
 * Chat 异常信息
 */
public class ChatException  extends RuntimeException {

    private int code;
    private String desc;
    private Object other;

    public ChatException(int code, String desc) {
        super(desc);
        this.code = code;
        this.desc = desc;
    }

    public ChatException(int code, String desc, Object other) {
        this(code, desc);
        this.other = other;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Changes only what getDesc returns; getMessage keeps the text passed to the constructor.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getOther() {
        return other;
    }
}
