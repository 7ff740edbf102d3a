/*
 * Shows a mixed list of Boutique entries in a RecyclerView, each tagged by its type string as a
 * question, post or audio item. getItemViewType reads the tag and, for questions, decodes the
 * payload with the shared Gson to compare the questioner with the current user. onCreateViewHolder
 * turns that view type into a holder class. onBindViewHolder and onItemClick pick their branch by
 * the holder's class, decode the payload again, and then either bind it or open the matching
 * detail screen. The adapter registers itself as its own item click listener in the constructor.
 */
package com.calnolor.android.ui.common.doctordetails;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.bean.Boutique;
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.main.me.list.adapter.MyAudioAdapter;
import com.calnolor.android.ui.main.me.list.adapter.PostCommonHolder;
import com.calnolor.android.ui.main.me.list.adapter.QuestionAdapter;
import com.calnolor.android.ui.main.me.list.viewholders.FinishAnswerViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;

import java.util.List;

class BoutiqueAdapter extends BaseListAdapter<RecyclerView.ViewHolder,Boutique> implements BaseListAdapter.OnItemClickListener {
    /**
     * These stay final with literal initializers so they are constant expressions, which the case
     * labels in onCreateViewHolder require.
     */
    private final int viewTypeSelfAnswer = 0;
    private final int viewTypeOtherAnswer = 1;
    private final int viewTypePost = 2;
    private final int viewTypeAudio = 3;
    private String currentUserId;
    /**
     * Shared decoder handed to each Boutique.getResult call; payloads are decoded again on every
     * view type lookup, bind and click rather than kept.
     */
    private final Gson gson;

    public BoutiqueAdapter(List<Boutique> list, String currentUserId, Gson gson) {
        super(list);
        setListener(this);
        this.currentUserId = currentUserId;
        this.gson = gson;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        Boutique boutique = getItemAt(position);
        // A type other than question, post or audio ends in the IllegalStateException below, so a
        // new tag needs a branch here and in onCreateViewHolder.
        if(boutique.type.equals("question")){
            Answer answer = boutique.getResult(gson);
            // If currentUserId is null this equals is false, so every question falls to
            // viewTypeOtherAnswer.
            if(answer.questioner_info.id.equals(currentUserId)){
                type = viewTypeSelfAnswer;
            }else {
                type = viewTypeOtherAnswer;
            }
        }else if(boutique.type.equals("post")){
            type = viewTypePost;
        }else if(boutique.type.equals("audio")){
            type = viewTypeAudio;
        }else{
            throw new IllegalStateException("type error");
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType){
            // Both answer view types build the same FinishAnswerViewHolder; they differ only as
            // separate view types to the RecyclerView.
            case viewTypeSelfAnswer:
                viewHolder = new FinishAnswerViewHolder(parent);
                break;
            case viewTypeOtherAnswer:
                viewHolder = new FinishAnswerViewHolder(parent);
                break;
            case viewTypePost:
                viewHolder = new PostCommonHolder(parent);
                break;
            case viewTypeAudio:
                viewHolder = new MyAudioAdapter.AudioViewHolder(parent);
                break;
            default:
                throw new IllegalStateException("viewHolder is null");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base adapter binding runs first, then the branch matching the holder's class binds the
        // decoded payload.
        super.onBindViewHolder(holder, position);
        if(holder instanceof QuestionAdapter.FinishHolder) {
            Answer answer = getItemAt(position).getResult(gson);
            ((QuestionAdapter.FinishHolder) holder).bind(answer);
        }else  if(holder instanceof FinishAnswerViewHolder){
            Answer answer = getItemAt(position).getResult(gson);
            ((FinishAnswerViewHolder) holder).bind(answer);
        }else if (holder instanceof PostCommonHolder){
            // The type of the variable receiving getResult decides what the payload is decoded as,
            // so each branch must match the holder chosen for that item's tag.
            PostDetails postDetails = getItemAt(position).getResult(gson);
            ((PostCommonHolder) holder).bind(postDetails.post).bindCounts(postDetails.post);
        }else if(holder instanceof MyAudioAdapter.AudioViewHolder){
            AudioBean audioBean = getItemAt(position).getResult(gson);
            ((MyAudioAdapter.AudioViewHolder) holder).bind(audioBean);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // Answer items open the question screen by the question's id, not the answer's.
        if(holder instanceof QuestionAdapter.FinishHolder || holder instanceof FinishAnswerViewHolder) {
            Answer answer = getItem(holder).getResult(gson);
            QuestionDetailsActivity.start(holder.itemView.getContext(), answer.question.id);
        }else if(holder instanceof PostCommonHolder){
            PostDetails postDetails = getItem(holder).getResult(gson);
            // The cast needs the item view's context to be an Activity; any other context throws
            // ClassCastException.
            PostDetailActivity.start((Activity) holder.itemView.getContext(), postDetails.post.id);
        }else if(holder instanceof MyAudioAdapter.AudioViewHolder){
            AudioBean audioBean = getItem(holder).getResult(gson);
            AudioDetailActivity.start(holder.itemView.getContext(), audioBean.audio_id);
        }
    }
}
