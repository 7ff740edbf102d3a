/*
 * Holds the fields of a new post. The constructor sets the type, category, device and body-part
 * lists, brand, title and text, storing the given list objects directly. gender, age, image_list
 * and video_list stay null, and anonymous, reward_coin and need_expert_answer_flag stay 0, until
 * they are assigned afterwards.
 */
package com.calnolor.android.ryapi.request;

import java.util.List;

/**
 * PostCommit(发表帖子的相关信息)
 */
public class PostCommitRequest{

	public int type;
	public String category;
	public List<String> device_category_list;
	public List<String> device_model_list;
	public String brand;
	public List<String> body_part_list;
	public String gender;
	public String age;

	public String title;
	public String text_content;
	public List<String> image_list;
	public List<String> video_list;
	/**
	 * 是否匿名
	 */
	public int anonymous;
	/**
	 * 打赏金币数
	 */
	public int reward_coin;
	/**
	 * 是否需要专家回答
	 */
	public int need_expert_answer_flag;



	public PostCommitRequest(int type, String category, List<String> device_category_list, List<String> device_model_list,
							 String brand, List<String> body_part_list, String title, String text_content){


		this.type = type;
		this.category = category;
		this.device_category_list = device_category_list;
		this.device_model_list = device_model_list;
		this.brand = brand;
		this.body_part_list = body_part_list;
		this.title = title;
		this.text_content = text_content;
	}


}
