/*
 * A full-screen translucent dialog that renders one Supplementary through a
 * SupplementaryViewHolder and opens a SupplementaryPicturePopup when a video or image in it is
 * tapped. showData shows the dialog, calls setEnabled(false) on the activity callback from
 * ServiceProvider and binds the holder; onDismiss sets that callback back to enabled and releases
 * the extra video holder. Taps on the background close the dialog, while taps inside the content
 * area are swallowed.
 */
package com.calnolor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.ryapi.bean.Supplementary;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.quiz.viewholders.SupplementaryViewHolder;
import com.calnolor.android.utils.ListUtils;

import ldk.util.logger.Logger;

public class SupplementaryDialog extends Dialog implements DialogInterface.OnDismissListener {

    private static final String TAG = "SupplementaryDialog";

    private SupplementaryViewHolder holder;
    private VideoLayoutViewHolder videoHolder;

    @BindView(R.id.iv_close)
    ImageView closeImage;

    @BindView(R.id.fl_root_view)
    View rootView;

    /**
     * Built on the first video or image tap and kept for the life of the dialog, holding the lists
     * of the Supplementary passed to the call that created it.
     */
    private SupplementaryPicturePopup previewDialog;

    public SupplementaryDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        ActivityLifecycleCallback.trackWindow(context, this);

        // Registering itself means onDismiss runs on every close path, including cancel.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_supplementary);
        ButterKnife.bind(this);

        holder = new SupplementaryViewHolder(rootView);
        holder.setVideoHolder(new VideoLayoutViewHolder(((ViewGroup)rootView)));

        holder.divider.setVisibility(View.GONE);
        holder.contentLine.setVisibility(View.GONE);
    }

    public void showData(final Supplementary supplementary) {
        Logger.verbose(TAG, "show");
        // show() comes first because it runs onCreate on the first show, which creates holder;
        // binding before it would find holder null.
        this.show();
        ServiceProvider.getActivityCallback(this.getContext()).setEnabled(false);

        holder.bind(supplementary, new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                Logger.verbose(TAG, "视频被点击");
                if (previewDialog == null) {
                    previewDialog = new SupplementaryPicturePopup(getContext());
                    previewDialog.setData(supplementary.video_list, supplementary.image_list, null);
                    videoHolder = new VideoLayoutViewHolder(((ViewGroup)rootView));
                }
                previewDialog.showPicture(rootView, 0, holder.getAdapterPosition());
            }
        }, new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                Logger.verbose(TAG, "弹窗图片被点击");
                if (previewDialog == null) {
                    previewDialog = new SupplementaryPicturePopup(getContext());
                    previewDialog.setData(supplementary.video_list, supplementary.image_list, null);
                    videoHolder = new VideoLayoutViewHolder(((ViewGroup)rootView));
                }
                // Images follow the videos in the popup, so with 2 videos the image at adapter
                // position 1 opens popup position 3.
                previewDialog.showPicture(rootView, 0, holder.getAdapterPosition() + ListUtils.size(supplementary.video_list));
            }
        });
    }

    /**
     * Clicks inside the content are consumed here and go no further, so they never reach
     * fl_root_view's close handler.
     */
    @OnClick(R.id.fl_dialog_content)
    public void nothing(View view){

    }

    @OnClick({R.id.iv_close, R.id.fl_root_view})
    public void closeImage(View view) {
        this.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reverses the setEnabled(false) made in showData.
        ServiceProvider.getActivityCallback(getContext()).setEnabled(true);
        if (videoHolder != null) {
            videoHolder.release();
        }
    }
}
