/*
 * Shows a question as a card in a chat. show copies the question's text, pictures, type label and
 * relative creation time into the views of a holder built from the quiz info layout. For
 * consultations it also fills in the age and gender.
 */
package com.calnolor.android.tim.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ui.common.adapter.PicGridAdapter;
import com.calnolor.android.utils.DateUtils;

public class SicknessDesMessage extends BaseMessage {

    private static final String TAG = "SicknessDesMessage";
    private PostCommon.Question mQuestion;

    public SicknessDesMessage(PostCommon.Question question){
        mQuestion = question;
    }

    @Override
    public void show(BaseMessageViewHolder viewHolder, boolean showHeadLine) {
        SicknessDesMessageViewHolder holder = (SicknessDesMessageViewHolder) viewHolder;
        holder.tvQuestionTextContent.setText(mQuestion.text_content);

        // Without an image list, the grid keeps whatever adapter it already had.
        if(mQuestion.image_list != null){
            holder.gvQuestionPic.setAdapter(new PicGridAdapter(mQuestion.image_list, holder.getContext()));
        }

        // The same isConsultation check picks the type label here and decides below whether the
        // age and gender row is shown.
        holder.tvQuestionType.setText(mQuestion.isConsultation() ? "诊断咨询" : "技术咨询");

        String createTime = mQuestion.create_time;
        holder.tvQuestionTime.setText(DateUtils.formatRelativeTime(createTime));

        if(mQuestion.isConsultation()){
            holder.llQuestionAgeGender.setVisibility(View.VISIBLE);
            holder.tvQuestionAge.setText(mQuestion.age);
            // isF() chooses between the two gender labels.
            holder.tvQuestionGender.setText(mQuestion.isF() ? "女" : "男" );
        }

    }

    public static class SicknessDesMessageViewHolder extends BaseMessageViewHolder {

        /**
         * Java runs these field initializers after super(...) returns, so findView already sees
         * the inflated layout.
         */
        TextView tvQuestionTextContent = (TextView) findView(R.id.tv_question_text_content);
        TextView tvQuestionDevice = (TextView) findView(R.id.tv_question_device);
        TextView tvQuestionType = (TextView) findView(R.id.tv_question_type);
        TextView tvQuestionTime = (TextView) findView(R.id.tv_question_time);

        TextView tvQuestionAge = (TextView) findView(R.id.tv_question_age);
        TextView tvQuestionGender = (TextView) findView(R.id.tv_question_gender);
        TextView tvQuestionBodyPart = (TextView) findView(R.id.tv_question_body_part);
        GridView gvQuestionPic = (GridView) findView(R.id.gv_question_pic);
        View llQuestionAgeGender = findView(R.id.ll_question_age_gender);

        public SicknessDesMessageViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.chat_message_quiz_info, viewGroup, false));
        }

    }
}
