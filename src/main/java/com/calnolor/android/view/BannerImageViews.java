/*
 * A ViewPager that shows image URLs as a banner and, while attached and non-empty, advances one
 * page every four seconds through a Handler. In noLimit mode the adapter reports 1000 pages and
 * maps each position back onto the list with a modulo, so swiping appears to wrap. Pages are
 * ImageViews kept in a four-slot array, and each loads its URL with a suffix built from the
 * measured page size. Click and touch listeners set on the pager are redirected to the page views
 * and to dispatchTouchEvent.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BannerImageViews extends ViewPager {

    private static final String TAG = "BannerImageViews";
    private ImagePagerAdapter adapter;
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Created in init, so it posts to the thread that constructs the view.
     */
    private Handler handler;

    private int downX;
    private int downY;
    /**
     * Distance a finger must move before a drag counts, compared with the horizontal move in
     * dispatchTouchEvent.
     */
    private int touchSlop;
    private OnTouchListener touchListener;
    /**
     * Page size captured in onLayout and used to build the image size suffix; both values stay 0
     * until the first layout.
     */
    private int pageWidth;
    private int pageHeight;

    /**
     * When true, a list of two or more URLs is shown as 1000 pages that cycle through it.
     */
    private boolean noLimit = false;


    /**
     * Not registered on the pager itself. Each page view forwards its clicks here and passes the
     * clicked ImageView, and the adapter must already exist when this is called.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        adapter.clickListener = l;
    }

    public void setNoLimmited(boolean noLimit) {
        this.noLimit = noLimit;
    }


    public BannerImageViews(Context context) {
        super(context);
        init();
    }

    public BannerImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * With 3 pages, page 2 moves to (2+1)%3 = 0; in noLimit mode the count is 1000, so page 999
     * wraps to 0. The task reposts itself until stopAutoScroll removes it.
     */
    private Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            int current = getCurrentItem();
            current++;
            current = current % adapter.getCount();
            setCurrentItem(current);
            handler.postDelayed(autoScrollTask, 4000);
        }
    };

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A width under 10 means no real size has been captured yet. After capture the adapter is
        // refreshed, so pages reload with the size suffix, and later layouts skip this step.
        if (pageWidth < 10) {
            pageHeight = getMeasuredHeight();
            pageWidth = getMeasuredWidth();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        // Stored rather than passed to View, so dispatchTouchEvent can call it for every event;
        // its return value is ignored and the pager still handles the event.
        this.touchListener = touchListener;
    }

    private void init() {
        handler = new Handler();
        adapter = new ImagePagerAdapter(getContext(), imageUrls);
        setAdapter(adapter);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Refills the list the adapter holds, so the adapter sees the new URLs, then restarts the
     * four-second timer from now.
     */
    public void setImageUrls(@NonNull List<String> urls) {
        imageUrls.clear();
        imageUrls.addAll(urls);
        adapter.notifyDataSetChanged();
        startAutoScroll();
    }

    public void startAutoScroll() {
        // Removing the task first keeps at most one pending, so repeated calls never speed up the
        // scrolling.
        stopAutoScroll();
        if (!ListUtils.isNullOrEmpty((Collection) imageUrls)) {
            handler.postDelayed(autoScrollTask, 4000);
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        adapter.scaleType = scaleType;
    }


    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the Handler from running the task, which refers to this view, after
        // the view leaves the window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }


    /**
     * Gives the number of real images, as opposed to the page count, which can be larger in
     * noLimit mode.
     */
    public interface CountSource {
        int getSourceCount();
    }

    private class ImagePagerAdapter extends PagerAdapter implements CountSource {

        private Context context;
        private List<String> items;
        private OnClickListener clickListener;
        /**
         * Four slots cover the current page and one neighbour on each side at the default
         * offscreen limit of 1. A slot whose view is still attached gets a new view.
         */
        private ImageView[] imageViews = new ImageView[4];

        private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;


        private ImagePagerAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // With 0 or 1 URL there is no wrapping. With 3 URLs the pager has 1000 pages, and page
            // 7 shows URL 7%3 = 1.
            if (noLimit) {
                if (items.size() <= 1) {
                    return items.size();
                } else {
                    return 1000;
                }
            }
            return getSourceCount();
        }

        @Override
        public int getSourceCount() {
            return ListUtils.size(items);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        private ImageView getImageView(final int position) {
            // Positions 1, 5 and 9 share slot 1. A slot whose view is still attached is replaced
            // by a new view, so a view is never placed in two pages.
            int i = position % 4;
            if (imageViews[i] == null || imageViews[i].getParent() != null) {
                final ImageView imageView = new ImageView(context);
                imageView.setScaleType(scaleType);
                imageViews[i] = imageView;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onClick(imageView);
                        }
                    }
                });
            }
            return imageViews[i];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = getImageView(position);
            if (imageView.getParent() != null) {
                ViewGroup parent = (ViewGroup) imageView.getParent();
                parent.removeView(imageView);
            }

            container.addView(imageView);
            // Maps the pager position onto the list; this is needed in noLimit mode, where
            // positions run past the list size.
            position = position % getSourceCount();
            ImageLoader.loadBackground(imageView, items.get(position) + ImageLoader.buildLimitSuffix(pageWidth, pageHeight));
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged rebuild every page, which is how new
            // URLs and the measured size reach pages already shown.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onTouch(this,ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a press the parent may intercept again, until the drag proves horizontal.
                getParent().requestDisallowInterceptTouchEvent(false);
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) (ev.getX() - downX);
                int moveY = (int) (ev.getY() - downY);
                // With a slop of 8, a move of 20 px right and 5 px down claims the gesture from
                // the parent; a move of 20 px down and 5 px right leaves it to the parent.
                if (Math.abs(moveX) > Math.abs(moveY) && Math.abs(moveX) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands interception back to the parent for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
