/*
 * Full-screen popup for writing a comment with text, picked images and voice input. show3 fills
 * the input from the first item of the given list, shows the popup and returns a future. The send
 * button completes that future with the text plus the selected media. Every dismissal then runs
 * notifyDismiss, which reports any unsent draft to the callback and completes the future with
 * null. selectedMedia is shared by show3, the picker result, the close button and sending, and
 * each of them clears it. The host forwards onActivityResult, pause and release so that picker
 * results and the recognizer's lifecycle reach this class.
 */
package com.calnolor.android.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.calnolor.android.R;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.ui.common.recognizer.SpeechInputHelper;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ListUtils;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.util.Constants;
import com.mivolia.media.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

public class ChatKeyboardPop implements PopupListener.Dismissible {

    private static final String TAG = "ChatKeyboardPop";

    /**
     * Holds only picked media until sending, when the text is put in front as index 0 of the
     * emitted copy.
     */
    private ArrayList<MediaItem> selectedMedia = new ArrayList<>();
    private PopupWindow popupWindow;

    @BindView(R.id.fl_image)
    FrameLayout flImage;
    @BindView(R.id.fl_root_view)
    ScrollView flRootView;

    private Activity activity;
    private Fragment fragment;

    @BindView(R.id.iv_pictures)
    ImageView ivPictures;

