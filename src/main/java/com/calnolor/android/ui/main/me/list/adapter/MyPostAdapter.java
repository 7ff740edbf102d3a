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
import com.calnolor.android.util.ImageLoader;
import com.calnolor.android.util.TimeUtils;
import com.calnolor.android.ryapi.bean.Post;
import com.calnolor.android.ui.common.BaseAdapter;
import com.calnolor.android.ui.common.BaseViewHolder;

import java.util.List;

/**
 * Lists the current user's posts, one MyPostHolder row per Post.
 */
public class MyPostAdapter extends BaseAdapter<Post> {
	public MyPostAdapter(List<Post> dataSet, Context context) {
		super(dataSet, context);
	}

	class MyPostHolder extends BaseViewHolder<Post> {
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
			// The row is inflated with no parent and bound right away, so the fields are set
			// before bindData runs.
			View itemView=View.inflate(mContext,R.layout.item_lv_my_post,null);
			ButterKnife.bind(this,itemView);
			return itemView;
		}

		@Override
		protected void bindData(int position) {
			// A null or empty title hides the title view and sets its text to "".
			tvMyPostTitle.setVisibility(TextUtils.isEmpty(getItem().title) ?
					View.GONE : View.VISIBLE);
			tvMyPostTitle.setText(TextUtils.isEmpty(getItem().title) ?
					"" : getItem().title);
			llMyPostGenderAge.setVisibility(getItem().isConsultation() ?
					View.VISIBLE : View.GONE);
			// Gender and age are written only for consultation posts. Other posts hide the row and
			// leave its old text in place.
			if (getItem().isConsultation()) {
				// isF() true shows 女 and anything else shows 男.
				tvMyPostGender.setText(getItem().isF() ? "女" : "男");
				tvMyPostAge.setText(getItem().age);
			}
			tvPostTextContent.setText(getItem().text_content);
			// The picture view is shown and loaded only when image_list is non-null.
			ivMyPostPic.setVisibility(getItem().image_list == null ?
					View.GONE : View.VISIBLE);
			if (getItem().image_list!= null) {
				ImageLoader.load(ivMyPostPic, getItem().get1st105Pic());
			}
			tvTimeMyPost.setText(TimeUtils.formatTime(getItem().create_time));
		}
	}
	@Override
	protected BaseViewHolder createHolder() {
		return new MyPostHolder();
	}
}
