/*
 * An overlay that shows one of two states with an image, a description and an action label. It
 * inflates its layout into itself and starts invisible. showState reveals it and wires the action,
 * and hide makes it invisible again. When retry is false, the action calls the registered
 * OnRetryListener, or the hosting Context if that implements OnRetryListener. When retry is true,
 * the action opens MainActivity.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ui.main.MainActivity;

public class NoNetworkView extends FrameLayout {
    private static final String TAG = "NoNetworkView";
    @BindView(R.id.tv_description)
    TextView mNoNetworkTextView;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.iv_no_wifi)
    ImageView ivNoWifi;
    @BindView(R.id.iv_not_found)
    ImageView ivNotFound;
    /**
     * Takes priority over a Context that implements OnRetryListener.
     */
    private OnRetryListener listener;

    public NoNetworkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoNetworkView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's views as children, which
        // ButterKnife.bind(this) then looks up by id.
        inflater.inflate(R.layout.layout_no_network, this);
        ButterKnife.bind(this);
        // INVISIBLE rather than GONE keeps the view's space in the layout while hidden.
        setVisibility(INVISIBLE);
    }

    public void setNoNetworkListener(@Nullable OnRetryListener listener) {
        this.listener = listener;
    }

    protected void onRetryClick(View view) {
        Context context = getContext();
        // With no listener and a Context that is not an OnRetryListener, the click does nothing.
        if (listener != null) {
            listener.onRetry();
        }else if(context instanceof OnRetryListener){
            ((OnRetryListener) context).onRetry();
        }
    }

    public void showState(final boolean retry) {
        setVisibility(VISIBLE);
        // retry true picks the not-found image and text; false picks the no-network image and
        // text. Only one of the two images stays visible.
        if (retry) {
            ivNotFound.setVisibility(View.VISIBLE);
            ivNoWifi.setVisibility(View.GONE);
            mNoNetworkTextView.setText(R.string.http_not_found);
            mTvAction.setText("返回首页");
        } else {
            ivNoWifi.setVisibility(View.VISIBLE);
            ivNotFound.setVisibility(View.GONE);
            mNoNetworkTextView.setText(R.string.no_network);
            mTvAction.setText("点击刷新");
        }
        // Each call installs a new listener that replaces the previous one and captures this
        // call's retry value.
        mTvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retry) {
                    // The activity is started from the clicked view's Context with a plain Intent
                    // and no flags.
                    Intent intent = new Intent(v.getContext(), MainActivity.class);
                    v.getContext().startActivity(intent);
                } else {
                    onRetryClick(v);
                }
            }
        });
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
