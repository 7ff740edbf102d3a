package com.calnolor.android.event;

/**
 * 发表新的订阅提问.
 */
public class NewSubscribeEvent {
}
