/*
 * Shows a user's own posts in a list. The adapter hands each Post to a MyPostHolder, which
 * inflates the row layout once, binds its views, and then fills them for each position. Optional
 * parts of a post (title, gender and age, picture) are hidden when their data is missing.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.ryapi.bean.PostCommon.Post;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.ui.common.adapter2.BaseItemView;

import java.util.List;

public class MyPostAdapter extends BaseListAdapter<Post> {
	public MyPostAdapter(List<Post> dataSet, Context context) {
		super(dataSet, context);
	}

	class MyPostHolder extends BaseItemView<Post> {
		@BindView(R.id.tv_my_post_title)
		TextView tvMyPostTitle;
		@BindView(R.id.tv_my_post_gender)
		TextView tvMyPostGender;
		@BindView(R.id.tv_my_post_age)
		TextView tvMyPostAge;
		@BindView(R.id.ll_my_post_gender_age)
		LinearLayout llMyPostGenderAge;
		@BindView(R.id.tv_post_text_content)
		TextView tvPostTextContent;
		@BindView(R.id.iv_my_post_pic)
		ImageView ivMyPostPic;
		@BindView(R.id.tv_time_my_post)
		TextView tvTimeMyPost;

		@Override
		public View createView() {
			// Views are bound right after inflation so the fields are non-null before
			// onBindPosition runs.
			View itemView=View.inflate(context,R.layout.item_lv_my_post,null);
			ButterKnife.bind(this,itemView);
			return itemView;
		}

		@Override
		protected void onBindPosition(int position) {
			tvMyPostTitle.setVisibility(TextUtils.isEmpty(getData().title) ?
					View.GONE : View.VISIBLE);
			// The text is also reset to "" on an empty title, so a holder bound again for another
			// post does not keep the old title.
			tvMyPostTitle.setText(TextUtils.isEmpty(getData().title) ?
					"" : getData().title);
			llMyPostGenderAge.setVisibility(getData().isConsultation() ?
					View.VISIBLE : View.GONE);
			// Only consultation posts fill gender and age; isF() true shows "女", otherwise "男".
			// For other posts the row is hidden and its texts are left as they were.
			if (getData().isConsultation()) {
				tvMyPostGender.setText(getData().isF() ? "女" : "男");
				tvMyPostAge.setText(getData().age);
			}
			tvPostTextContent.setText(getData().text_content);
			// Only a null list hides the picture; an empty but non-null list still shows the view
			// and asks get1stPic for a picture.
			ivMyPostPic.setVisibility(getData().image_list == null ?
					View.GONE : View.VISIBLE);
			if (getData().image_list!= null) {
				ImageLoader.loadBackground(ivMyPostPic, getData().get1stPic(105, 105, context));
			}
			tvTimeMyPost.setText(DateUtils.formatRelativeTime(getData().create_time));
		}
	}
	@Override
	protected BaseItemView createItemView() {
		return new MyPostHolder();
	}
}
