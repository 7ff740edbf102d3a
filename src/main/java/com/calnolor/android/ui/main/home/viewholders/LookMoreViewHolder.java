/*
 * Creates the look-more view through DensityUtils.inflate with the given parent, keeps it as view
 * and binds the text view from it. It holds no other state or behavior.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

public class LookMoreViewHolder {

    public View view;
    @BindView(R.id.tv_look_more)
    public TextView tvLookMore;

    public LookMoreViewHolder(ViewGroup parent) {
        this.view = DensityUtils.inflate(parent, R.layout.layout_look_more);
        ButterKnife.bind(this, view);
    }
}
