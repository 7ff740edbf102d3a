package com.calnolor.android.event;

/**
 * 登录失效事件.用户需要重新登陆
 */
public class LoginRequiredEvent {
}
