/*
 * RecyclerView holder for the subscription list footer. The ViewGroup constructor inflates
 * layout_subscribe_footer through DensityUtils.inflate and passes the result to the View
 * constructor. The footer has no bound children.
 */
package com.calnolor.android.ui.main.me.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

public class SubscribeFooterViewHolder extends RecyclerView.ViewHolder {

    public SubscribeFooterViewHolder(View itemView) {
        super(itemView);
    }

    public SubscribeFooterViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.layout_subscribe_footer));
    }
}
