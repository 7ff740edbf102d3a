package com.calnolor.android.event;

/**
 * 登陆事件
 */
public class LoginEvent {
}
