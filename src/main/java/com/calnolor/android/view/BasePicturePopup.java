/*
 * Owns a full-screen popup window holding a ViewPager. Its PicturePagerAdapter asks this class for
 * the page count and for binding each page. The popup also listens to page changes to keep the
 * title current. showPopup registers the window with ActivityLifecycleCallback, shows it, and then
 * sets the title for the current page itself, since no page change has been reported yet.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.activity.ActivityLifecycleCallback;

/**
 * A full-screen popup that pages through pictures: subclasses give the count and bind each page;
 * the title shows "position/count"; a tap on a picture closes it.
 */
public abstract class BasePicturePopup implements View.OnClickListener, ViewPager.OnPageChangeListener {

    protected final Context context;
    protected final ViewPager pager;
    protected final PicturePagerAdapter adapter;
    protected final TextView titleText;
    protected final View indicatorLayout;
    private final PopupWindow popupWindow;

    public BasePicturePopup(Context context) {
        this.context = context;
        View root = View.inflate(context, R.layout.popup_picture, null);
        pager = (ViewPager) root.findViewById(R.id.pager);
        titleText = (TextView) root.findViewById(R.id.title_text);
        indicatorLayout = root.findViewById(R.id.indicator_layout);
        adapter = new PicturePagerAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // Focusable with a background drawable, so the popup takes key events such as back.
        // MATCH_PARENT in both directions covers the screen.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    protected abstract int getCount();

    protected abstract void bindViewHolder(PicturePagerAdapter.ViewHolder viewHolder, int position);

    /**
     * Shows the popup over the window of the host view, at the pager's current page.
     */
    protected void showPopup(View hostView) {
        ActivityLifecycleCallback.trackWindow(hostView.getContext(), popupWindow);
        popupWindow.showAtLocation(hostView, Gravity.CENTER, 0, 0);
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        // Any click closes the popup, including a photo tap that PicturePagerAdapter forwards
        // here.
        popupWindow.dismiss();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page numbers in the title start at 1: index 0 of 5 pages shows "1/5".
        titleText.setText((position + 1) + "/" + getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
