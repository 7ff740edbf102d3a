/*
 * Wraps the approve, remark, favorite and share bar of a feed item; it is not a RecyclerView
 * holder and binds to any view containing the layout that inflate returns. Each icon and its count
 * label share listeners, visibility and selected state, so tapping either one works the same.
 * approve and cancelApprove change only the displayed count and selection.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DensityUtils;

public class ApproveRemarkLayoutViewHolder {

    @BindView(R.id.iv_approve)
    public ImageView ivApprove;
    @BindView(R.id.tv_approve_number)
    public TextView tvApproveNumber;
    @BindView(R.id.iv_remark)
    public ImageView ivRemark;
    @BindView(R.id.tv_remark_num)
    public TextView tvRemarkNum;
    @BindView(R.id.iv_favorite)
    public ImageView ivFavorite;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.ll_root_view)
    public LinearLayout rootView;
    
    public ApproveRemarkLayoutViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void setRemarkListener(View.OnClickListener listener) {
        ivRemark.setOnClickListener(listener);
        tvRemarkNum.setOnClickListener(listener);
    }

    /**
     * GONE rather than INVISIBLE, so hidden approve controls take no space in the row.
     */
    public void setApproveVisible(boolean isVisible) {
        int v = isVisible ? View.VISIBLE : View.GONE;
        ivApprove.setVisibility(v);
        tvApproveNumber.setVisibility(v);
    }

    public void setApproveSelected(boolean isSelected) {
        ivApprove.setSelected(isSelected);
        tvApproveNumber.setSelected(isSelected);
    }

    public void setApproveListener(View.OnClickListener listener) {
        ivApprove.setOnClickListener(listener);
        tvApproveNumber.setOnClickListener(listener);
    }

    public static View inflate(ViewGroup parent) {
        return DensityUtils.inflate(parent, R.layout.layout_approve_collect);
    }

    /**
     * Adds one to the shown count through CountFormatter with its label and marks both views
     * selected; cancelApprove subtracts one and clears the selection.
     */
    public void approve() {
        CountFormatter.addToCount(tvApproveNumber, 1, "赞同");
        setApproveSelected(true);
    }

    public void cancelApprove() {
        CountFormatter.addToCount(tvApproveNumber, -1, "赞同");
        setApproveSelected(false);
    }

}
