/*
 * Runs a comment input panel: a text field whose send button appears only while the trimmed text
 * is non-empty, an optional image preview, and a speech-input button. The views are bound from the
 * given root in the constructor, and every other method relies on that binding. Callers feed
 * images through setPictures and route taps on the field through setInputClickListener. They must
 * assign permissionHelper before the first tap on the record button, because that tap builds the
 * recognizer with whatever value the field holds at that moment.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.ui.common.recognizer.SpeechInputHelper;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;
import com.mivolia.media.bean.MediaItem;

import java.util.List;

public class DetailInputPanelViewHolder {

    private static final String TAG = "QuestionDetail";

    /**
     * When true, edits to the field leave the send button's visibility as it is, so callers can
     * set text from code without showing or hiding the button.
     */
    public boolean ignoreTextChanges = false;

    @BindView(R.id.et_remark)
    public EditText mInputText;
    @BindView(R.id.btn_remark_send)
    public Button mBtnSend;
    @BindView(R.id.iv_close)
    public View mCloseView;
    @BindView(R.id.iv_pictures)
    public ImageView mPictures;
    @BindView(R.id.fl_image)
    public FrameLayout mImageContainer;

    @BindView(R.id.iv_remark_pic)
    public ImageView ivRemarkPic;
    public SpeechInputHelper recognizer;
    public PermissionHelper permissionHelper;

    /**
     * Set by showTextInput and read by clearPictures, which acts only while it is true.
     */
    private boolean pictureShown;



    public DetailInputPanelViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        // The interceptor makes the image container clickable, so taps on the preview are consumed
        // there instead of falling through to views behind it.
        this.mImageContainer.setOnClickListener(ImageClickInterceptor.getInstance());
        this.mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!ignoreTextChanges) {
                    // Whitespace-only text counts as empty: "  " trims to "" and hides the button,
                    // while " a " trims to "a" and shows it.
                    mBtnSend.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    public void showTextInput() {
        this.mImageContainer.setVisibility(View.GONE);
        this.pictureShown = true;

        // 弹出输入法
        this.mInputText.requestFocus();
    }

    public void setPictures(@Nullable List<MediaItem> mediaItems) {
        // A null list and an empty list both hide the container; otherwise only the first item's
        // path is loaded and any further items are ignored.
        boolean empty = ListUtils.isNullOrEmpty(mediaItems);
        this.mImageContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            ImageLoader.loadBackground(this.mPictures, mediaItems.get(0).getPath());
        }
    }

    public boolean clearPictures() {
        if (this.pictureShown) {
            this.mImageContainer.setVisibility(View.GONE);
            this.mInputText.clearFocus();
            this.pictureShown = false;
            // Emptying the field fires the watcher above, which hides the send button unless
            // ignoreTextChanges is set.
            this.mInputText.setText("");
            // Returning true tells the caller the panel state was consumed; false means nothing
            // was changed.
            return true;
        }
        return false;
    }

    public void setInputClickListener(@Nullable View.OnClickListener listener) {
        // The listener runs on a click and also whenever the field gains focus, including the
        // focus requested by showTextInput; a null listener leaves both hooks installed but inert.
        this.mInputText.setOnFocusChangeListener(FocusClickDispatcher.create(listener));
        this.mInputText.setOnClickListener(ClickListenerWrapper.create(listener));
    }

    public void setHintText(String string) {
        this.mInputText.setHint(string);
    }

    public void setHintRes(int stringRes) {
        this.mInputText.setHint(stringRes);

    }


    @OnClick(R.id.iv_record_keyboard)
    protected void onClickRecordImage(View v) {
        // The context is cast to Activity, so this panel must be inflated in an Activity context
        // or the cast throws.
        if (DialogUtils.checkUserStatus((Activity) v.getContext())){
            // The recognizer is created once, on the first tap that passes the status check.
            // permissionHelper is read only at that point.
            if (recognizer == null) {
                recognizer = new SpeechInputHelper((Activity) v.getContext(), mInputText, permissionHelper);
            }
            recognizer.start();
        }
    }

    // 暂停语音输入
    public void pauseRecording() {
        if (recognizer != null) {
            recognizer.destroy();
        }
    }

    public void resumeRecording() {
        if (recognizer != null) {
            recognizer.stop();
        }
    }

}
