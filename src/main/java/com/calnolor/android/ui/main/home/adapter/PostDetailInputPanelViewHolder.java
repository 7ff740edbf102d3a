/*
 * Drives the bottom input panel of a post detail screen: a remark hint, praise and favorite
 * toggles with a praise count, and a hidden input box with a send button. showInput and hideInput
 * open and close the input box, with hideInput telling the caller whether it was open. Praise
 * changes adjust the shown count in place through CountFormatter and keep the praise icon and
 * count in the same selected state.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DensityUtils;

import ldk.util.logger.Logger;

public class PostDetailInputPanelViewHolder {
    private static final String TAG = "PostDetailInput";

    @BindView(R.id.tv_remark) public TextView mRemarkHint;
    @BindView(R.id.iv_praise) public ImageView mPraiseImage;
    @BindView(R.id.tv_praise_num) public TextView mPraiseNum;
    @BindView(R.id.iv_favorite) public ImageView mFavoriteImage;
    @BindView(R.id.iv_share) public ImageView ivShare;

    @BindView(R.id.fl_input) FrameLayout mInputFrameLayout;
    @BindView(R.id.et_remark) public EditText mInputText;
    @BindView(R.id.btn_remark_send) public Button mSendBtn;

    public PostDetailInputPanelViewHolder(View mInputPanel) {
        ButterKnife.bind(this, mInputPanel);
        // The click listener only logs, but setting it keeps clicks inside the input frame from
        // reaching the views below.
        mInputFrameLayout.setOnClickListener(view -> Logger.debug(TAG, "mInputFramelayout click"));
    }

    /**
     * The frame must be visible before focus is requested, and focus is taken before the soft
     * keyboard is asked for.
     */
    public void showInput() {
        mInputFrameLayout.setVisibility(View.VISIBLE);
        mInputText.requestFocus();
        DensityUtils.showSoftInput(mInputText.getContext());
    }

    /**
     * Returns true only if the box was visible and is now hidden, so a caller can use it to tell
     * whether a back press was handled.
     */
    public boolean hideInput() {
        boolean visible = mInputFrameLayout.getVisibility() == View.VISIBLE;
        if (visible) {
            mInputFrameLayout.setVisibility(View.GONE);
        }
        return visible;
    }

    public void setRemarkHint(String hint) {
        mRemarkHint.setText(hint);
    }

    public void setRemarkHintRes(@StringRes int remarkHintId) {
        mRemarkHint.setText(remarkHintId);
    }

    public void setPraiseSelected(boolean selected) {
        mPraiseImage.setSelected(selected);
        mPraiseNum.setSelected(selected);
    }

    public void setFavoriteSelected(boolean selected) {
        mFavoriteImage.setSelected(selected);
    }

    /**
     * Adds 1 to the shown count, with an empty string passed to addToCount, then marks the praise
     * as selected.
     */
    public void praise() {
        CountFormatter.addToCount(mPraiseNum, 1, "");
        setPraiseSelected(true);
    }

    /**
     * Zero or a negative number shows an empty count rather than 0.
     */
    public void setPraiseNum(int num) {
        if (num <= 0) {
            mPraiseNum.setText("");
        } else {
            mPraiseNum.setText(CountFormatter.formatCount(num));
        }
    }

    /**
     * The reverse of praise: it subtracts 1 from the shown count and clears the selected state.
     */
    public void cancelPraise() {
        CountFormatter.addToCount(mPraiseNum, -1, "");
        setPraiseSelected(false);
    }
}
