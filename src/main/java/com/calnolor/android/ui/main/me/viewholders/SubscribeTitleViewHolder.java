/*
 * Holder for a section title row in the subscription list, with an edit toggle label and an
 * empty-state message. Adapter code sets the title and its leading icon with setTitle.
 * setEditState switches the label between its two texts, and setNoSubscribeVisible shows or
 * removes the empty message.
 */
package com.calnolor.android.ui.main.me.viewholders;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

public class SubscribeTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_edit)
    public TextView tvEdit;

    @BindView(R.id.tv_no_subscribe)
    public TextView tvNoSubscribe;

    @BindView(R.id.tv_title)
    public TextView titleName;

    public SubscribeTitleViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public SubscribeTitleViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.layout_subscribe_titile));
    }
        /**
         * setCompoundDrawables draws the drawable at the bounds it already has, so they are set to
         * its intrinsic size first. Without that step the icon would draw at zero size. The id
         * must name a drawable resource, or the lookup throws.
         */
        public void setTitle(String title, int id) {
        titleName.setText(title);
        Drawable drawable = titleName.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleName.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * true shows "完成" and false shows "编辑", so callers pass the current editing state, not the
     * next one.
     */
    public void setEditState(boolean isEdit) {
        tvEdit.setText(isEdit ? "完成" : "编辑");
    }
    /**
     * GONE rather than INVISIBLE, so the hidden message takes up no space in the row.
     */
    public void setNoSubscribeVisible(boolean visible) {
        tvNoSubscribe.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
