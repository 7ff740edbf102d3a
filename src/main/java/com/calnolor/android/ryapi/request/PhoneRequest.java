/*
 * Wraps one phone number string, set once in the constructor.
 */
package com.calnolor.android.ryapi.request;

/**
 * 電話號碼
 */
public class PhoneRequest {

    public String phone;

    public PhoneRequest(String phone) {
        this.phone = phone;
    }
}
