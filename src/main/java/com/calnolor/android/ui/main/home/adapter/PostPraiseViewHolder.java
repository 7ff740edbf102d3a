/*
 * Shows a praise icon with a plain numeric count for a post. updatePraise sets both directly,
 * while praise and cancelPraise change the count by one by parsing the text that is already shown.
 * The icon's selected state is the only record of whether the post is praised.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class PostPraiseViewHolder {
    private static final String TAG = "PostPraiseViewHolder";
    public View itemView;
    @BindView(R.id.iv_praise) ImageView ivPraise;
    @BindView(R.id.tv_praise_num) TextView tvPraiseNum;

    public PostPraiseViewHolder(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_post_praise, parent, false);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The count is shown as a plain integer with no formatting, which lets addPraiseNum parse it
     * back.
     */
    public void updatePraise(boolean praised, int praiseCount) {
        ivPraise.setSelected(praised);
        tvPraiseNum.setText(String.valueOf(praiseCount));
    }

    public void praise() {
        addPraiseNum(1);
        ivPraise.setSelected(true);
    }

    public void cancelPraise() {
        addPraiseNum(-1);
        ivPraise.setSelected(false);
    }

    /**
     * Reads the shown count back as an int and writes it again after adding delta, so "5" with
     * delta -1 becomes "4". If the text does not parse, such as an empty string, the count is left
     * as it is.
     */
    private void addPraiseNum(int delta) {
        try {
            int num = Integer.valueOf(tvPraiseNum.getText().toString());
            num += delta;
            tvPraiseNum.setText(String.valueOf(num));
        } catch (Exception e) {
            // the shown text is not a number: leave it unchanged
        }
    }

    /**
     * Reads back the state set by updatePraise, praise or cancelPraise.
     */
    public boolean isPraised() {
        return ivPraise.isSelected();
    }

    public void setOnPraiseClickListener(View.OnClickListener listener) {
        ivPraise.setOnClickListener(listener);
    }
}
