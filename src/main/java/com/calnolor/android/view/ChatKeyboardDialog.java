/*
 * Dialog with a text input and cancel and send labels: it inflates its layout, binds the three
 * views by id, and makes its window resize when the soft keyboard opens.
 */
package com.calnolor.android.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class ChatKeyboardDialog extends BaseDialog {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chat_keybaord, container, false);
        ButterKnife.bind(this, view);
        // ADJUST_RESIZE shrinks the dialog window to the space above the soft keyboard, so the
        // keyboard does not cover the input row.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }
}
