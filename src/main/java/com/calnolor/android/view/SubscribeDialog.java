/*
 * A non-cancelable dialog listing up to three subscription names, where tapping a row submits that
 * name through SubscribeManager. setData has to run before the first show, because onCreate binds
 * the rows from the stored list. A tap marks the row's icon selected, swaps it for a progress bar,
 * adds the name to the manager's subscribed list and submits the whole list; onSubscribed restores
 * the row when the future completes. Back and the close icon both cancel the dialog.
 */
package com.calnolor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.helper.SubscribeManager;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.utils.ListUtils;

import java.util.List;

public class SubscribeDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "SubscribeDialog";

    @BindView(R.id.item_first)
    protected View mFirstLayout;

    @BindView(R.id.item_second)
    protected View mSecondLayout;

    @BindView(R.id.item_third)
    protected View mThirdLayout;

    /**
     * Names shown in the rows, by index; only the first three are used.
     */
    private List<String> subscribedItems;

    private SubscribeManager service;

    public SubscribeDialog(@NonNull Context context) {
        super(context, R.style.mydialogstyle);

        ActivityLifecycleCallback.trackWindow(context, this);

        setCancelable(false);
    }

    public void setData(List<String> subscribedList, SubscribeManager service) {
        this.subscribedItems = subscribedList;
        this.service = service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscribe);
        ButterKnife.bind(this);

        // With zero items no branch runs, so the three rows keep their layout visibility and get
        // no text or click listener.
        int itemSize = ListUtils.size(subscribedItems);

        if (itemSize == 1) {
            bindItem(mFirstLayout, 0);
            hideViews(mSecondLayout);
            hideViews(mThirdLayout);
        }
        else if (itemSize == 2) {
            bindItem(mFirstLayout, 0);
            bindItem(mSecondLayout, 1);
            hideViews(mThirdLayout);
        }
        else if (itemSize >= 3){
            bindItem(mFirstLayout, 0);
            bindItem(mSecondLayout, 1);
            bindItem(mThirdLayout, 2);
        }
    }

    private void subscribe(String agent, ProgressBar progressBar, ImageView imageView) {
        // The manager's own list is changed in place before submitting, so the name stays in it
        // even if the request fails.
        List<String> list = this.service.subscribed;
        if (!list.contains(agent)) {
            list.add(agent);
        }

        imageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // The callback runs on the executor from FutureUtils, not on the calling thread.
        service.submitSubscribe(list).whenCompleteAsync(
                (result, throwable) -> onSubscribed(imageView, progressBar, result, throwable),
                FutureUtils.getExecutor());
    }

    void onSubscribed(ImageView imageView, ProgressBar progressBar, Result result, Throwable throwable) {

        // On an error, or a result that reports one, the icon is deselected so the row can be
        // tapped again; result is read only when throwable is null.
        if (throwable != null || result.toastError(getContext())) {
            imageView.setSelected(false);
        }
        else {
            Toast.makeText(getContext(), "订阅成功", Toast.LENGTH_SHORT).show();
        }

        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Handled here because setCancelable(false) stops the default back handling, so back still
        // closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void bindItem(View itemView, int index) {
        itemView.setOnClickListener(this);
        itemView.setTag(index);
        String subscribing = subscribedItems.get(index);
        TextView textView = (TextView)itemView.findViewById(R.id.tv_content);
        textView.setText(subscribing);
    }

    private void hideViews(View ... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClickClose(View view) {
        cancel();
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView)v.findViewById(R.id.tv_content);
        ImageView imageView = (ImageView)v.findViewById(R.id.iv_select);
        ProgressBar progressBar = (ProgressBar)v.findViewById(R.id.pb_loading);

        // The selected state doubles as a guard: a row already selected or waiting on a request
        // ignores taps until onSubscribed deselects it after a failure.
        if (!imageView.isSelected()) {
            imageView.setSelected(true);
            subscribe(textView.getText().toString(), progressBar, imageView);
        }
    }
}
