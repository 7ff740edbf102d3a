/*
 * Shows a remark someone wrote to the current user: shared remark fields via RemarkInfoHolder,
 * then the author header, time, content, reply control and avatar click. Three author cases are
 * handled: missing author, anonymous author and named author. Each case sets the avatar, name and
 * title visibility, so a recycled holder does not keep them from its previous remark.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.main.me.list.adapter.RemarkInfoHolder;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ImageLoader;

import java.util.Objects;

public class ToMeRemarkViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ToMeRemarkViewHolder";

    @BindView(R.id.iv_to_me_avatar)
    ImageView ivToMeAvatar;
    @BindView(R.id.tv_to_me_name)
    TextView tvToMeName;
    @BindView(R.id.tv_to_me_title)
    TextView tvToMeTitle;
    @BindView(R.id.tv_to_me_time)
    TextView tvToMeTime;
    @BindView(R.id.tv_to_me_content)
    TextView tvToMeContent;
    @BindView(R.id.tv_to_me_reply)
    public TextView tvToMeReply;

    private RemarkInfoHolder remarkInfoHolder;

    public ToMeRemarkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        remarkInfoHolder = new RemarkInfoHolder(itemView);
    }

    public ToMeRemarkViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.item_lv_to_me_remark));
    }

    public void bind(MeRemark remark) {
        Context context = itemView.getContext();
        // Requires the item view's context to be an Activity; any other context makes this cast
        // throw.
        remarkInfoHolder.bind(remark, (Activity) context);

        UserInfo userInfo = remark.from_user_info;
        // Anonymous only if the author exists, the remark is flagged anonymous and the author
        // created the related resource. The null check comes first, so userInfo.id is never read
        // on null.
        boolean anonymous = userInfo != null && RYApiUti.isTrue(remark.anonymous)
                && Objects.equals(remark.related_resource_creator_id, userInfo.id);
        if (userInfo != null) {
            if (anonymous) {
                //use pre-defined img as avatar
                //hide title
                ivToMeAvatar.setImageResource(R.mipmap.default_avatar);
                tvToMeName.setText(R.string.anonymous);
                tvToMeTitle.setVisibility(View.GONE);
            } else {
                ImageLoader.loadAvatar(ivToMeAvatar, userInfo.avatar);
                tvToMeName.setText(userInfo.name);
                tvToMeTitle.setText(userInfo.title_name);
                tvToMeTitle.setVisibility(View.VISIBLE);
            }
        } else {
            ivToMeAvatar.setImageResource(R.mipmap.default_avatar);
            // Clears the name so an earlier author's name does not stay on a recycled row.
            tvToMeName.setText("");
            tvToMeTitle.setVisibility(View.GONE);
        }

        tvToMeTime.setText(remark.getTime());
        tvToMeContent.setText(remark.content);

        // The reply control is hidden when isPostDel() is true and shown otherwise.
        tvToMeReply.setVisibility(remark.isPostDel() ? View.GONE : View.VISIBLE);

        // In every other case the listener is cleared, so a recycled row cannot open the previous
        // remark's author.
        if (userInfo != null && !anonymous) {
            ivToMeAvatar.setOnClickListener(ToMeAvatarClickListener.create(context, userInfo));
        } else {
            ivToMeAvatar.setOnClickListener(null);
        }
    }
}
