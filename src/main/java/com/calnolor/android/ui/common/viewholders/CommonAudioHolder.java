/*
 * Fills three text views of an audio row from an AudioBean. The constructor binds the views by id,
 * and after that bind may be called repeatedly.
 */
package com.calnolor.android.ui.common.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.utils.DateUtils;

public class CommonAudioHolder {
    @BindView(R.id.tv_play_bar_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_hospital)
    TextView tvTitleHospital;
    @BindView(R.id.tv_play_bar_time)
    TextView tvPlayBarTime;


    public CommonAudioHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void bind(AudioBean bean) {
        // bean.user_info must be non-null here, because it is dereferenced without a check.
        tvTitle.setText(bean.user_info.name + " | " + bean.title);
        tvTitleHospital.setText(bean.user_info.another_name + "  " + bean.user_info.hospital_name);
        tvPlayBarTime.setText("时长" + DateUtils.formatMinutes((int) bean.duration));
    }
}
