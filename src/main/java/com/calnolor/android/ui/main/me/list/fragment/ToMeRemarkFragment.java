/*
 * Shows a paged list of remarks addressed to the user and lets the user reply to any of them with
 * text and images. Loading follows loadRemarks, ToMeRemarkLoadConsumer, onRemarksLoaded and
 * ToMeRemarkLoadDoneConsumer. Replying follows showReplyKeyboard, the popup's future, sendReply,
 * sendRemark, an optional image upload, dispatchReply and then the post or quiz send path.
 * selectedRemark, set when the keyboard opens, is the remark the later reply steps target, and
 * three draft collections keep unsent replies keyed by remark id between popup openings.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CommonAddRemarkRequest;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.me.list.adapter.ToMeRemarkAdapter;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.upload.MediaUploader;
import com.calnolor.android.view.ChatKeyboardPop;
import com.mivolia.media.bean.MediaItem;

import ldk.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ToMeRemarkFragment extends RefreshFragment {

    private static final String TAG = "ToMeRemarkFragment";

    /**
     * Not injected; it is set from ServiceProvider in onActivityCreated, so every request path
     * needs that call to have run first.
     */
    Retrofit apiClient;
    private ToMeRemarkAdapter remarkAdapter;
    private List<MeRemark> remarks = new ArrayList<>();
    private ChatKeyboardPop keyboardPop;
    private PermissionHelper permissionHelper;
    /**
     * Remark whose reply keyboard was opened last; draftSaver and sendReply both read it at the
     * time they run.
     */
    private MeRemark selectedRemark;

    // Unsent reply drafts per remark id, at most 10, oldest dropped first
    private Map<String, String> drafts = new HashMap<>(10);
    /**
     * Images of each draft are kept apart from its text so both can be rebuilt into the media list
     * given to the popup.
     */
    private Map<String, List<MediaItem>> draftImages = new HashMap<>(10);
    /**
     * Insertion order of draft ids; index 0 is the oldest and is the one evicted when the map is
     * full.
     */
    private List<String> draftOrder = new ArrayList<>(10);
    /**
     * Called by the popup with its current text and media; the media list is copied so later
     * changes to the popup's list do not reach the stored draft.
     */
    private ChatKeyboardPop.SendCallback draftSaver = (content, mediaList) -> {
        List<MediaItem> images = new ArrayList<>();
        images.addAll(mediaList);
        if (ToMeRemarkFragment.this.selectedRemark != null) {
            // Below 10 entries the draft is simply added. At 10, the oldest id in draftOrder is
            // first dropped from all three collections: with drafts A to J held, saving K removes
            // A and leaves B to K.
            if (ToMeRemarkFragment.this.drafts.size() < 10) {
                ToMeRemarkFragment.this.drafts.put(ToMeRemarkFragment.this.selectedRemark.id, content);
                ToMeRemarkFragment.this.draftImages.put(ToMeRemarkFragment.this.selectedRemark.id, images);
                ToMeRemarkFragment.this.draftOrder.add(ToMeRemarkFragment.this.selectedRemark.id);
            } else {
                ToMeRemarkFragment.this.drafts.remove(ToMeRemarkFragment.this.draftOrder.get(0));
                ToMeRemarkFragment.this.draftImages.remove(ToMeRemarkFragment.this.draftOrder.get(0));
                ToMeRemarkFragment.this.draftOrder.remove(0);
                ToMeRemarkFragment.this.drafts.put(ToMeRemarkFragment.this.selectedRemark.id, content);
                ToMeRemarkFragment.this.draftImages.put(ToMeRemarkFragment.this.selectedRemark.id, images);
                ToMeRemarkFragment.this.draftOrder.add(ToMeRemarkFragment.this.selectedRemark.id);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView.setContent(R.mipmap.null_talk,R.string.me_no_remark_to_me);
        apiClient = ServiceProvider.getRetrofit(getActivity());
        remarkAdapter = new ToMeRemarkAdapter(remarks);
        setupAdapter(remarkAdapter);

        // The first page is requested here, once per view creation, not on each resume.
        loadRemarks(true);

        bindItemClick();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadRemarks(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadRemarks(false);
    }

    private void bindItemClick() {
        remarkAdapter.setReplyListener(ToMeRemarkItemClickListener.create(this));
    }

    void showReplyKeyboard(View anchor, int position) {
        selectedRemark = remarks.get(position);
        // The sender is shown as anonymous only when the remark is flagged anonymous and its
        // sender is also the creator of the related resource; otherwise the sender's name follows
        // the reply prefix.
        boolean isAnonymous = RYApiUti.isTrue(selectedRemark.anonymous)
                && Objects.equals(selectedRemark.related_resource_creator_id, selectedRemark.from_user_info.id);
        String title = "回复: " + (isAnonymous ? "匿名" : selectedRemark.from_user_info.name);
        // The popup and permission helper are built on the first reply and reused afterwards; the
        // helper is also handed to the popup.
        if (keyboardPop == null) {
            keyboardPop = new ChatKeyboardPop(getActivity(), this);
            permissionHelper = new PermissionHelper(getActivity());
            keyboardPop.permissionHelper = permissionHelper;
        }
        List<MediaItem> mediaItems = new ArrayList<>();
        // A saved draft is restored into the list passed to the popup and then removed from all
        // three collections, so it is kept again only if draftSaver stores it anew.
        if (draftOrder.contains(selectedRemark.id)) {
            // the first item carries the draft text
            mediaItems.add(0, new MediaItem(null, drafts.get(selectedRemark.id), null, MediaItem.MediaType.IMG, 0L));
            com.orhanobut.logger.Logger.e("" + draftImages.get(selectedRemark.id).size(), new Object[0]);
            mediaItems.addAll(draftImages.get(selectedRemark.id));
            draftOrder.remove(selectedRemark.id);
            draftImages.remove(selectedRemark.id);
            drafts.remove(selectedRemark.id);
        }
        // The popup's future completes with the media list to send, index 0 holding the text, and
        // ToMeRemarkSendConsumer forwards it to sendReply on the FutureUtils executor.
        keyboardPop.show3(title, anchor, mediaItems, draftSaver)
                .thenAcceptAsync(ToMeRemarkSendConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void sendReply(List mediaItems) {
        if (!ListUtils.isNullOrEmpty(mediaItems)) {
            // Index 0 is removed so only images remain in the list passed on; its path field holds
            // the reply text.
            String text = ((MediaItem) mediaItems.remove(0)).getPath();
            // Empty text sends nothing, even when images were picked; a null or empty list is
            // ignored as well.
            if (!TextUtils.isEmpty(text)) {
                sendRemark(selectedRemark, text, mediaItems);
            }
        }
    }

    private void loadRemarks(boolean refresh) {
        // Refresh starts at 0; load-more continues after what is already held, e.g. 30 remarks
        // gives offset 30 with limit 10.
        final int offset = refresh ? 0 : remarks.size();
        final int limit = 10;

        // The spinner, loading flag and cleared no-more flag are set before the request;
        // onLoadComplete runs once it finishes.
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        adapter.setNoMore(false);

        apiClient.create(UserInfoEditAPI.class)
                .queryToMeRemark(new LimitOffsetRequest(offset, limit))
                .thenAcceptAsync(ToMeRemarkLoadConsumer.create(this, refresh, limit), FutureUtils.getExecutor())
                .whenCompleteAsync(ToMeRemarkLoadDoneConsumer.create(this), FutureUtils.getExecutor());
    }

    void onRemarksLoaded(boolean refresh, int limit, ListResult<MeRemark> result) {
        // On error the toast shows and the existing list stays, even for a refresh.
        if (!result.hasError()) {
            if (refresh) {
                remarks.clear();
            }
            int size = result.getList().size();
            if (size > 0) {
                remarks.addAll(result.getList());
            }
            // Fewer rows than the limit marks the last page: 4 rows for limit 10 stops paging,
            // while a full 10 keeps it open.
            if (size < limit) {
                // load all
                adapter.setNoMore(true);
            }

            remarkAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    void onLoadComplete(Void aVoid, Throwable throwable) {
        showResult(aVoid, throwable, ListUtils.isNullOrEmpty(remarks));
    }

    private void sendRemark(MeRemark remark, String desc, List<MediaItem> mediaItems) {
        // Text-only replies skip the upload and are sent at once, without the loading dialog.
        if (ListUtils.isNullOrEmpty(mediaItems)) {
            dispatchReply(remark, desc, null);
            return;
        }
        DialogUtils.showLoadingDialog((Context) getActivity());
        // The uploader reports through ToMeRemarkUploadCallback, which carries the remark and text
        // over to onImagesUploaded.
        new MediaUploader(getActivity(), "remark", mediaItems, ToMeRemarkUploadCallback.create(this, remark, desc));
    }

    void onImagesUploaded(MeRemark remark, String desc, boolean success, List imgs, List keys) {
        Logger.verbose(TAG, "图片上传成功, imgs.size is %d.", ListUtils.size(imgs));
        // On success the uploaded image list replaces the local media; on failure the dialog
        // opened in sendRemark is closed here, since no send request will close it.
        if (success) {
            dispatchReply(remark, desc, imgs);
        } else {
            Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
            DialogUtils.dismissLoadingDialog();
        }
    }

    private void dispatchReply(@NonNull MeRemark remark, String desc, List<String> imgs) {
        // isPost decides which API receives the reply; both paths build their request the same
        // way.
        if (remark.isPost()) {
            sendPostRemark(remark, desc, imgs);
        } else {
            sendQuizRemark(remark, desc, imgs);
        }
    }

    private void sendPostRemark(@NonNull MeRemark remark, String desc, List<String> imgs) {
        // The request is tied to the remark through replyMeRemark, and images are attached only
        // when at least one was uploaded.
        CommonAddRemarkRequest.AddPostRemarkRequest request = new CommonAddRemarkRequest.AddPostRemarkRequest(remark.related_resource_id, desc, null);
        request.replyMeRemark(remark);
        if (!ListUtils.isNullOrEmpty(imgs)) {
            request.setImage_list(imgs);
        }
        // DismissDialogConsumer runs after success or failure, closing the loading dialog if one
        // was shown.
        apiClient.create(PostRYAPI.class)
                .addRemark(request)
                .thenAcceptAsync(ToMeRemarkPostSentConsumer.create(this, remark), FutureUtils.getExecutor())
                .whenCompleteAsync(DismissDialogConsumer.getInstance(), FutureUtils.getExecutor());
    }

    void onPostRemarkSent(@NonNull MeRemark remark, SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
            // After a successful send any draft still stored for this remark is removed from all
            // three collections.
            if (draftOrder.contains(remark.id)) {
                draftImages.remove(remark.id);
                drafts.remove(remark.id);
                draftOrder.remove(remark.id);
            }
        }
    }

    private void sendQuizRemark(@NonNull MeRemark remark, String desc, List<String> imgs) {
        QuizRYAPI.QuizRequest request = new QuizRYAPI.QuizRequest(remark.related_resource_id, desc, null);
        request.replyMeRemark(remark);
        if (!ListUtils.isNullOrEmpty(imgs)) {
            request.setImage_list(imgs);
        }

        // Unlike the post path, the completion step here also passes failures to the shared
        // exception handler, and it is attached without an executor.
        apiClient.create(QuizRYAPI.class)
                .addRemark(request)
                .thenAcceptAsync(ToMeRemarkQuizSentConsumer.create(this, remark), FutureUtils.getExecutor())
                .whenComplete(DismissDialogAndNotifyConsumer.getInstance());
    }

    void onQuizRemarkSent(@NonNull MeRemark remark, SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            if (draftOrder.contains(remark.id)) {
                draftImages.remove(remark.id);
                drafts.remove(remark.id);
                draftOrder.remove(remark.id);
            }
            Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the popup only once it exists, that is after a reply keyboard has been
        // opened.
        if (keyboardPop != null) {
            keyboardPop.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardPop != null) {
            // Frees the popup's resources; nothing was created if no reply was ever started.
            keyboardPop.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboardPop != null) {
            // Pauses the popup together with the fragment.
            keyboardPop.pause();
        }
    }
}
