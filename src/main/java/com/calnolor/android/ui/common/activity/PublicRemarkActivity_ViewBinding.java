/*
 * Wires PublicRemarkActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's field, and gives the input, send and back views listeners that call
 * the activity's onClick. The three clicked views are also kept here so unbind can detach their
 * listeners. unbind then clears every field it set and drops the target; a second unbind throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class PublicRemarkActivity_ViewBinding<T extends PublicRemarkActivity> implements Unbinder {
    protected T target;
    private View viewBtnRemarkSend;
    private View viewEtRemark;
    private View viewBackRemark;

    public PublicRemarkActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has the wrong type; the quoted
        // text names the field in that error.
        target.tvRemarkNull = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_remark_null, "field 'tvRemarkNull'", TextView.class);
        target.tvRemarkNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
        target.lvPublicComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_public_comment, "field 'lvPublicComment'", ListView.class);
        target.remarkRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.remark_refresh, "field 'remarkRefresh'", MaterialRefreshLayout.class);
        // Found as a plain View first because the same view serves both a field and a click
        // binding.
        View et_remark = butterknife.internal.Utils.findRequiredView(source, R.id.et_remark, "field 'etRemark' and method 'onClick'");
        target.etRemark = butterknife.internal.Utils.castView(et_remark, R.id.et_remark, "field 'etRemark'", EditText.class);
        viewEtRemark = et_remark;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself
        // on the main thread, so a rapid double tap reaches onClick once.
        et_remark.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View btn_remark_send = butterknife.internal.Utils.findRequiredView(source, R.id.btn_remark_send, "field 'btnRemarkSend' and method 'onClick'");
        target.btnRemarkSend = butterknife.internal.Utils.castView(btn_remark_send, R.id.btn_remark_send, "field 'btnRemarkSend'", Button.class);
        viewBtnRemarkSend = btn_remark_send;
        btn_remark_send.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view only has a click binding, so it gets no field in the activity.
        View back_remark = butterknife.internal.Utils.findRequiredView(source, R.id.back_remark, "method 'onClick'");
        viewBackRemark = back_remark;
        back_remark.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRemarkNull = null;
        target.tvRemarkNum = null;
        target.lvPublicComment = null;
        target.remarkRefresh = null;
        target.etRemark = null;
        target.btnRemarkSend = null;

        // The saved views are used here because the back view has no activity field and the others
        // were just nulled.
        viewBtnRemarkSend.setOnClickListener(null);
        viewBtnRemarkSend = null;
        viewEtRemark.setOnClickListener(null);
        viewEtRemark = null;
        viewBackRemark.setOnClickListener(null);
        viewBackRemark = null;

        this.target = null;
    }
}
