/*
 * Wraps a single tree flag, set once in the constructor.
 */
package com.calnolor.android.ryapi.request;

public class TreeRequest {

	public boolean tree;

	public TreeRequest(boolean tree) {
		this.tree = tree;
	}
}
