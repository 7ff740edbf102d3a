package com.calnolor.android.ui.common.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

/**
 * Exposes the four video control views as public fields, all bound in the constructor.
 */
public class VideoControlViewHolder {
    @BindView(a = R.id.ivPlaySmall)
    public ImageView ivPlaySmall;
    @BindView(a = R.id.tvCurrent)
    public TextView tvCurrent;
    @BindView(a = R.id.tvTotal)
    public TextView tvTotal;
    @BindView(a = R.id.seekBar)
    public SeekBar seekBar;

    public VideoControlViewHolder(View view) {
        ButterKnife.a(this, view);
    }
}
