/*
 * Runs the bottom comment panel of a detail screen. It wires the panel's input, send, close and
 * image buttons, keeps drafts, validates input, uploads chosen images, and passes the text plus
 * image keys to the subclass's sendRemark. Drafts sit in an LRU cache keyed by the replied-to
 * remark's id, or by the empty string for a top-level comment, so replyTo brings back that
 * target's text and images. The addPostRemark, addQuizRemark and addAudioRemark helpers each
 * disable send, post the request and route the outcome through the consumer classes. The outcome
 * goes first to a success handler, then to a completion handler that re-enables send and dismisses
 * the loading dialog.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.Toast;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AudioRYAPI;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CommonAddRemarkRequest;
import com.calnolor.android.ui.main.home.viewholders.DetailInputPanelViewHolder;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.upload.MediaUploader;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.util.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import ldk.util.logger.Logger;

/**
 * 详情页的底部评论Panel·
 */
public abstract class DetailInputPanelAdapter {
    private static final String TAG = "DetailInputPanelAdapter";
    public final DetailInputPanelViewHolder panel;
    private final PermissionHelper permissionHelper;
    /**
     * Null means a top-level comment; otherwise it sets the draft key and is the reply target that
     * submitInput passes on.
     */
    public CommonRemark replyRemark;
    /**
     * One list object shared with the panel and the picker; it is cleared and refilled in place.
     */
    protected ArrayList<MediaItem> selectedImages = new ArrayList<>();
    /**
     * Holds at most 10 drafts; adding an eleventh key evicts the least recently used one.
     */
    private LruCache<String, DraftEntry> drafts = new LruCache<>(10);
    private Activity activity;

