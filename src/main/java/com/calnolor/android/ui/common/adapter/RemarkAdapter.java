/*
 * Adapts QuestionRemark items to list rows. createView inflates a row, binds its content view and
 * keeps the root. onBindPosition then uses that root to show the author and time, followed by the
 * remark text. A remark aimed at another user gets a reply prefix whose user-name part links
 * through DoctorLinkSpan to the remark's target.
 */
package com.calnolor.android.ui.common.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.QuestionRemark;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.clickable.DoctorLinkSpan;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;

import java.util.List;

public class RemarkAdapter extends BaseListAdapter<QuestionRemark> {
    public RemarkAdapter(List<QuestionRemark> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    protected BaseItemView createItemView() {
        return new RemarkHolder();
    }

    class RemarkHolder extends BaseItemView<QuestionRemark> {

        @BindView(R.id.tv_remark_content)
        TextView tvRemarkContent;
        private View rootView;

        @Override
        protected void onBindPosition(int position) {
            // Relies on rootView having been set by this holder's createView.
            new UserInfoViewHolder(rootView)
                    .bind(getData().from_user_info)
                    .setTime(getData().getRemark().create_time);
            if (getData().to_user_info != null) { //回复条评论
                String userName = getData().to_user_info.name;
                SpannableString ss = new SpannableString("回复 " + userName + " :  " + getData().getRemark().content);
                // The prefix before the name is three characters, so the span covers exactly the
                // name: a five-character name spans indices 3 to 8.
                ss.setSpan(new DoctorLinkSpan(RemarkAdapter.this.context, getData().getRemark().to), 3, userName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets the span receive taps.
                tvRemarkContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvRemarkContent.setText(ss);
            }else {
                tvRemarkContent.setText(getData().getRemark().content);
            }
        }

        @Override
        public View createView() {
            rootView = View.inflate(RemarkAdapter.this.context, R.layout.item_lv_remark, null);
            ButterKnife.bind(this, rootView);
            return rootView;
        }
    }

}
