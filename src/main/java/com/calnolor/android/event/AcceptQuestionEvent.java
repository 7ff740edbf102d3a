package com.calnolor.android.event;

/**
 * 接题之后发布的事件
 */
public class AcceptQuestionEvent{
}
