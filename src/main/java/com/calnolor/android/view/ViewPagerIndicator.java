/*
 * A row of page indicators kept in step with a ViewPager passed to setViewPager. It rebuilds its
 * children on every page selection and adapter change, inflating one layout per page. The current
 * page gets the selected layout resource and every other page gets the unselected one. For
 * adapters that implement BannerImageViews.CountSource, it uses their source count and wraps the
 * current item by it, so a looping pager shows only the real pages.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calnolor.android.R;


public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {
  private static final String TAG = "ViewPagerIndicator";

  private ViewPager viewPager;
  private int selectedResId;
  private int unselectedResId;

  public ViewPagerIndicator(Context context) {
    this(context, null);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
    // Both layout attributes are required. -1 marks a missing one, and the constructor throws if
    // either is missing.
    selectedResId = ta.getResourceId(R.styleable.ViewPagerIndicator_selectedIndicator, -1);
    unselectedResId = ta.getResourceId(R.styleable.ViewPagerIndicator_unselectedIndicator, -1);
    if (selectedResId == -1 || unselectedResId == -1) {
      throw new IllegalStateException("ViewPagerIndicator state not right");
    }
    ta.recycle();
  }

  public void setViewPager(ViewPager viewPager) {
    // The old pager is detached first so it no longer drives this view. Passing null just clears
    // the indicators.
    if (this.viewPager != null) {
      this.viewPager.removeOnPageChangeListener(this);
      this.viewPager.removeOnAdapterChangeListener(this);
    }
    this.viewPager = viewPager;
    if (this.viewPager != null) {
      this.viewPager.addOnPageChangeListener(this);
      this.viewPager.addOnAdapterChangeListener(this);
    }
    updateIndicators();
  }

  private void updateIndicators() {
    removeAllViews();
    if (viewPager != null) {
      PagerAdapter adapter = viewPager.getAdapter();
      // For example, with a source count of 3 and a current item of 7, 7 % 3 is 1, so the second
      // indicator gets the selected layout.
      int count = adapter instanceof BannerImageViews.CountSource ? ((BannerImageViews.CountSource) adapter).getSourceCount()
          : adapter == null ? 0 : adapter.getCount();
      // Zero pages leaves the row empty and avoids the modulo by zero below.
      if (count == 0) {
        return;
      }
      int currentItem = viewPager.getCurrentItem() % count;
      for (int i = 0; i < count; i++) {
        int layoutRes = currentItem == i ? selectedResId : unselectedResId;
        // Passing true for attachToRoot adds each inflated layout to this row in page order.
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
      }
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Each selection rebuilds the whole row; scroll offsets are ignored, so the change happens on
    // selection rather than during a drag.
    updateIndicators();
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
    // This runs when the pager gets a new adapter, so the number of indicators follows the new
    // adapter.
    updateIndicators();
  }
}
