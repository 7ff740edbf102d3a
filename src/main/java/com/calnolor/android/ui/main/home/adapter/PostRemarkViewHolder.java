/*
 * Header row for a post's remarks, showing a name, a count and a sort selector. Tapping the
 * selector opens a two-item popup; choosing in it flips defaultSort, relabels the selector and
 * runs onSortChanged, so callers read defaultSort from that callback.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.view.TwoItemPureTextPop;

public class PostRemarkViewHolder {
    public View itemView;

    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.tv_num) TextView tvNum;
    @BindView(R.id.tv_filter_type) public TextView tvFilter;

    private TwoItemPureTextPop filterPop;
    /**
     * True means default order and false means time order; it starts as default.
     */
    public boolean defaultSort = true;
    /**
     * Optional callback run after each sort change; a null value is skipped.
     */
    public Runnable onSortChanged;

    public PostRemarkViewHolder(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_post_remark_num, parent, false);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Bound to the filter view's click; the popup is made once and reused.
     */
    @OnClick(R.id.tv_filter_type)
    protected void onFilterTypeClick(View v) {
        if (filterPop == null) {
            // The popup is anchored to the filter label and raised by 10 dp.
            filterPop = new TwoItemPureTextPop(tvFilter, 0, -DensityUtils.dp2px(v.getContext(), 10.0F));
        }
        // The current sort is passed in so the popup can show which option is active.
        filterPop.show(defaultSort, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any choice flips the sort, so this assumes the popup calls back only when the
                // other option is picked.
                defaultSort = !defaultSort;
                tvFilter.setText(defaultSort ? "默认排序" : "时间排序");
                if (onSortChanged != null) {
                    onSortChanged.run();
                }
            }
        });
    }

    public void setNumText(String numText) {
        tvNum.setText(numText);
    }

    /**
     * Shows the number as plain digits, with no formatting.
     */
    public void setNumber(int number) {
        setNumText(String.valueOf(number));
    }


}
