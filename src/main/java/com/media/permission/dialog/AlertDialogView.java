/*
 * Dialog content with a title, a message, and either a two-button row or a single OK button. The
 * constructor looks up each view after BaseDialogView has inflated the layout. setContent fills in
 * the texts, and showOneButton switches to single-button mode first.
 */
package com.media.permission.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.android.R;

class AlertDialogView extends BaseDialogView {

    TextView titleView;

    TextView messageView;

    TextView leftView;

    TextView rightView;

    TextView oneOkView;

    LinearLayout buttonLayout;

    /**
     * rootView is set by the superclass constructor, so these lookups must come after it.
     */
    AlertDialogView(Context context) {
        super(context);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
        leftView = (TextView) rootView.findViewById(R.id.tv_left);
        rightView = (TextView) rootView.findViewById(R.id.tv_right);
        oneOkView=(TextView)rootView.findViewById(R.id.tv_one_ok);
        buttonLayout=(LinearLayout)rootView.findViewById(R.id.ll_double_button);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout1_alert_dialog;
    }

    /**
     * The button texts are null, so both buttons keep their layout text even though their row is
     * hidden.
     */
    void showOneButton(String title,String message){
        buttonLayout.setVisibility(View.GONE);
        oneOkView.setVisibility(View.VISIBLE);
        setContent(title,message,null,null);
    }


    /**
     * The message is always set, even when null or empty. The title and button texts keep their
     * layout defaults when empty.
     */
    void setContent(String title, String message, String leftButtonText, String rightButtonText) {
        messageView.setText(message);
        setTextIfNotEmpty(leftView, leftButtonText);
        setTextIfNotEmpty(rightView, rightButtonText);
        setTextIfNotEmpty(titleView,title);
    }


    public void setTextIfNotEmpty(TextView view, String text){
        if(!TextUtils.isEmpty(text)){
            view.setText(text);
        }
    }
}
