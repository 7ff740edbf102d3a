/*
 * Binds CommonRemark items to PublicRemarkViewHolder rows and wires image, approve, best-answer
 * and row clicks. Each handler looks up the row's current position through getHolderPosition when
 * it fires, so a subclass that overrides that method controls how every handler finds its item.
 * Approval clicks are debounced and refused on the user's own remarks. They update has_approve and
 * approve_of_num in place before refreshing that row, and toggleApprove flips the same fields to
 * undo a change. Hooks such as onRemarkClick and onBestAnswerClick do nothing here and exist for
 * subclasses.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.view.ImageViewer;

import java.util.List;

import ldk.util.logger.Logger;

public class PublicRemarkAdapter extends BaseListAdapter {
    private static final String TAG = "PublicRemarkAdapter";

    /**
     * Turns the best-answer button on for the whole list; updateBestAnswerView still hides it on
     * the current user's own remarks.
     */
    protected boolean showBestAnswer = false;
    private String questionId;
    /**
     * Built on the first image click and reused for later ones.
     */
    private ImageViewer imageViewer;
    protected String userId;
    private Context context;

    public PublicRemarkAdapter(Context context , List<CommonRemark> list) {
        super(list);
        this.context = context;
    }

    public void setShowBestAnswer(boolean showBestAnswer) {
        this.showBestAnswer = showBestAnswer;
    }

    public void setQuestionId(String questionId){
        this.questionId = questionId;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRemark((PublicRemarkViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRemarkViewHolder(parent, viewType);
    }

    public  PublicRemarkViewHolder createRemarkViewHolder(ViewGroup parent, int viewType) {
        PublicRemarkViewHolder holder = new PublicRemarkViewHolder(parent);
        // Each holder gets the questionId current when it is created; later setQuestionId calls do
        // not reach holders that already exist.
        holder.setCurrentRemarkId(questionId);
        return holder;
    }

    protected void updateBestAnswerView(PublicRemarkViewHolder holder, CommonRemark remark) {
        String currentUserId = ServiceProvider.getUserManager(holder.itemView.getContext()).getUserId();

        // With the flag on, a remark by another user shows the button; a remark by the current
        // user hides it.
        final boolean showBestAnswer =
                this.showBestAnswer && !remark.getRemark().from.equals(currentUserId);

        holder.tvBestAnswer.setVisibility(showBestAnswer ? View.VISIBLE : View.GONE);
        holder.tvBestAnswer.setOnClickListener(BestAnswerClickListener.create(this, holder));
    }

    void handleBestAnswerClick(PublicRemarkViewHolder holder, View v) {
        onBestAnswerClick(v, getHolderPosition(holder));
    }

    public void bindRemark(final PublicRemarkViewHolder holder, int position) {
        final String userId = this.userId;
        CommonRemark item = (CommonRemark) getItemAt(position);
        updateBestAnswerView(holder, item);
        holder.bind(item, userId, new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // The position is looked up when the image is clicked rather than captured at bind
                // time, so it stays correct after rows move.
                int myPosition = getHolderPosition(holder);
                CommonRemark renyiRemark = (CommonRemark) getItemAt(myPosition);
                CommonRemark.Remark remark = renyiRemark.getRemark();
                if (imageViewer == null) {
                    imageViewer = new ImageViewer(viewHolder.itemView.getContext());
                }
                // The clicked view holder's adapter position is used as the index of the first
                // picture to show.
                imageViewer.showPictures(remark.image_list, viewHolder.getAdapterPosition());
                imageViewer.showAt(viewHolder.itemView);
            }

        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getHolderPosition(holder);
                handleApproveClick(v, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRemarkClick(getHolderPosition(holder));
            }
        });
    }

    protected void onBestAnswerClick(View v, int adapterPosition) {
        Logger.verbose(TAG, "onBestAnswerClick, and adapterPosition is %d", adapterPosition);
    }

    protected void handleApproveClick(View v, int position) {
        // The button is disabled for 300 ms to drop rapid repeated taps, and ReenableViewRunnable
        // turns it back on.
        v.setEnabled(false);
        v.postDelayed(ReenableViewRunnable.create(v), 300);

        // -1 means the holder is not in the adapter; the click is only logged.
        if (position == -1) {
            Logger.error(TAG, "点击位置异常， 请查找错误原因");

        } else {
            Context context = v.getContext();
            CommonRemark remark = (CommonRemark) getItemAt(position);
            if (remark.from_user_info.id
                    .equals(ServiceProvider.getUserManager(context).getUserId())) {
                // The message refers to an answer inside QuestionDetailsActivity and to a comment
                // everywhere else.
                String str = context instanceof QuestionDetailsActivity ?
                        "不能给自己的回答点赞同" : "不能给自己的评论点赞同";
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            } else if (DialogUtils.checkUserStatus((Activity) context)) {

                // The view's selected state stands for "already approved".
                applyApproveChange(position, v.isSelected());

            }
        }
    }

    protected void applyApproveChange(int position, boolean isSelected) {
        CommonRemark remark = (CommonRemark) getItemAt(position);
        // isSelected true means an approval is being removed: has_approve becomes 0 and the count
        // drops. Otherwise has_approve becomes 1 and the count rises, for example from 3 to 4. A
        // negative count is first raised to 0.
        remark.has_approve = isSelected ? 0 : 1;
        CommonRemark.Remark rm = remark.getRemark();
        if (rm.approve_of_num < 0) {
            rm.approve_of_num = 0;
        }
        if (isSelected) {
            rm.approve_of_num--;
        } else {
            rm.approve_of_num++;
        }

        notifyItemChanged(position);
    }

    protected  void toggleApprove(int position) {
        CommonRemark remark = (CommonRemark) getItemAt(position);

        // Reads the state from the model rather than from a view, so it reverses whatever
        // applyApproveChange last wrote; for example, has_approve 1 with count 4 becomes 0 with
        // count 3.
        boolean wasApproved = RYApiUti.isTrue(remark.has_approve);
        remark.has_approve = wasApproved ? 0 : 1;
        CommonRemark.Remark rm = remark.getRemark();
        if (rm.approve_of_num < 0) {
            rm.approve_of_num = 0;
        }
        if (wasApproved) {
            rm.approve_of_num--;
        } else {
            rm.approve_of_num++;
        }

        notifyItemChanged(position);
    }

    protected void onRemarkClick(int adapterPosition){}

    /**
     * Subclasses override this to map holders to positions differently.
     */
    protected int getHolderPosition(PublicRemarkViewHolder holder) {
        return holder.getAdapterPosition();
    }
}
