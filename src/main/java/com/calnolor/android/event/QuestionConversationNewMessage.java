package com.calnolor.android.event;

/**
 * 病例咨询页面,当来了一条新的消息
 */
public class QuestionConversationNewMessage {
}