    public DetailInputPanelAdapter(
            Activity activity,
            @NonNull DetailInputPanelViewHolder panel,
            @NonNull PermissionHelper permissionHelper) {
        this.panel = panel;
        this.permissionHelper = permissionHelper;
        this.activity = activity;
        panel.permissionHelper = permissionHelper;

        // Only after checkUserStatus passes is the draft for the current target restored; with no
        // draft, the panel still shows the current images.
        panel.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogUtils.checkUserStatus(activity)) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_wd_xiangqing_huida");
                    restoreDraft();
                    panel.setPictures(selectedImages);
                }
            }
        });
        panel.mBtnSend.setOnClickListener(SendClickListener.create(this));
        panel.mCloseView.setOnClickListener(CloseClickListener.create(this));
        panel.ivRemarkPic.setOnClickListener(PickImageClickListener.create(this));

        // Runs inside the constructor, so a subclass's getHintText must not rely on fields that
        // its own constructor sets.
        updateHint();
    }

    void onSendClick(View v) {
        submitInput();
    }

    /**
     * Saving an empty draft, rather than removing it, makes the next restoreDraft for this target
     * clear the input text.
     */
    void onCloseClick(View v) {
        selectedImages.clear();
        panel.setPictures((List<MediaItem>) null);
        saveDraft("");
    }

    void onPickImageClick(View v) {
        pickImage();
    }

    /**
     * True lets submitInput and checkAndSend accept empty text.
     */
    public void setSendAvailable(boolean b) {
        panel.ignoreTextChanges = b;
        panel.mBtnSend.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void pickImage() {
        if (DialogUtils.checkUserStatus(activity)) {
            Logger.verbose(TAG, "点击了选择图片, 评论前往选择图片");
            PickerActivity.Companion.startForResult(activity, 6, selectedImages);
        }
    }

    /**
     * The images are copied, so clearing the live list later leaves the saved draft intact.
     */
    public void saveDraft(String text) {
        String draftKey = replyRemark == null ? "" : replyRemark.getRemark().id;
        DraftEntry draftEntry = new DraftEntry();
        draftEntry.text = text;
        draftEntry.images = new ArrayList<>(selectedImages);
        drafts.put(draftKey, draftEntry);
    }

    public void setInputHint(String hint) {
        panel.mInputText.setHint(hint);
    }

    /**
     * With a draft for the current key, it fills the field, puts the cursor at the end and
     * replaces selectedImages. With no draft, the field and the images are left alone.
     */
    public void restoreDraft() {
        panel.showTextInput();
        String draftKey = getDraftKey();
        DraftEntry entry = drafts.get(draftKey);

        if (entry != null) {
            panel.mInputText.setText(entry.text);
            panel.mInputText.setSelection(entry.text.length());

            selectedImages.clear();
            selectedImages.addAll(entry.images);
            panel.setPictures(selectedImages);
        }
    }

    /**
     * The text is trimmed first, so spaces alone count as empty unless ignoreTextChanges is set.
     */
    private void submitInput() {
        String text = panel.mInputText.getText().toString().trim();

        if (TextUtils.isEmpty(text) && !panel.ignoreTextChanges) {
            Toast.makeText(activity, "消息不能为空", Toast.LENGTH_SHORT).show();
        } else {
            checkAndSend(text, replyRemark);
        }
    }

    /**
     * Length is checked on the trimmed text: 1000 characters pass and 1001 are rejected. Without
     * images, sendRemark gets null keys. With images, sendRemark runs only after a successful
     * upload and gets the uploaded keys. The loading dialog shown here is dismissed here only when
     * the upload fails.
     */
    private void checkAndSend(String text, CommonRemark replyTo) {
        if (TextUtils.isEmpty(text) && !panel.ignoreTextChanges) {
            Toast.makeText(activity, "输入内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (text.length() > 1000) {
            Toast.makeText(activity, "最多支持1000个字", Toast.LENGTH_SHORT).show();
        } else if (ListUtils.isNullOrEmpty((Collection) selectedImages)) {
            sendRemark(text, replyTo, null);
        } else {
            DialogUtils.showLoadingDialog((Context) activity);
            new MediaUploader(activity, "remark", selectedImages, new MediaUploader.UploadCallback() {
                @Override
                public void onUploadFinished(boolean ok, List<String> validKeys, List<String> validPaths) {
                    if (ok) {
                        sendRemark(text, replyTo, validKeys);
                    } else {
                        DialogUtils.dismissLoadingDialog();
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                            Logger.error(TAG, "图片上传失败");
                        } else {
                            DialogUtils.showNoNetworkToast((Context) activity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rejects a remark whose author id equals the current user's, returning false. The reply
     * target is set before restoreDraft so that this remark's draft is loaded. The hint is a reply
     * prefix plus the author's name, or the anonymous form when isAnonymousReply returns true.
     */
    public boolean replyTo(CommonRemark remark) {
        UserInfo user_info = remark.from_user_info;

        if (Objects.equals(user_info.id, ServiceProvider.getUserManager(activity).getUserId())) {
            Toast.makeText(activity, "不能回复自己", Toast.LENGTH_SHORT).show();
            return false;
        }

        replyRemark = remark;

        String hint = "回复" + user_info.name;
        if (isAnonymousReply(user_info.id)) {
            hint = "回复匿名";
        }

        panel.setHintText(hint);
        restoreDraft();
        DensityUtils.toggleSoftInput(activity);

        return true;
    }

    /**
     * Subclasses can override this to hide the author's name in the reply hint.
     */
    public boolean isAnonymousReply(String uid) {
        return false;
    }

    /**
     * The draft is saved before replyRemark is nulled, so it lands under the old target's key;
     * nothing is saved when both text and images are empty. Returns whatever panel.clearPictures
     * returns.
     */
    public boolean sendAndReset() {
        // save draft before clear panel
        String text = panel.mInputText.getText().toString();
        if (!TextUtils.isEmpty(text) || !ListUtils.isNullOrEmpty((Collection) selectedImages)) {
            saveDraft(text);
        }

        replyRemark = null;
        panel.mInputText.setText("");
        updateHint();
        selectedImages.clear();
        return panel.clearPictures();
    }

    public void updateHint() {
        panel.mInputText.setHint(getHintText());
    }

    public abstract String getHintText();

    public abstract void sendRemark(final String text, CommonRemark replyTo, List<String> validKeys);

    /**
     * A null remark removes the top-level draft. For example, after a reply to remark id "r1"
     * succeeds, the entry under "r1" is dropped along with the live text and images.
     */
    public void clearDraft(CommonRemark.Remark remark) {
        selectedImages.clear();
        panel.mInputText.setText("");
        String key = remark == null ? "" : remark.id;
        drafts.remove(key);
    }

    /**
     * The success consumer runs only when the request completes normally. The whenCompleteAsync
     * consumer runs after it in every case and receives the throwable if the request or the
     * success step failed; that consumer is where send is re-enabled.
     */
    public void addPostRemark(
            String topicId,
            String text,
            CommonRemark.Remark remark,
            List<String> keys,
            ResultCallback2<String> callback) {
        panel.mBtnSend.setEnabled(false);
        CommonAddRemarkRequest.AddPostRemarkRequest request =
                new CommonAddRemarkRequest.AddPostRemarkRequest(topicId, text, null);
        request.replyCommonRemark(remark).setImage_list(keys);

        ServiceProvider.getRetrofit(activity)
                .create(PostRYAPI.class)
                .addRemark(request)
                .thenAcceptAsync(AddRemarkSuccessConsumer.create(this, remark, callback), FutureUtils.getExecutor())
                .whenCompleteAsync(AddRemarkErrorConsumer.create(this, callback), FutureUtils.getExecutor());
    }

    /**
     * Only when toastError returns false is success toasted, the draft for remark cleared, and the
     * result's value handed to callback.
     */
    void onAddRemarkSuccess(CommonRemark.Remark remark, ResultCallback2 callback, SingleResult result) {
        if (!result.toastError(activity)) {
            Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
            clearDraft(remark);
            callback.onSuccess(result.getResult());
        }
    }

    /**
     * Re-enables send and dismisses the loading dialog before handing the pair to
     * FutureUtils.exceptionHandler.
     */
    void onAddRemarkError(ResultCallback2 callback, Void result, Throwable throwable) {
        if (throwable == null) {
            callback.onSuccess(null);
        }

        panel.mBtnSend.setEnabled(true);
        DialogUtils.dismissLoadingDialog();
        FutureUtils.exceptionHandler().accept(result, throwable);
    }

    /**
     * Same flow as addPostRemark, against QuizRYAPI.
     */
    public void addQuizRemark(
            String quizId,
            String text,
            CommonRemark.Remark remark,
            List<String> keys,
            ResultCallback2<String> callback) {
        panel.mBtnSend.setEnabled(false);
        QuizRYAPI.QuizRequest request = new QuizRYAPI.QuizRequest(quizId, text, null);
        request.setImage_list(keys);
        request.replyCommonRemark(remark);

        ServiceProvider.getRetrofit(activity)
                .create(QuizRYAPI.class)
                .addRemark(request)
                .thenAcceptAsync(QuizRemarkSuccessConsumer.create(this, remark, callback), FutureUtils.getExecutor())
                .whenCompleteAsync(QuizRemarkErrorConsumer.create(this, callback), FutureUtils.getExecutor());
    }

    void onQuizRemarkSuccess(CommonRemark.Remark remark, ResultCallback2 callback, SingleResult result) {
        if (!result.toastError(activity)) {
            clearDraft(remark);

            Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
            callback.onSuccess(result.getResult());
        }
    }

    void onQuizRemarkError(ResultCallback2 callback, Void aVoid, Throwable throwable) {
        DialogUtils.dismissLoadingDialog();

        if (throwable == null) {
            callback.onSuccess(null);
        }

        panel.mBtnSend.setEnabled(true);
        FutureUtils.exceptionHandler().accept(aVoid, throwable);
    }

    /**
     * restoreDraft must run before the picker's list is copied in; if a draft exists, it would
     * otherwise overwrite selectedImages with the draft's images. The keyboard appears 500 ms
     * later.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.IntentKeys.getRequestCode() && resultCode == Activity.RESULT_OK) {
            Logger.verbose(TAG, "onPayResult, and mCurrentSelectedPicturePath size is %d.", selectedImages.size());

            restoreDraft();

            selectedImages.clear();
            selectedImages.addAll((ArrayList<MediaItem>) data
                    .getSerializableExtra(Constants.IntentKeys.getSelectedKey()));

            panel.setPictures(selectedImages);
            panel.mInputText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DensityUtils.showSoftInput(panel.mInputText);
                }
            }, 500);
        }
    }

    /**
     * Same flow as addPostRemark, against AudioRYAPI.
     */
    public void addAudioRemark(
            String quizId,
            String text,
            CommonRemark.Remark remark,
            List<String> keys,
            ResultCallback2<String> callback) {
        panel.mBtnSend.setEnabled(false);
        AudioRYAPI.AudioAddRemarkRequest request =
                new AudioRYAPI.AudioAddRemarkRequest(quizId, text, null);
        request.replyCommonRemark(remark).setImage_list(keys);

        ServiceProvider.getRetrofit(activity)
                .create(AudioRYAPI.class)
                .addRemark(request)
                .thenAcceptAsync(AudioRemarkSuccessConsumer.create(this, remark, callback), FutureUtils.getExecutor())
                .whenCompleteAsync(AudioRemarkErrorConsumer.create(this, callback), FutureUtils.getExecutor());
    }

    void onAudioRemarkSuccess(CommonRemark.Remark remark, ResultCallback2 callback, SingleResult result) {
        if (!result.toastError(activity)) {
            Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
            clearDraft(remark);
            callback.onSuccess(result.getResult());
        }
    }

    void onAudioRemarkError(ResultCallback2 callback, Void aVoid, Throwable throwable) {
        if (throwable == null) {
            callback.onSuccess(null);
        }
        panel.mBtnSend.setEnabled(true);
        DialogUtils.dismissLoadingDialog();
        FutureUtils.exceptionHandler().accept(aVoid, throwable);
    }

    public void hidePanel() {
        panel.resumeRecording();
    }

    public void showPanel() {
        panel.pauseRecording();
    }

    /**
     * saveDraft builds the same key, so the two must stay in step.
     */
    public String getDraftKey() {
        return replyRemark == null ? "" : replyRemark.getRemark().id;
    }

    /**
     * Snapshot of one draft: the input text and a copy of the selected images.
     */
    class DraftEntry {
        public String text;
        public @NonNull
        List<MediaItem> images;
    }
}
