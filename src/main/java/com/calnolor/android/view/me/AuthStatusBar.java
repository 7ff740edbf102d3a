/*
 * Shows an authentication status strip inflated from a layout, with its text optionally taken from
 * the statusText XML attribute and a close icon that hides the whole bar. The constructor reads
 * attributes first, then inflates and looks up the child views, and finally wires the close icon
 * through AuthStatusBarDismissListener back to dismiss.
 */
package com.calnolor.android.view.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.android.R;

public class AuthStatusBar extends LinearLayout {

    private Context context;
    private String statusText;
    private TextView statusView;
    private ImageView dismissView;

    public AuthStatusBar(Context context) {
        this(context, null);
    }

    public AuthStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read before inflation because statusText must be ready once the text view
        // exists; an empty or absent value leaves the layout's own text.
        readAttributes(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.me_status_auth, this);
        statusView = (TextView) findViewById(R.id.tv_status);
        dismissView = (ImageView) findViewById(R.id.iv_dismiss);
        
        // 设置认证状态文字
        if (!TextUtils.isEmpty(statusText))
            statusView.setText(statusText);
        // 设置消失按钮
        dismissView.setOnClickListener(AuthStatusBarDismissListener.create(this));
    }

    /**
     * Uses GONE rather than INVISIBLE, so the bar stops taking up layout space; the clicked view
     * is not used.
     */
    void dismiss(View view) {
        setVisibility(GONE);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AuthStatusBar, defStyleAttr, 0);
        statusText = ta.getString(R.styleable.AuthStatusBar_statusText);
        ta.recycle();
    }
    
    /**
     * Can bring the bar back after dismiss, since both only change this view's visibility.
     */
    public void setStatusVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
