/*
 * Holds the views of a row block and fills its gender and name text on request. The constructor
 * must run first, since it binds the fields that bindSicker writes; bindSicker also makes the root
 * view visible, so a hidden block reappears once bound.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class LayoutAgeAndGenderViewHolder {
    @BindView(R.id.ll_sicker_info)
    public View rootView;
    @BindView(R.id.tv_age_label)
    TextView tvAgeLabel;
    @BindView(R.id.tv_gender_label)
    TextView tvGenderLabel;
    @BindView(R.id.tv_sicker_gender)
    TextView tvSickerGender;
    @BindView(R.id.tv_sicker_name)
    TextView tvSickerName;

    public LayoutAgeAndGenderViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void bindSicker(boolean isFemale, String sickerName) {
        this.rootView.setVisibility(View.VISIBLE);
        this.tvSickerGender.setText(isFemale ? "女" : "男");
        this.tvSickerName.setText(sickerName);
    }
}
