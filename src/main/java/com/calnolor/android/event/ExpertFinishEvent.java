package com.calnolor.android.event;

/**
 * 医生端 结束会话 事件
 */
public class ExpertFinishEvent {
}
