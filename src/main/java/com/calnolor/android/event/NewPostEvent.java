package com.calnolor.android.event;

/**
 * 发表一个新的帖子.
 */
public class NewPostEvent {
}
