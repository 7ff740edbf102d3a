/*
 * Text body built in code for a conversation's first message. It keeps its own text and timestamp
 * and overrides both getters, so nothing reads the MsgContent or timestamp fields that Gson would
 * otherwise fill.
 */
package com.calnolor.android.tim.model;

public class TIMMsgTextForFirstMessage extends TIMMsgBody.TIMMsgBodyText {
    private final String textContent;
    private final long timeStamp;

    public TIMMsgTextForFirstMessage(String content, long timeStamp) {
        this.textContent = content;
        this.timeStamp = timeStamp;
    }

    @Override
    public String getText() {
        return textContent;
    }

    @Override
    public long getMsgTimeStamp() {
        return timeStamp;
    }

}
