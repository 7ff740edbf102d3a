/*
 * Connects a ViewPager to a BasePicturePopup. The page count and the binding of each page are
 * delegated to the popup. The object given to the pager for each page is its ViewHolder, not the
 * view, and isViewFromObject matches it through container. Live holders are kept by position so
 * the popup can reach a page through findViewHolder while that page exists.
 */
package com.calnolor.android.view;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.ui.common.viewholders.VideoControlViewHolder;
import com.calnolor.android.ui.main.home.viewholders.VideoViewHolder;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The pages of a BasePicturePopup: each page is one R.layout.item_picture_pager, bound by the
 * popup. A page's root view carries its ViewHolder as tag.
 */
public class PicturePagerAdapter extends PagerAdapter {

    public static class ViewHolder {
        public final View container;
        public final View photoLayout;
        public final PhotoView photoView;
        public final View videoLayout;
        public final VideoViewHolder videoViews;
        public final ViewGroup videoContainer;
        public final View playingMask;
        public final VideoControlViewHolder controlHolder;
        public final View loadingView;
        public final View errorView;
        public final View closeArea;

        ViewHolder(View view) {
            container = view;
            photoLayout = view.findViewById(R.id.photo_layout);
            photoView = (PhotoView) view.findViewById(R.id.photo_view);
            videoLayout = view.findViewById(R.id.video_layout);
            // videoViews and controlHolder wrap the sub-views found inside video_layout and
            // playing_mask.
            videoViews = new VideoViewHolder(videoLayout);
            videoContainer = (ViewGroup) view.findViewById(R.id.video_container);
            playingMask = view.findViewById(R.id.playing_mask);
            controlHolder = new VideoControlViewHolder(playingMask);
            loadingView = view.findViewById(R.id.loading_view);
            errorView = view.findViewById(R.id.error_view);
            closeArea = view.findViewById(R.id.close_area);
        }
    }

    private final BasePicturePopup popup;
    private final SparseArray<ViewHolder> holders = new SparseArray<>();

    PicturePagerAdapter(BasePicturePopup popup) {
        this.popup = popup;
    }

    public ViewHolder findViewHolder(int position) {
        // Null when no page is instantiated at this position.
        return holders.get(position);
    }

    @Override
    public int getCount() {
        return popup.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_picture_pager, container, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        // Taps on the zoomable photo go to the popup's onClick, which closes the popup.
        holder.photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                popup.onClick(v);
            }
        });
        container.addView(view);
        // Stored before binding, so findViewHolder already returns this holder while
        // bindViewHolder runs.
        holders.put(position, holder);
        popup.bindViewHolder(holder, position);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((ViewHolder) object).container);
        // The entry is removed only while it still holds this holder, so a newer page stored at
        // the same position is kept.
        if (holders.get(position) == object) {
            holders.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ViewHolder) object).container == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as gone after notifyDataSetChanged, so showPictures
        // causes all pages to be destroyed and rebuilt with the new items.
        return POSITION_NONE;
    }
}
