/*
 * Lists MeRemark items using a single FromMeRemarkViewHolder kind. Each row is bound with the item
 * at its position after the base class's own bind step, and the base class holds the list and
 * supplies getItemAt.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.main.me.list.viewholders.FromMeRemarkViewHolder;

import java.util.List;

public class FromMeRemarkAdapter extends BaseListAdapter<FromMeRemarkViewHolder, MeRemark> {

    public FromMeRemarkAdapter(List<MeRemark> meRemarks) {
        super(meRemarks);
    }

    @Override
    public FromMeRemarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FromMeRemarkViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(FromMeRemarkViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItemAt(position));
    }
}
