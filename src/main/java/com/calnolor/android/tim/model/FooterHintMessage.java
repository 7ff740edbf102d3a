/*
 * Footer list item showing a hint text, an optional comment label and a click action across the
 * whole row. Its view holder inflates the footer layout and fills ivHeader, tvText and tvComment
 * through ButterKnife binding.
 */
package com.calnolor.android.tim.model;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class FooterHintMessage extends BaseMessage {

    private static final String TAG = FooterHintMessage.class.getSimpleName();

    private boolean isShowComment;
    private final String mHint;
    private View.OnClickListener mGotoCommentListener;

    /**
     * @param gotoCommentListener 可空
     */
    public FooterHintMessage(String hint, boolean isShowComment, @Nullable View.OnClickListener gotoCommentListener) {
        mHint = hint;
        this.isShowComment = isShowComment;
        mGotoCommentListener = gotoCommentListener;
    }

    @Override
    public void show(BaseMessageViewHolder viewHolder_, boolean isAno) {
        // The cast has no check, so this item must be paired with a FooterHintMessageViewHolder;
        // the base sender and status drawing is skipped.
        FooterHintMessageViewHolder viewHolder = (FooterHintMessageViewHolder) viewHolder_;
        viewHolder.tvText.setText(mHint);
        viewHolder.tvComment.setVisibility(isShowComment ? View.VISIBLE : View.GONE);

        // A null listener clears any click handler left on a reused row.
        viewHolder.itemView.setOnClickListener(mGotoCommentListener);
    }

    public static class FooterHintMessageViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        public FooterHintMessageViewHolder(ViewGroup itemView) {
            super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.lv_quiz_footer, itemView, false));
            // Binding runs after super() has inflated itemView, which has already run the base
            // findView lookups on the same layout.
            ButterKnife.bind(this, this.itemView);
        }
    }
}
