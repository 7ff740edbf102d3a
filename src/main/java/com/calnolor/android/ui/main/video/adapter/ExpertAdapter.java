/*
 * Supplies list rows for Expert records by handing BaseListAdapter a new ExpertHolder from
 * createItemView. Each holder first inflates the row layout and binds its annotated text views in
 * createView. It then fills them in onBindPosition from the record that getData returns. The user
 * header part of the row is delegated to UserInfoViewHolder, using the expert converted with
 * toUser.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Expert;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;

import java.util.List;

public class ExpertAdapter extends BaseListAdapter<Expert> {
    public ExpertAdapter(List<Expert> objects, Context context) {
        super(objects, context);
    }

    @Override
    protected BaseItemView createItemView() {
        return new ExpertHolder();
    }

    class ExpertHolder extends BaseItemView<Expert>{
        /**
         * Set in createView and reused by onBindPosition, so createView must have run first; until
         * then itemView is null.
         */
        private View itemView;

        @BindView(R.id.tv_expert_introduct)
        TextView tvExpertIntroduct;
        @BindView(R.id.tv_question_num)
        TextView tvQuestionNum;
        @BindView(R.id.tv_case_num)
        TextView tvCaseNum;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;


        @Override
        protected void onBindPosition(int position) {
            // The same itemView carries both the user header views and this holder's own views, so
            // both parts of the row are filled from one record.
            new UserInfoViewHolder(itemView).bind(getData().toUser());
            // Hidden when introduction is null or empty; the prefixed text is still set on the
            // next line either way.
            tvExpertIntroduct.setVisibility(TextUtils.isEmpty(getData().introduction)?View.GONE:View.VISIBLE);
            tvExpertIntroduct.setText("简介："+getData().introduction);
            tvQuestionNum.setText(getData().answer_num);
            tvCaseNum.setText(getData().post_num);
            tvVideoNum.setText(getData().video_num);
        }

        @Override
        public View createView() {
            itemView = View.inflate(ExpertAdapter.this.context, R.layout.item_lv_expert, null);
            // Binding must follow inflation so the @BindView fields point at views inside this
            // particular row.
            ButterKnife.bind(this,itemView);
            return itemView;
        }
    }
}
