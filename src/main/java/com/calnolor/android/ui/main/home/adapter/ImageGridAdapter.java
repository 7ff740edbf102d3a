/*
 * Shows at most maxCount image paths from the list as a grid, loading each image at the size its
 * view has been laid out to. Changing the cap notifies inserted or removed ranges at the end of
 * the grid instead of refreshing every row.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnolor.android.ui.main.home.viewholders.SingleImageViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.ImageLoader;

import java.util.List;

public  class ImageGridAdapter extends BaseListAdapter {

    /**
     * Cap on the images shown; the backing list may hold more.
     */
    private int maxCount = 9;

    public ImageGridAdapter(List imageFileList) {
        super(imageFileList);
    }

    /**
     * 设置图片墙最大图片数量
     */
    public void setMaxCount(int maxCount) {
        int oldCount = getItemCount();
        this.maxCount = maxCount;
        int realOldCount = super.getItemCount();

        // oldCount is the visible count before the change and realOldCount is the full list size.
        // With 12 paths, a cap change from 9 to 11 inserts 2 rows at 9, and a change from 9 to 5
        // removes 4 rows starting at 5. When nothing was hidden, for example 6 paths with the cap
        // going from 9 to 11, nothing is notified.
        if (oldCount < maxCount && oldCount < realOldCount) {
            notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
        } else if (oldCount > maxCount) {
            notifyItemRangeRemoved(maxCount, oldCount - maxCount);
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public SingleImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        return new SingleImageViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return Math.min(super.getItemCount(), maxCount);
    }

    public void bindImage(SingleImageViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final String path = (String) getItemAt(position);
        final ImageView iv = holder.imageView;
        // A width under 10 px means the view has not been measured yet, so loading waits for its
        // first layout. The listener removes itself, so the image is loaded only once.
        if (iv.getMeasuredWidth() < 10) {
            iv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    iv.removeOnLayoutChangeListener(this);
                    loadImage(iv, path);
                }
            });
        } else {
            loadImage(iv, path);
        }
    }

    private void loadImage(ImageView iv, String path) {
        // A suffix built from the measured width and height is appended to the path, so the
        // fetched image fits the view.
        String url = path + ImageLoader
                .buildFitSizeSuffix(iv.getMeasuredWidth(), iv.getMeasuredHeight());

        ImageLoader.loadBackground(iv, url);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((SingleImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }
}
