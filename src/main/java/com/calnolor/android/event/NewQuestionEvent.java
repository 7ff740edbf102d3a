package com.calnolor.android.event;

/**
 * 新病例问题.
 */
public class NewQuestionEvent {
}
