package com.calnolor.android.event;

/**
 * 角色发生变化的事件,当角色发生变化后,目前应该需要发布此事件.
 */
public class RoleEvent {
}
