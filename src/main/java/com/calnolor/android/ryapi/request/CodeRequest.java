/*
 * Wraps one verification code string, set once in the constructor.
 */
package com.calnolor.android.ryapi.request;

/**
 * Code(验证码请求)
 */
public class CodeRequest {

	public String code;

	public CodeRequest(String code) {
		this.code = code;
	}
}
