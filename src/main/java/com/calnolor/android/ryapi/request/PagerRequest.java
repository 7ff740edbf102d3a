/*
 * Mutable paging parameters; for example, offset 20 with length 10 asks for items 20 through 29.
 */
package com.calnolor.android.ryapi.request;

/**
 * Paging request: the first item's offset and the page length.
 */
public class PagerRequest {
	public int offset;
	public int length;

	public PagerRequest(int offset, int length) {
		this.offset = offset;
		this.length = length;
	}
}
