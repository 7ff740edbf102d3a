/*
 * Public string fields for a video message: sender id, text, video_id and recipient, with no
 * constructor logic.
 */
package com.calnolor.android.event;

/**
 * 视频来了新的消息
 */
public class VideoNewMessageEvent {
    public String send_user_id;
    public String message;
    public String video_id;
    public String to;
}