    @BindView(R.id.iv_record_keyboard)
    ImageView ivRecordKeyboard; // 语音键
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_remark_pic)
    ImageView ivRemarkPic; //图片键盘键
    @BindView(R.id.btn_remark_send)
    Button btnRemarkSend;
    @BindView(R.id.ll_input)
    LinearLayout llInput; //底部发布评论的tab

    public ChatKeyboardPop(@Nullable Activity activity, @Nullable Fragment fragment) {
        // If activity is null, the fragment's activity is used, so at least one of the two
        // arguments must be non-null.
        this.activity = activity != null ? activity : fragment.getActivity();
        this.fragment = fragment;
        View rootView = LayoutInflater.from(this.activity).inflate(R.layout.popup_chat_keyboard, null, false);
        // Binding must come before addRemarkWatcher, which uses etRemark and btnRemarkSend.
        ButterKnife.bind(this, rootView);

        popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, // 宽度
            WindowManager.LayoutParams.MATCH_PARENT, // 高度
            true // popup是否获得焦点
        );
        ActivityLifecycleCallback.trackWindow(this.activity, popupWindow);
        popupWindow.setBackgroundDrawable(new ColorDrawable()); // popup window 背景
        popupWindow.setOutsideTouchable(true); // 是否能被touch事件获取
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Shows the soft keyboard whenever the popup gains focus, which the focusable flag above
        // permits.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        addRemarkWatcher();
    }

    private void addRemarkWatcher() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is visible only for non-blank text. For example, "  " trims to empty and
                // hides the button, while " a" shows it.
                btnRemarkSend.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.fl_root_view)
    protected void onClickCancel(View view) {
        dismiss();
    }

    @OnTouch(R.id.fl_root_view)
    protected boolean onTouchOutside(View view) {
        dismiss();
        // Returning false leaves the touch unconsumed, so the click handler on the same view still
        // runs. The second dismiss does nothing more because dismiss closes the window only while
        // it is showing.
        return false;
    }

    public interface SendCallback {
        void onSend(String content, List<MediaItem> mediaList);
    }

    /**
     * mediaItems is modified. Its first element is removed and that element's path becomes the
     * input text, so [text, img1, img2] shows the text with img1 and img2 selected. If the list is
     * empty, or the path is empty, only the hint is set.
     */
    public CompletableFuture<List<MediaItem>> show3(String defaultHint, View anchorView, List<MediaItem> mediaItems, SendCallback sendCallback) {
        selectedMedia.clear();
        CompletableFuture<List<MediaItem>> future = new CompletableFuture<>();
        {
            // 第一个是文字内容
            String content = "";
            if (mediaItems.size() > 0) {
                content = mediaItems.remove(0).getPath();
            }
            if (TextUtils.isEmpty(content)) {
                etRemark.setHint(defaultHint);
            } else {
                etRemark.setText(content);
                etRemark.setSelection(content.length());
            }
        }
        addMedia(mediaItems);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        // Both listeners are replaced on each call so that they capture this call's future.
        btnRemarkSend.setOnClickListener(v -> sendRemark(future, v));

        popupWindow.setOnDismissListener(() -> notifyDismiss(sendCallback, future));
        return future;
    }

    void sendRemark(CompletableFuture future, View v) {
        if (DialogUtils.checkUserStatus(activity)) {
            String content = etRemark.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(activity, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }

            // The text goes in at index 0, the slot show3 reads text from. A copy is emitted
            // because selectedMedia is cleared on the next line.
            selectedMedia.add(0, new MediaItem(null, content, null, MediaItem.MediaType.IMG, 0L));
            future.complete(new ArrayList<>(selectedMedia));
            selectedMedia.clear();
            etRemark.setText("");
            // dismiss leads to notifyDismiss. With the text and media already cleared, no draft is
            // reported, and completing the already finished future again has no effect.
            dismiss();
        }
    }

    void notifyDismiss(SendCallback sendCallback, CompletableFuture future) {
        // Runs on every dismissal, and treats leftover text or media as an unsent draft. The
        // callback receives the live selectedMedia list, which is cleared right afterwards, so a
        // receiver that keeps it must copy it.
        if (etRemark.length() > 0 || selectedMedia.size() > 0) {
            sendCallback.onSend(etRemark.getText().toString(), selectedMedia);
        }
        if (!future.isCancelled()) {
            selectedMedia.clear();
            etRemark.setText("");
            future.complete(null);
        }
    }

    public void dismiss() {
        // The keyboard is hidden first, and the window is dismissed only while showing, so
        // repeated calls do no harm.
        DensityUtils.hideSoftInput(etRemark);
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    public void onCancel(View dismissView) {
        dismiss();
    }

    @OnClick(R.id.iv_remark_pic)
    public void onPickerPicClick(View view) {
        if (fragment != null) {
            // With a fragment, the result goes to that fragment's onActivityResult. The current
            // selection is passed as the picker's starting choice.
            PickerActivity.Companion.startForResult(fragment, 6, selectedMedia);
        } else {
            PickerActivity.Companion.startForResult(activity, 6, selectedMedia);
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        selectedMedia.clear();
        flImage.setVisibility(View.GONE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.IntentKeys.getRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                etRemark.requestFocus();
                selectedMedia.clear();
                // The picker's list replaces the earlier selection instead of being added to it.
                addMedia((List<MediaItem>) data.getSerializableExtra(Constants.IntentKeys.getSelectedKey()));
            }
        }
    }


    //添加到图片集合
    private void addMedia(List<MediaItem> mediaList) {
        if (mediaList != null) {
            selectedMedia.addAll(mediaList);
        }
        if (ListUtils.isNullOrEmpty(selectedMedia)) {
            flImage.setVisibility(View.GONE);
        } else {
            flImage.setVisibility(View.VISIBLE);
            // Only the first selected item is previewed.
            ImageLoader.load(selectedMedia.get(0), ivPictures);
        }
    }

    @OnClick(R.id.iv_record_keyboard)
    public void onViewClicked() {
        // Created on first use and then reused; permissionHelper is read only at creation, so set
        // it before the first click.
        if (voiceRecognizer == null) {
            voiceRecognizer = new SpeechInputHelper(activity, etRemark, permissionHelper, false);
        }
        voiceRecognizer.start();
    }

    public void release() {
        // Dismissing here runs notifyDismiss, as any other dismissal does.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (voiceRecognizer != null) {
            voiceRecognizer.destroy();
        }
    }

    public PermissionHelper permissionHelper;
    public SpeechInputHelper voiceRecognizer;

    public void pause() {
        if (voiceRecognizer != null) {
            voiceRecognizer.stop();
        }
    }
}
