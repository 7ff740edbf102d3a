/*
 * Dialog that asks for a reason, either picked from a list or typed on a second page, and hands it
 * back through a callback or an activity result. onCreateView binds the views, starts an
 * asynchronous query for the reason list and attaches the adapter only when that query finishes.
 * Tapping the other-reason text slides the typed-input page in from the right, and the back arrow
 * or the back key slides it out again. Both complete controls go through onCompleteClick, which
 * picks where the text comes from by which view was clicked.
 */
package com.calnolor.android.ui.main.home.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.home.adapter.DeleteReasonAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.view.BaseDialog;
import com.calnolor.android.view.LongestRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ldk.util.logger.Logger;

public class DeleteReasonDialog extends BaseDialog {

    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.et_input) EditText etInput;
    @BindView(R.id.btn_complete) Button btnComplete;
    @BindView(R.id.recyclerview) LongestRecyclerView recyclerview;
    @BindView(R.id.tv_other) TextView tvOther;
    @BindView(R.id.tv_complete) TextView tvComplete;
    @BindView(R.id.ll_first_page) LinearLayout llFirstPage;
    @BindView(R.id.ll_other_reason) LinearLayout llOtherReason;

    private CommonAPI api;
    /**
     * Default reasons, kept when the server query fails or reports an error; onReasonsLoaded
     * refills this same list object in place.
     */
    private List<String> reasons = new ArrayList<>(Arrays.asList("重复发帖", "发帖内容有广告", "图片、内容格式不符合发帖规范", "发帖内容具有人身攻击/暴力/色情/政治等信息"));
    private ResultCallback2<String> callback;
    private DeleteReasonAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delete_reason, container);
        ButterKnife.bind(this, view);
        api = ServiceProvider.getRetrofit(getActivity()).create(CommonAPI.class);
        // The adapter is built over the list held at this moment, so setReasons can only change
        // what the adapter shows if it is called before onCreateView.
        adapter = new DeleteReasonAdapter(reasons);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // tvComplete's selected state tracks whether a reason is chosen and is refreshed whenever
        // the adapter reports a full data change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                tvComplete.setSelected(adapter.getSelectedReason() != null);
            }
        });
        // The query result is handled on the FutureUtils executor rather than on the thread that
        // started the query.
        api.queryDeleteReason().whenCompleteAsync((result, error) -> onReasonsLoaded(result, error), FutureUtils.getExecutor());
        return view;
    }

    void onReasonsLoaded(ListResult<String> result, Throwable error) {
        // Only a response with no error, and for which toastError returns false, replaces the
        // defaults; clearing and refilling keeps the same list object that was handed to the
        // adapter.
        if (error == null && ! result.toastError(getActivity())) {
            reasons.clear();
            reasons.addAll(result.getList());
        }
        // The adapter is attached in both outcomes, so the list appears only once the query has
        // finished, showing either loaded or default reasons.
        recyclerview.setAdapter(adapter);
    }

    public void setCallback(ResultCallback2<String> callback) {
        this.callback = callback;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    @OnClick({R.id.tv_complete, R.id.btn_complete})
    public void onCompleteClick(View view) {
        // tv_complete takes the reason selected in the list, which may be null, while btn_complete
        // takes the typed text.
        String s = (view.getId() == R.id.tv_complete)? adapter.getSelectedReason() : etInput.getText().toString();
        // Null or empty text does nothing, so neither control acts until a reason is chosen or
        // typed.
        if (! TextUtils.isEmpty(s)) {
            if (callback != null) {
                callback.onSuccess(s);
                dismiss();
            } else {
                // Without a callback the reason is passed out as the "result" extra with
                // RESULT_OK, and the dialog is not dismissed here.
                Intent data = new Intent();
                data.putExtra("result", s);
                Logger.verbose("TAG", "DeleteReasonDialog: %s", s);
                this.setResult(Activity.RESULT_OK, data);
            }
        }
    }

    // 只有点击根布局才关闭，点击内容区域不处理
    @OnClick({R.id.fl_root_view, R.id.ll_first_page, R.id.ll_other_reason})
    public void onClickRoot(View v) {
        if (v.getId() == R.id.fl_root_view) {
            dismiss();
        }
    }

    @OnClick(R.id.tv_other)
    public void onClickOther(View v) {
        llOtherReason.setVisibility(View.VISIBLE);
        // The slide distance is the first page's current width in pixels, not a time; the
        // animation itself takes 300 ms.
        int duration = llFirstPage.getWidth();
        ValueAnimator va = ValueAnimator.ofInt(0, duration).setDuration(300);
        va.addUpdateListener(animation -> slideToOtherReason(duration, animation));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llFirstPage.setVisibility(View.INVISIBLE);
            }
        });
        va.start();
    }

    /**
     * Moves both pages left by the same amount: with a width of 1080 and v at 540 the first page
     * sits at -540 and the other page at 540, ending at -1080 and 0.
     */
    void slideToOtherReason(int duration, ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        llFirstPage.setTranslationX(-v);
        llOtherReason.setTranslationX(duration - v);
    }

    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEditInputChanged(Editable s) {
        // The button looks selected only while the input holds text.
        btnComplete.setSelected(! TextUtils.isEmpty(s.toString()));
    }

    @OnClick(R.id.tv_back)
    public void onClickBack(View v) {
        // v is null when reached from the back key, and that path has already hidden the keyboard
        // itself.
        if (v != null) {
            DensityUtils.hideSoftInput(v);
        }
        llFirstPage.setVisibility(View.VISIBLE);
        int duration = llOtherReason.getWidth();
        ValueAnimator va = ValueAnimator.ofInt(0, duration).setDuration(300);
        va.addUpdateListener(animation -> slideToFirstPage(duration, animation));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Making the other page invisible ends onDialogKey's interception, so the next
                // back press is left to the dialog.
                llOtherReason.setVisibility(View.INVISIBLE);
            }
        });
        va.start();
    }

    /**
     * Mirror of slideToOtherReason: with a width of 1080 and v at 540 the first page is at -540
     * and the other page at 540, ending at 0 and 1080.
     */
    void slideToFirstPage(int duration, ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        llFirstPage.setTranslationX(v - duration);
        llOtherReason.setTranslationX(v);
    }

    @Override
    protected int getDialogHeight() {
        // MATCH_PARENT is reported to the base dialog as its height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((di, keyCode, event) -> onDialogKey(di, keyCode, event));
        return dialog;
    }

    boolean onDialogKey(DialogInterface di, int keyCode, KeyEvent event) {
        // Only a back press going down while the other-reason page is visible is consumed, sliding
        // back to the list instead of closing; checking ACTION_DOWN keeps the matching key-up from
        // starting the slide a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && llOtherReason.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN) {
            DensityUtils.hideSoftInput(tvBack);
            onClickBack(null);
            return true;
        }
        return false;
    }
}
