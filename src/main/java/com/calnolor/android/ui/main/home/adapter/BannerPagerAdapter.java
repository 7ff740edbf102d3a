/*
 * Pages through a list of banners, inflating one item view per page that shows the banner's image
 * and title. Each page's key object is the view itself. isViewFromObject compares that key by
 * identity, and destroyItem removes it from the container.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Banner;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private static final String TAG = "BannerPagerAdapter";
    /**
     * Kept by reference from the constructor; instantiateItem indexes it directly by page
     * position.
     */
    private List<Banner> banners;

    public BannerPagerAdapter(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return ListUtils.size(banners);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Banner banner = banners.get(position);
        View view = DensityUtils.inflate(container, R.layout.layout_banner_item);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);

        ImageLoader.loadImage(imageView, banner.img_url, 10, 10, 0, 0);
        textView.setText(banner.title);
        // The view is attached before it is returned, because the pager only shows children added
        // to the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
