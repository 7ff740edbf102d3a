/*
 * Holds the ivPlaySmall image, the tvCurrent and tvTotal labels and the seek bar of a video
 * control strip. They are bound by id in the constructor and are public for callers to drive.
 */
package com.calnolor.android.ui.common.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class VideoControlViewHolder {
    @BindView(R.id.ivPlaySmall)
    public ImageView ivPlaySmall;
    @BindView(R.id.tvCurrent)
    public TextView tvCurrent;
    @BindView(R.id.tvTotal)
    public TextView tvTotal;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;

    public VideoControlViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
