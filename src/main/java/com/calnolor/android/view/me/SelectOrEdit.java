/*
 * Presents a titled row whose right side is either a tappable select text or an editable field,
 * chosen once by the selectMode attribute. The constructor reads attributes, inflates, shows only
 * the matching child and wires the select click through SelectOrEditClickListener to
 * onSelectClick, which forwards to the registered SelectClickListener. Text access, length and
 * cursor methods route to whichever child the mode chose.
 */
package com.calnolor.android.view.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.android.R;

public class SelectOrEdit extends LinearLayout {

    private SelectClickListener selectClickListener;
    private AfterTextChangedListener afterTextChangedListener;

    /**
     * Fixed at construction; no setter changes it, so the same child stays active for the view's
     * lifetime.
     */
    private boolean selectMode; // 是否是选择模式
    private String title;
    private String hint;
    private boolean isPassword;
    private TextView titleView, selectView;
    private EditText editView;

    public SelectOrEdit(Context context) {
        this(context, null);
    }

    public SelectOrEdit(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectOrEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.select_or_edit, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        selectView = (TextView) findViewById(R.id.tv_right);
        editView = (EditText) findViewById(R.id.et_right);
        // The password input type is applied to the edit field in either mode.
        if (isPassword)
            editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        titleView.setText(title);

        // Only the chosen child is made visible and receives the hint; the other keeps its
        // visibility from the layout.
        if (!selectMode) {
            editView.setHint(hint);
            editView.setVisibility(VISIBLE);
        } else {
            selectView.setHint(hint);
            selectView.setVisibility(VISIBLE);
            selectView.setOnClickListener(SelectOrEditClickListener.create(this));
        }

        // The watcher sits on the edit field in both modes, so text put into the select view never
        // reaches afterTextChangedListener.
        editView.addTextChangedListener(textWatcher);
    }

    void onSelectClick(View v) {
        // Taps are dropped when no listener is registered.
        if (selectClickListener != null)
            selectClickListener.onSelect(v);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectOrEdit, defStyleAttr, 0);
        isPassword = ta.getBoolean(R.styleable.SelectOrEdit_isPassword, false);
        title = ta.getString(R.styleable.SelectOrEdit_soeTitle);
        hint = ta.getString(R.styleable.SelectOrEdit_soeHint);
        selectMode = ta.getBoolean(R.styleable.SelectOrEdit_selectMode, false);
        ta.recycle();
    }

    public String getText() {
        // Both branches trim, so surrounding spaces never come back from this method.
        return selectMode ? selectView.getText().toString().trim() : editView.getText().toString().trim();
    }
    public void setText(String text) {
        if (selectMode)
            selectView.setText(text);
        else
            editView.setText(text);
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        afterTextChangedListener = listener;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (afterTextChangedListener != null)
                afterTextChangedListener.onAfterTextChanged(s);
        }
    };

    public interface AfterTextChangedListener {
        public void onAfterTextChanged(Editable s);
    }

    public int getTextLength() {
        // Unlike getText, this counts the untrimmed text: a value of space, a, b, space gives 4
        // here while getText returns ab.
        return selectMode ? selectView.length() : editView.length();
    }

    public void setSelection(int index) {
        // Ignored in select mode, since the select view is a plain text view rather than an edit
        // field.
        if (!selectMode)
            editView.setSelection(index);
    }

    public void setOnSelectClickListener(SelectClickListener listener) {
        selectClickListener = listener;
    }

    public interface SelectClickListener {
        public void onSelect(View v);
    }
}
