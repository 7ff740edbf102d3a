/*
 * Shows a remark the current user wrote: shared remark fields go through RemarkInfoHolder, then
 * the time and the content. When the remark has a recipient, the content is prefixed with that
 * recipient's name marked by a DoctorLinkSpan. Otherwise only the plain content is shown.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ui.common.clickable.DoctorLinkSpan;
import com.calnolor.android.ui.common.clickable.TextViewFixTouchConsume;
import com.calnolor.android.ui.main.me.list.adapter.RemarkInfoHolder;
import com.calnolor.android.utils.DensityUtils;

import java.util.Objects;

public class FromMeRemarkViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "FromMeRemarkViewHolder";
    @BindView(R.id.tv_from_me_content)
    TextView tvFromMeContent;
    @BindView(R.id.tv_from_me_time)
    TextView tvFromMeTime;

    private RemarkInfoHolder remarkInfoHolder;

    public FromMeRemarkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        remarkInfoHolder = new RemarkInfoHolder(itemView);
    }

    public FromMeRemarkViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.item_lv_from_me_remark));
    }

    /**
     * The item view's context must be an Activity, or the cast below throws ClassCastException.
     */
    public void bind(MeRemark remark) {
        Context context = itemView.getContext();
        remarkInfoHolder.bind(remark, (Activity) context);

        tvFromMeTime.setText(remark.getTime());

        // The recipient's name is hidden only when the remark is flagged anonymous and the
        // recipient is the creator of the related resource; Objects.equals also treats two null
        // ids as equal.
        if (remark.to_user_info != null) {
            //anonymous
            boolean anonymous = RYApiUti.isTrue(remark.anonymous)
                    && Objects.equals(remark.related_resource_creator_id,
                    remark.to_user_info.id);
            //username
            String userName = anonymous ? "匿名" : remark.to_user_info.name;
            //Spannable
            String originText = "回复 " + userName + " :  " + remark.content;
            SpannableString spannableString = new SpannableString(originText);
            // For an anonymous recipient the span receives null rather than remark.to.
            DoctorLinkSpan clickableSpan = new DoctorLinkSpan(context,
                    anonymous ? null : remark.to);
            // The span starts right after the fixed three-character prefix and covers only the
            // name. For example, a four-character name gives start 3 and end 7, leaving the
            // separator and the content outside the span.
            int start = 3; //from this on
            int end = start + userName.length();
            spannableString.setSpan(clickableSpan, start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The else branch does not reset this movement method, so a recycled view keeps the
            // one set here.
            tvFromMeContent.setMovementMethod(TextViewFixTouchConsume.LinkTouchMovement.getInstance());
            tvFromMeContent.setText(spannableString);
        } else {
            tvFromMeContent.setText(remark.content);
        }
    }
}
