/*
 * Pairs comment text with the resource it targets; the constructor stores its post_id argument as
 * operated_resource_id.
 */
package com.calnolor.android.ryapi.request;

/**
 * 发表评论请求
 */
public class OperateCommentRequest {
	/**
	 * 评论内容
	 */
	public String comment;

	/**
	 * 操作的资源 ID
	 */
	public String operated_resource_id;


	public OperateCommentRequest(String post_id, String comment) {
		this.operated_resource_id = post_id;
		this.comment = comment;
	}
}
