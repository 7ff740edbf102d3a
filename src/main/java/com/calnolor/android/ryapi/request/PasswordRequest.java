/*
 * Wraps one password string, set once in the constructor.
 */
package com.calnolor.android.ryapi.request;

/**
 * 密碼
 */
public class PasswordRequest {

	public String password;

	public PasswordRequest(String password) {
		this.password = password;
	}
}
