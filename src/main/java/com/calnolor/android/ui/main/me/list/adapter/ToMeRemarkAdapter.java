/*
 * Lists remarks made to the user and lets each row's reply view report back to a ReplyListener.
 * onBindViewHolder puts a ToMeRemarkClickListener on the reply view, which calls onReplyClick with
 * the holder. onReplyClick then passes the clicked view and the holder's current position to the
 * listener set through setReplyListener.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ui.main.me.list.viewholders.ToMeRemarkViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.List;

public class ToMeRemarkAdapter extends BaseListAdapter<ToMeRemarkViewHolder, MeRemark> {

    private ReplyListener replyListener;

    public ToMeRemarkAdapter(List<MeRemark> meRemarks) {
        super(meRemarks);
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public ToMeRemarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToMeRemarkViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ToMeRemarkViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MeRemark meRemark = getItemAt(position);
        holder.bind(meRemark);
        holder.tvToMeReply.setOnClickListener(ToMeRemarkClickListener.create(this, holder));
    }

    /**
     * The position comes from getAdapterPosition at click time and can be RecyclerView.NO_POSITION
     * (-1) for a row being removed. If no listener has been set, the click is dropped.
     */
    void onReplyClick(ToMeRemarkViewHolder holder,View view) {
        if (replyListener != null) {
            replyListener.onReply(view, holder.getAdapterPosition());
        }
    }

    public interface ReplyListener {
        void onReply(View view, int position);
    }
}
