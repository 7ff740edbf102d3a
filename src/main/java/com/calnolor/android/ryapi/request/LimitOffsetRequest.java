/*
 * Paging request given by offset and length, optionally tied to a user_id; the two-argument
 * constructor leaves user_id null.
 */
package com.calnolor.android.ryapi.request;

/**
 * 通用分页请求
 */
public class LimitOffsetRequest {
	/**
	 * 偏移量
	 */
	public int offset;
	public String user_id;
	/**
	 * 长度
	 */
	public int length;

	public LimitOffsetRequest(int offset, int length) {
		this.offset = offset;
		this.length = length;
	}

	public LimitOffsetRequest(int offset, int length, String user_id) {
		this.offset = offset;
		this.length = length;
		this.user_id = user_id;
	}
}
