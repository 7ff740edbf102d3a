/*
 * Row holder for an answer still in progress: the ViewGroup constructor inflates the row layout,
 * and AnsweringShowHolder does all the binding over that view.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ui.main.me.list.adapter.AnsweringShowHolder;
import com.calnolor.android.utils.DensityUtils;

public class AnsweringViewHolder extends RecyclerView.ViewHolder {

    private AnsweringShowHolder answeringShowHolder;
    public AnsweringViewHolder(View itemView) {
        super(itemView);
        answeringShowHolder = new AnsweringShowHolder(itemView);
    }

    public AnsweringViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.item_lv_answering));
    }

    /**
     * hasNew is passed straight through, and this class adds no display logic of its own.
     */
    public void bind(Answer answer, boolean hasNew) {
        answeringShowHolder.bind(answer, hasNew);
    }
}
