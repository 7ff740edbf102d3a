/*
 * Adds a direction and a base_time to PagerRequest paging; direction stays null until set, with
 * BACK_FORWARD 1 and FORWARD -1 as the offered values.
 */
package com.calnolor.android.ryapi.request;

public class PageTimeRequest extends PagerRequest {
	public Integer direction;

	public String base_time;

	public static final int BACK_FORWARD = 1;
	public static final int FORWARD = -1;

	public PageTimeRequest(int offset, int length) {
		super(offset, length);
	}
}
