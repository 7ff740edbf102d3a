/*
 * Fills one remark row from a CommonRemark: the author header, the remark text, an image grid, the
 * accept and praise state, and a one-line preview of a reply. The constructor binds the views and
 * sets up a three-column image grid. bind() then sets every view in a fixed order, and
 * buildReplyPreview() builds the clickable preview text. setCurrentRemarkId() stores an id that
 * bind() reads. For the matching remark, bind() leaves out the "reply to" prefix.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.common.clickable.DoctorLinkSpan;
import com.calnolor.android.ui.common.clickable.TextViewFixTouchConsume;
import com.calnolor.android.ui.message.BaseListAdapter.OnItemClickListener;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.decoration.GridSpacingDecoration;

import java.util.Objects;

public class PublicRemarkViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = PublicRemarkViewHolder.class.getSimpleName();
    /**
     * Id of a remark that should show its plain content without the "回复 name" prefix. It stays
     * null until setCurrentRemarkId is called. While it is null, only a remark whose remark_id is
     * also null matches it.
     */
    private String currentRemarkId;

    public void setCurrentRemarkId(String remarkId) {
        this.currentRemarkId = remarkId;
    }

    /**
     * This holder is not bound by annotation. The constructor creates it over the same itemView,
     * and bind() uses it for the time and the name line.
     */
    UserInfoViewHolder userInfoViewHolder;
    @BindView(R.id.tv_remark_content)
    TextView tvRemarkContent;
    @BindView(R.id.tv_reply)
    public TextView tvReply;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.ll_other_remark)
    public LinearLayout replayContainer;
    @BindView(R.id.tv_super_expert)
    TextView tvSuperExpert;
    @BindView(R.id.tv_content)
    TextView tvReplyContent;
    @BindView(R.id.tv_remark_num)
    TextView tvReplyNum;

    @BindView(R.id.tv_best_answer)
    public TextView tvBestAnswer;
    @BindView(R.id.tv_accept)
    public TextView tvAccept;

    /**
     * Inflates item_lv_remark with attachToRoot set to false, so the RecyclerView can attach the
     * row itself.
     */
    public PublicRemarkViewHolder(ViewGroup itemView) {
        this(LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_lv_remark, itemView, false));
    }

    public PublicRemarkViewHolder(View itemView) {
        super(itemView);
        // Views must be bound before this, because the next lines use recyclerView.
        ButterKnife.bind(this, itemView);
        userInfoViewHolder = new UserInfoViewHolder(itemView);
        // Images are laid out three per row, with 3dp spacing converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dp2px(itemView.getContext(), 3.0F)));
    }

    public void bind(final CommonRemark remark, @Nullable String currentUserId, OnItemClickListener onItemClickListener, View.OnClickListener onClickListener) {
        final CommonRemark.Remark remarkInfo = remark.getRemark();
        userInfoViewHolder.tvTime.setText(DateUtils.formatRelativeTimeWith(remarkInfo.create_time, "MM-dd HH:mm"));

        // A related_resource_type of 2 marks a post. Only a post can have its owner tagged as
        // "(作者)". For a post, remarkInfo.from must be non-null, because equals is called on it.
        boolean isPost = remark.getRemark().related_resource_type == 2;
        boolean isPostOwner = isPost && remark.getRemark().from.equals(remark.getRemark().related_resource_creator_id);
        // When the author of the remark is the current user, the header is shown in its anonymous
        // form. In that case the author tag is not applied.
        if (Objects.equals(remark.from_user_info.id, currentUserId)) {
            userInfoViewHolder.showAnonymous(remark.from_user_info);
        } else {
            userInfoViewHolder.bind(remark.from_user_info);
            if (isPostOwner) {
                UserInfo user = remark.from_user_info;
                userInfoViewHolder.tvNameJob.setText(user.name + " (作者) " + user.title_name);
            }
        }

        // The reply prefix is added only when the remark has a target user and is not the remark
        // set through setCurrentRemarkId.
        if (remark.to_user_info != null && !Objects.equals(remark.getRemark().remark_id, currentRemarkId)) {
            boolean toAnonymous = Objects.equals(currentUserId, remark.to_user_info.id);
            final String toName = toAnonymous ?
                    "匿名" : remark.to_user_info.name;
            StringBuilder sb = new StringBuilder();
            sb.append("回复").append(' ')
                    .append(toName).append(" :  ")
                    .append(remarkInfo.content);
            SpannableString spannableString = new SpannableString(sb);
            // The link covers only the target name. "回复" plus the space take 3 characters, so for
            // toName "Li" the span runs from 3 to 5. For an anonymous target, a null id is passed
            // to DoctorLinkSpan.
            spannableString.setSpan(
                    new DoctorLinkSpan(itemView.getContext(), toAnonymous ? null : remarkInfo.to),
                    3,
                    toName.length() + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRemarkContent.setMovementMethod(TextViewFixTouchConsume.LinkTouchMovement.getInstance());
            tvRemarkContent.setText(spannableString);
        } else {
            tvRemarkContent.setText(remarkInfo.content);
        }

        if (ListUtils.isNullOrEmpty(remarkInfo.image_list)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is created on every bind, so a recycled row never keeps the previous
            // remark's images.
            ImageGridAdapter adapter = new ImageGridAdapter(remarkInfo.image_list);
            recyclerView.setAdapter(adapter);
            adapter.setListener(onItemClickListener);
        }

        tvAccept.setVisibility(remark.isBestByAuthor() ? View.VISIBLE : View.GONE);
        tvPraise.setSelected(RYApiUti.isTrue(remark.has_approve));
        tvPraise.setText(CountFormatter
                .formatCountOrDefault(remarkInfo.approve_of_num, "赞同"));
        tvPraise.setOnClickListener(onClickListener);
        // A count below 1 shows just "回复". A count of 5 shows "5回复".
        tvReply.setText(remarkInfo.reply_num < 1 ? "回复" : remarkInfo.reply_num + "回复");
        // The expert line is hidden first, so it stays hidden when bind returns early or when
        // there are no replies.
        tvSuperExpert.setVisibility(View.GONE);
        if (remarkInfo.reply_num <= 0) {
            replayContainer.setVisibility(View.GONE);
        } else {
            replayContainer.setVisibility(View.VISIBLE);
            // With no usable reply attached, the reply container is hidden and bind stops here.
            if (remark.getReplyRemark() == null
                    || remark.getReplyRemark().getRemark() == null
                    || remark.getReplyRemark().getRemark().from == null) {
                replayContainer.setVisibility(View.GONE);
                return;
            }
            tvReplyContent.setText(buildReplyPreview(currentUserId, remark.getReplyRemark(), isPost));
            tvReplyContent.setMovementMethod(TextViewFixTouchConsume.LinkTouchMovement.getInstance());
            // The "view all" line appears only when there is more than one reply. For example, 3
            // becomes "查看所有3条回复".
            if (remarkInfo.reply_num > 1) {
                tvReplyNum.setText("查看所有" + remarkInfo.reply_num + "条回复");
                tvReplyNum.setVisibility(View.VISIBLE);
            } else {
                tvReplyNum.setVisibility(View.GONE);
            }

            // The expert line appears only when expert_list has entries and the row is hosted in
            // QuestionDetailsActivity.
            if (ListUtils.isNullOrEmpty(remark.expert_list) || !(tvSuperExpert.getContext() instanceof QuestionDetailsActivity)) {
                tvSuperExpert.setVisibility(View.GONE);
            } else {
                tvSuperExpert.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("超级专家");
                for (int i = 0; i < remark.expert_list.size(); i++) {
                    UserInfo userInfo = (UserInfo) remark.expert_list.get(i);
                    sb.append(userInfo.name).append("、");
                }
                // Drops the trailing "、". For example, the names A and B give "超级专家A、B参与该讨论".
                sb.setLength(sb.length() - 1);
                sb.append("参与该讨论");
                tvSuperExpert.setText(sb.toString());
            }

            // A tap on the reply preview is passed on as a tap on the whole row.
            tvReplyContent.setOnClickListener(this::performItemClick);
        }

    }



    /**
     * Fires whatever click listener the adapter put on itemView.
     */
    void performItemClick(View view) {
        itemView.performClick();
    }

    /**
     * Builds "name :  content", where only the name is a link. The name becomes "匿名" when the
     * reply comes from the current user. It gets " (作者)" when the reply is a post owner's. Each
     * image adds "[图片] " (5 characters) before the text, and the result is cut to 30 characters
     * plus "...". Two images and 25 characters of text come to 35 characters, which is shown as
     * 33.
     */
    private SpannableString buildReplyPreview(String currentUserId, CommonRemark replyRemark, boolean isPost) {
        boolean selfRemark = Objects.equals(currentUserId, replyRemark.getRemark().from);
        boolean selfPost = isPost && Objects.equals(replyRemark.getRemark().from,
                replyRemark.getRemark().related_resource_creator_id);
        String name = replyRemark.from_user_info.name;
        final String fromName = selfPost ? (name + " (作者)") : name;
        final String showName = selfRemark ? "匿名" : fromName;

        StringBuilder sb = new StringBuilder();
        if (!ListUtils.isNullOrEmpty(replyRemark.getRemark().image_list)) {
            for (String image : replyRemark.getRemark().image_list) {
                sb.append("[图片] ");
            }
        }
        sb.append(replyRemark.getRemark().content);
        final int length = 30;
        if (sb.length() > length) {
            sb.setLength(length);
            sb.append("...");
        }
        final String content = sb.toString();
        final String remarkReply = showName +
                " :  " +
                content;

        SpannableString spannableString = new SpannableString(remarkReply);
        // The span starts at 0 because the name opens the string. Its end is showName.length(), so
        // the " :  " separator is not part of the link.
        spannableString.setSpan(
                new DoctorLinkSpan(itemView.getContext(), selfRemark ? null : replyRemark.getRemark().from),
                0,
                showName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
