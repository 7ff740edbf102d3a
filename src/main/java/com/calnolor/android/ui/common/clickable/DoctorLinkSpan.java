/*
 * Clickable text span that opens the details screen for one doctor id, drawn in a fixed color with
 * no underline.
 */
package com.calnolor.android.ui.common.clickable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;

/**
 * 医生链接
 */

public class DoctorLinkSpan extends ClickableSpan {
    private String doctorId;

    private Context context;

    public DoctorLinkSpan(Context context, @Nullable String doctorId) {
        this.doctorId = doctorId;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // A null or empty id turns the click into a no-op, which is why the constructor accepts a
        // nullable id.
        if (!TextUtils.isEmpty(doctorId)) {
            DoctorDetailsActivity.start(context, doctorId);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Sets the color and underline directly without calling super, so the default link styling
        // is replaced.
        paint.setColor(ContextCompat.getColor(context, R.color.color507eae));
        paint.setUnderlineText(false);
    }
}
